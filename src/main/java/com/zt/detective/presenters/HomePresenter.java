/*
 * Backs the home view: it takes one location fix on creation, loads the unread message count and
 * the followed-users list, and renames or deletes a followed user. Location is set up and started
 * in the constructor and torn down in onDetachedView, and each fix is delivered once before
 * locating stops. Network calls start from the common token map. msgnum and followList return
 * early when no user is logged in, while the edit and delete calls do not check login.
 */
package com.zt.detective.presenters;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.FollowBean;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.MsgnumBean;
import com.zt.detecitve.base.pojo.SignatureBean;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.MyApplication;
import com.zt.detective.contract.IHomeView;
import com.zt.detective.map.presenter.MapLocalPresenter;

import java.util.List;
import java.util.Map;

public class HomePresenter extends MapLocalPresenter<IHomeView> implements AMapLocationListener {


    private Context context;


    public HomePresenter(Context context) {
        this.context = context;
        // initLocation must run before startLocation. This presenter registers itself as the
        // listener, so fixes arrive in onLocationChanged.
        initLocation(context, this);
        startLocation(); // 每次进入主页都定位
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        // Stops the location work tied to this view, pairing with the setup done in the
        // constructor.
        destroyLocation();
    }

    /**
     * 获取消息数量
     */
    public void msgnum(){
        // When no user is logged in, nothing is requested and the view gets no callback.
        if (!LoginInfoHelper.isLogin()){
            return;
        }
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().msgnum(tokenMap))
                .subscriber(new ApiObserver<MsgnumBean>() {
                    @Override
                    public void onSuccess(MsgnumBean bean) {
                        int selfUnread = bean.self_msg_unread_num;
                        int systemUnread = bean.system_msg_unread_num;
                        // The server's counts are all messages still unread, so they replace the
                        // stored count: self 3, system 1 gives 4 whatever was stored.
                        int totalUnread = selfUnread + systemUnread;
                        MyApplication.getCtx().setUnReadNum(totalUnread);
                        // The total is stored before the view is called, so the view can read the
                        // new count from MyApplication.
                        iBaseView.onMsgNumResult(bean);
                    }

                });
    }


    /**
     * 跟随列表
     */
    public void followList(){
        if (!LoginInfoHelper.isLogin()){
            return;
        }
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().followList(tokenMap))
                .subscriber(new ApiObserver<FollowBean>() {
                    @Override
                    public void onSuccess(FollowBean bean) {
                        List<FollowInfo> list = bean.list;
                        iBaseView.onGetFollowList(list);
                    }

                    // The view's onComplete runs both on failure and on normal completion, so the
                    // view hears that the request ended either way.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iBaseView.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        iBaseView.onComplete();
                    }
                });
    }


    /**
     * Sends the same id and remark_name to editFollow as the editFollow method does. It differs
     * only in calling onEditFollow before its toast and in using ToastUtil with the stored
     * context.
     */
    public void editName(String id, String name){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("id", id);
        tokenMap.put("remark_name", name);
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().editFollow(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        iBaseView.onEditFollow();
                        ToastUtil.showToast(context,"修改成功");
                    }
                });
    }

    /**
     * Uses the context passed in, not the stored one, sends no token map, and ignores the result,
     * so the caller sees nothing beyond the waiting dialog.
     */
    public void testauth(Context context){
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().testauth())
                .subscriber(new ApiObserver<SignatureBean>() {
                    @Override
                    public void onSuccess(SignatureBean bean) {

                    }

                });
    }


   /**
    * Deletes a followed user by id, showing a toast before telling the view through
    * onDeleteFollow.
    */
   public void deleteFollow(String id){
       Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
       tokenMap.put("id", id);
       RxHttp.with(context)
               .setShowWaitingDialog(true)
               .setObservable(NetWorkService.getIntances().deleteFollow(tokenMap))
               .subscriber(new ApiObserver<BaseBean>() {
                   @Override
                   public void onSuccess(BaseBean bean) {
                       ToastUtils.showShort("删除成功");
                       iBaseView.onDeleteFollow();
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                   }
               });
   }


    public void editFollow(String id, String name){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("id", id);
        tokenMap.put("remark_name", name);
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().editFollow(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("修改成功");
                        iBaseView.onEditFollow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first non-null fix that arrives while a view is attached is delivered, after
        // which locating stops. Fixes that arrive with no view attached are dropped, and locating
        // goes on until destroyLocation runs.
        if (iBaseView != null && aMapLocation != null){
            this.iBaseView.onGetLocaltion(aMapLocation);
            stopLocation();
        }
    }
}
