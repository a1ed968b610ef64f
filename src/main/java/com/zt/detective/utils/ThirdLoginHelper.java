/*
 * Starts WeChat or QQ login from an activity and turns the returned result into a parameter map
 * for a caller's listener. login2WX and login2QQ store the listener and launch the provider's
 * flow. The outcome arrives later as a WXUserInfo or QQUserInfo event, which the @Subscribe
 * methods handle on the main thread only while this instance is registered on an EventBus. One
 * static instance is shared, and it holds the activity weakly.
 */
package com.zt.detective.utils;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.detecitve.base.pojo.QQUserInfo;
import com.zt.detecitve.base.pojo.WXUserInfo;
import com.zt.detective.wxapi.QQEntryActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdLoginHelper {
    private WeakReference<Activity> mActivity;
    private static ThirdLoginHelper helper;
    private OnLoginSuccessListener weiXinLoginListener;
    private OnLoginSuccessListener QQLoginListener;

    private ThirdLoginHelper(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Double-checked creation: the first caller's activity is kept, and later calls return the
     * same instance whatever activity they pass.
     */
    public static ThirdLoginHelper from(Activity activity) {
        if (helper == null) {
            synchronized (ThirdLoginHelper.class) {
                if (helper == null) {
                    helper = new ThirdLoginHelper(activity);
                }
            }
        }
        return helper;
    }

    /**
     * 退出时避免内存泄漏，手动销毁该类
     */
    public void destroy() {
        // After this, successful results are not passed on, since both listener null checks fail.
        weiXinLoginListener = null;
        QQLoginListener = null;
        mActivity.clear();
    }

    public void login2WX(OnLoginSuccessListener listener) {
        weiXinLoginListener = listener;
        if (mActivity != null) {
            // Creates the WeChat API with the app id, registers that id, then sends an auth
            // request with the snsapi_userinfo scope.
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(mActivity.get(), "YOUR_WX_APP_ID");
            // 将应用的appId注册到微信
            mWxApi.registerApp("YOUR_WX_APP_ID");

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            mWxApi.sendReq(req);
        }
    }

    public void login2QQ(OnLoginSuccessListener listener) {
        QQLoginListener = listener;
        if (mActivity != null) {
            // QQ login is left to QQEntryActivity, started with type 1; a resulting QQUserInfo
            // event is read by onReceiveQQUserInfo.
            mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtra("type", 1));
        }
    }


    /**
     * 获取到被监听接收的数据
     *
     * @param info 微信用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWXUserInfo(WXUserInfo info) {
        // Error code 0 means the user granted access. The code and state are then sent on with
        // type "1", source "301", the JPush registration id and the Android ID. Any other code
        // shows the error message and calls onError.
        if (info.getErrorCode() == 0) {//同意授权
            if (weiXinLoginListener != null) {
                Map<String, String> params = new HashMap<>();
                params.put("code", info.getCode());
                params.put("state", info.getState());
                params.put("type", "1");
                params.put("source", "301");
                params.put("registration_JGID", JPushInterface.getRegistrationID(mActivity.get()));
                params.put("device_id", DeviceUtils.getAndroidID());
                weiXinLoginListener.onLoginSuccess(params);
            }
        } else {
            ToastUtils.showShort(info.getErrormsg());
            weiXinLoginListener.onError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveQQUserInfo(QQUserInfo info) {
        // Only acts while a QQ listener is set. Error 0 builds the profile map with type "2",
        // access_token taken from the union id, and the same source, push and device fields as the
        // WeChat map.
        if (QQLoginListener != null) {
            if (info.getError() == 0) {
                Map<String, String> params = new HashMap<>();
                params.put("openid", info.getOpenid());
                params.put("access_token", info.getUnionid());
                params.put("nickname", info.getNickname());
                params.put("headimgurl", info.getHeadimgurl());
                params.put("sex", String.valueOf(info.getSex()));
                params.put("type", "2");
                params.put("source", "301");
                params.put("registration_JGID", JPushInterface.getRegistrationID(mActivity.get()));
                params.put("device_id", DeviceUtils.getAndroidID());
                QQLoginListener.onLoginSuccess(params);
            } else
                QQLoginListener.onError();
        }
    }

    /**
     * Receives the login parameter map on success, or onError on failure.
     */
    public interface OnLoginSuccessListener {
        void onLoginSuccess(Map<String, String> params);

        void onError();
    }

}
