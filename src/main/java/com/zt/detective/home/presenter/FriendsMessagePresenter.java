/*
 * Loads the friend message list from the message endpoint a page at a time and hands each page to
 * the view, and sends an accept or reject answer for a single message through followAccept. The
 * page counter is shared by the two list methods. initAndRefreshmessage resets it to 1, each
 * loadMessage call advances it, and a failed load rolls it back. Every request starts from the
 * token map returned by CommonParams and adds its own keys. RxHttp then subscribes an ApiObserver
 * whose callbacks drive the view.
 */
package com.zt.detective.home.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.FriendMessageBean;
import com.zt.detecitve.base.pojo.FriendMessageInfo;
import com.zt.detective.home.contract.IFriendsMessageView;

import java.util.List;
import java.util.Map;

public class FriendsMessagePresenter extends BasePresenter<IFriendsMessageView> {


    /**
     * Passed to RxHttp.with for each request this presenter sends.
     */
    private Context context;

    public FriendsMessagePresenter(Context context) {
        this.context = context;
    }

    /**
     * Last page requested. After a refresh and two loads it is 3, so the next loadMessage requests
     * page 4.
     */
    private int page = 1;


    /**
     * Requests page 1 again. When isSilent is true the waiting dialog is not shown.
     */
    public void initAndRefreshmessage(boolean isSilent) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        // Reset before building the map so the next loadMessage continues from page 2.
        page = 1;
        map.put("page", "" + page);

        RxHttp.with(context)
                .setShowWaitingDialog(!isSilent)
                .setObservable(NetWorkService.getIntances().message(map))
                .subscriber(new ApiObserver<FriendMessageBean>() {
                    @Override
                    public void onSuccess(FriendMessageBean friendMessageBean) {
                        List<FriendMessageInfo> list = friendMessageBean.list;
                        // When the list is null the view is not told to replace its data. The
                        // completion callback below is separate from this.
                        if (list != null) {
                            iBaseView.onRefreshData(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The base observer finishes its own handling before the view is told the
                        // request ended.
                        super.onComplete();

                        iBaseView.onRefreshComplete();
                    }
                });
    }

    /**
     * Fetches the next page to append, with no waiting dialog. A null list is taken as the end of
     * the data and reported with onloadEnd.
     */
    public void loadMessage() {
        // Raised before sending and lowered again if the request fails, so a page that returns
        // nothing still counts as requested but a failed one is asked for again.
        page = page + 1;

        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("page", "" + page);

        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().message(map))
                .subscriber(new ApiObserver<FriendMessageBean>() {
                    @Override
                    public void onSuccess(FriendMessageBean friendMessageBean) {

                        List<FriendMessageInfo> list = friendMessageBean.list;
                        if (list != null) {
                            iBaseView.onLoadData(list);
                        } else {
                            iBaseView.onloadEnd();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment. If page 3 fails, the counter returns to 2 and the
                        // next call requests 3 again.
                        page = page - 1;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Uses the same completion callback as the refresh path, so the view gets
                        // one signal for both.
                        iBaseView.onRefreshComplete();
                    }
                });
    }

    /**
     * Sends doStatus and the id as do_status and message_id, with the waiting dialog shown. On
     * success it shows a short toast and notifies the view. Failures are left to ApiObserver.
     */
    public void followAccept(String doStatus, String id) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("do_status", doStatus);
        map.put("message_id", id);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().followAccept(map))
                .subscriber(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("操作成功");
                        iBaseView.onFollowAccept();
                    }
                });
    }
}
