/*
 * View callbacks like IFriendsMessageView but carrying SystemNoticeBean lists, implemented by
 * SystemMessageFragment for its paged, pull-to-refresh list.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.SystemNoticeBean;

import java.util.List;

public interface ISystemMessageView extends IBaseView {
    void onRefreshData(List<SystemNoticeBean> list);

    void onRefreshComplete();

    void onLoadData(List<SystemNoticeBean> list);

    void onFollowAccept();

    void onloadEnd();
}
