/*
 * Declares no callbacks beyond those inherited from IBaseView.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface IMessageCenterView extends IBaseView {
}
