/*
 * View contract whose ccountCancel runs after account cancellation succeeds.
 */
package com.zt.detective.me.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface ICancelAccountView extends IBaseView {

   void ccountCancel();
}
