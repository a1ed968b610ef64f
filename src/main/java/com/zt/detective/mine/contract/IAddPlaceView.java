/*
 * View callback told when a new place has been saved on the server.
 */
package com.zt.detective.mine.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface IAddPlaceView extends IBaseView {

    void addPlace();

}
