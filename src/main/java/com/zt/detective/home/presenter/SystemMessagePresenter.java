/*
 * Loads system notices page by page from the notice endpoint into the view, and sends an accept
 * request for one notice. initAndRefreshmessage resets the shared page counter to 1, loadMessage
 * advances it and rolls it back on failure, and both end by calling onRefreshComplete.
 * followAccept posts to the systemAccept endpoint.
 */
package com.zt.detective.home.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.NoticeBean;
import com.zt.detecitve.base.pojo.SystemNoticeBean;
import com.zt.detective.home.contract.ISystemMessageView;

import java.util.List;
import java.util.Map;

public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {

    private Context context;

    public SystemMessagePresenter(Context context) {
        this.context = context;
    }

    /**
     * Last page requested. It starts at 1, so a first loadMessage without a refresh requests page
     * 2.
     */
    private int page=1;
    public void initAndRefreshmessage(boolean isSilent){
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        page = 1;
        // The literal 1 matches the counter reset just above, so both must change together.
        map.put("page","1");

        RxHttp.with(context)
                .setShowWaitingDialog(!isSilent)
                .setObservable(NetWorkService.getIntances().notice(map))
                .subscriber(new ApiObserver<NoticeBean>() {
                    @Override
                    public void onSuccess(NoticeBean noticeBean) {
                        List<SystemNoticeBean> list =     noticeBean.list;

                        // A null list skips onRefreshData, but onRefreshComplete still comes from
                        // onComplete.
                        if (list!=null){
                            iBaseView.onRefreshData(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        iBaseView.onRefreshComplete();
                    }
                });
    }

    public void loadMessage(){
        // Raised before sending and lowered again if the request fails, so an empty reply still
        // counts as a page but a failed one is asked for again.
        page = page +1;

        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("page",""+page);

        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().notice(map))
                .subscriber(new ApiObserver<NoticeBean>() {
                    @Override
                    public void onSuccess(NoticeBean noticeBean) {

                        List<SystemNoticeBean> list = noticeBean.list;
                        // A null list ends paging through onloadEnd. An empty list that is not
                        // null is still passed to onLoadData.
                        if (list!=null){
                            iBaseView.onLoadData(list);
                        }else {
                            iBaseView.onloadEnd();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the counter back. A failed page 2 leaves it at 1, so the next call
                        // retries page 2.
                        page = page - 1;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Shares the refresh path's completion callback, so the view stops waiting
                        // the same way for both.
                        iBaseView.onRefreshComplete();
                    }
                });
    }

    /**
     * Sends message_id to systemAccept with the waiting dialog shown. On success it shows a toast
     * and calls onFollowAccept.
     */
    public void followAccept(String doStatus,String id){
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        map.put("message_id",id);
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().systemAccept(map))
                .subscriber(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                            ToastUtils.showShort("操作成功");
                            iBaseView.onFollowAccept();
                    }
                });
    }
}
