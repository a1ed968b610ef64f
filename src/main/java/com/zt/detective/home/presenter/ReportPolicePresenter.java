/*
 * Manages report-police entries, each a remark name and a phone, through list, add, edit and
 * delete requests. It also fetches the follow list and sends an SOS request. Every request takes
 * the token map from CommonParams, adds its own keys, shows the waiting dialog and reports success
 * to the view through one callback per operation. Failures get only ApiObserver's own handling.
 * The presenter keeps no state besides the context, so its methods can be called in any order.
 */
package com.zt.detective.home.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.FollowBean;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.ReportInfoBean;
import com.zt.detecitve.base.pojo.ReportPoliceListBean;
import com.zt.detective.home.contract.IReportPoliceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportPolicePresenter extends BasePresenter<IReportPoliceView> {

    private Context context;

    public ReportPolicePresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches all entries without paging.
     */
    public void getReportPoliceList() {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().reportPoliceList(map))
                .subscriber(new ApiObserver<ReportPoliceListBean>() {
                    @Override
                    public void onSuccess(ReportPoliceListBean reportPoliceListBean) {
                        List<ReportInfoBean> list = reportPoliceListBean.list;
                        if (list != null) {
                            iBaseView.onReportPoliceList(list);
                        } else {
                            // A null list becomes an empty ArrayList, so onReportPoliceList never
                            // receives null.
                            iBaseView.onReportPoliceList(new ArrayList<ReportInfoBean>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends remark_name and phone. The view is notified before the toast is shown.
     */
    public void addReportPolice(String remark_name, String phone) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        map.put("remark_name", remark_name);
        map.put("phone", phone);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().addReportPolice(map))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        iBaseView.onAddReportPolice();
                        ToastUtils.showShort("操作成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Works like addReportPolice but also sends the id of the entry to change.
     */
    public void editReportPolice(String id, String remark_name, String phone) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        map.put("id", id);
        map.put("remark_name", remark_name);
        map.put("phone", phone);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().editReportPolice(map))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        iBaseView.onEditReportPolice();
                        ToastUtils.showShort("操作成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Removes the entry with the given id. Success shows a different toast text from add and edit.
     */
    public void deleteReportPolice(String id) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        map.put("id", id);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().deleteReportPolice(map))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        iBaseView.onDeleteReportPolice();
                        ToastUtils.showShort("删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * When not logged in it returns without a request or a view callback, so the view must not
     * wait for a result in that case.
     */
    public void followList() {
        if (!LoginInfoHelper.isLogin()) {
            return;
        }

        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().followList(tokenMap))
                .subscriber(new ApiObserver<FollowBean>() {
                    @Override
                    public void onSuccess(FollowBean followBean) {
                        List<FollowInfo> list = followBean.list;
                        // A null or empty list shows a toast instead of calling the view, so
                        // onGetFollowList only ever receives a non-empty list.
                        if (list != null && list.size() > 0) {
                            iBaseView.onGetFollowList(list);
                        } else {
                            ToastUtils.showShort("暂无好友");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Uses the context passed in rather than the stored one. Success does nothing, so the caller
     * gets no confirmation beyond ApiObserver's own handling.
     */
    public void sosUp(Context mContext) {
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();

        RxHttp.with(mContext)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().sosUp(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                    }
                });
    }
}
