/*
 * Binds the message center view to a presenter that adds nothing.
 */
package com.zt.detective.home.presenter;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detective.home.contract.IMessageCenterView;

public class MessageCenterPresenter extends BasePresenter<IMessageCenterView> {
}
