/*
 * View callbacks for a successful place edit and a successful deletion.
 */
package com.zt.detective.mine.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface IEditPlaceView extends IBaseView {

    void eidtsuccess();

    void deleteSuccess();

}
