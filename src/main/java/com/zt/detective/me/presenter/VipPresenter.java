/*
 * Issues the VIP screen's network requests and forwards each result to the attached IVIpView.
 * Every call starts from the common token map. The two open-VIP methods add vip_type and channel,
 * use different endpoints and response types, and pass the channel back with the payload so the
 * view can tell which flow answered. getDetailInfo loads plan details and getUserInfo loads
 * account info; none of them shows a waiting dialog.
 */
package com.zt.detective.me.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.pojo.bean.VipIntroduceBean;
import com.zt.detective.me.contract.IVIpView;

import java.util.Map;

public class VipPresenter extends BasePresenter<IVIpView> {
    private Context context;

    public VipPresenter(Context context) {
        this.context = context;
    }

    //开通会员
    public void openWxVip(String vipType,String channel) {
        // vip_type and channel are put into the map from getTokenMap before the request is built,
        // so they are sent alongside the token fields.
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("vip_type",vipType);
        map.put("channel",channel);
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().openVip(map))
                .subscriber(new ApiObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The JSON body is passed on as its serialized string, so both open-VIP
                        // callbacks receive a String payload.
                        iBaseView.openVipSucces(channel,result.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to ApiObserver's default handling; the view gets no callback.
                        super.onError(e);
                    }
                });
    }



    public void openApliVip(String vipType,String channel) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("vip_type",vipType);
        map.put("channel",channel);
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().openApliyVip(map))
                .subscriber(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // This response is already a String and reaches the view as received.
                        iBaseView.openApliyVipSucces(channel,result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    public void getDetailInfo() {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().vipDetail(map))
                .subscriber(new ApiObserver<VipIntroduceBean>() {
                    @Override
                    public void onSuccess(VipIntroduceBean result) {
                        iBaseView.vipDeail(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }




    /**
     * Uses the context passed in rather than the field; the empty onError means a failed lookup
     * produces no callback and no message.
     */
    public void getUserInfo(Context  context) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().userInfo(map))
                .subscriber(new ApiObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean result) {
                        iBaseView.UserInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


}
