package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;

/**
 * View callbacks for the add-care-friend screen. onInviteResult carries the invite status (the
 * popup's action), the invited phone number and the accepted uid.
 */
public interface IAddCareFriendView extends IBaseView{

    void onInviteResult(int action, String phone, int uid);
}
