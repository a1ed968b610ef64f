/*
 * View callbacks for a paged friend-message list: replace on refresh, append a page, accept
 * result, refresh finished and no more pages.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.FriendMessageInfo;

import java.util.List;

public interface IFriendsMessageView extends IBaseView {
    void onRefreshData(List<FriendMessageInfo> list);

    void onLoadData(List<FriendMessageInfo> list);

    void onFollowAccept();

    void onRefreshComplete();

    void onloadEnd();
}
