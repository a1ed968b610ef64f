package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;

/**
 * View callbacks for the add-care-friend screen. onInviteResult carries the city, the uid and the
 * list position.
 */
public interface IAddCareFriendView extends IBaseView{

    void onInviteResult(int city, String uid, int position);
}
