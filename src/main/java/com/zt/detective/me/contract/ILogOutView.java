/*
 * View contract whose logout callback runs once the server accepts logout.
 */
package com.zt.detective.me.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface ILogOutView extends IBaseView {

   void logout();
}
