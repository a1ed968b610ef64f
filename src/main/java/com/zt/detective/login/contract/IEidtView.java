/*
 * Callback contract for a screen told when its edit succeeds.
 */
package com.zt.detective.login.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface IEidtView extends IBaseView {
    void onEditSeccess();
}
