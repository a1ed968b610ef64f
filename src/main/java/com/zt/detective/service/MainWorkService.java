/*
 * Service that registers one receiver for geofence and connectivity broadcasts and starts a
 * LocationUpManager in onCreate, then undoes both in onDestroy. For each geofence broadcast the
 * receiver builds a notice naming the logged-in user, the time and the place. It then calls push
 * for every event after the first one seen for that place id. The receiver and push share two
 * pieces of state: curContent, the last notice built, and the static
 * LocationUpManager.seenPlaceIds map.
 */
package com.zt.detective.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.blankj.utilcode.util.TimeUtils;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.ResponseInfo;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.utils.LogUtils;
import com.zt.detective.manager.LocationUpManager;

import java.util.Map;

/**
 * Listens for geofence broadcasts and turns enter and leave events into a push request about the
 * logged-in user; runs LocationUpManager, which uploads the positions and sets those geofences.
 */
public class MainWorkService extends Service {
    //监听数据广播Action自定义key
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    //接受广播
    private BroadcastReceiver mGeoFenceReceiver;
    /**
     * Last notice built by the receiver; push skips a request whose text equals it. It is
     * volatile, so the receiver's writes are visible to push.
     */
    private volatile String curContent = "";
    private LocationUpManager locationUpManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get a Messenger over a plain Handler, whose default handleMessage does
        // nothing with incoming messages.
        return new Messenger(new Handler()).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mGeoFenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.e("Geo", "---------------------------------------收到围栏变动 +intent.getAction() = " + intent.getAction() +
                        ",  +idAdress = " + intent.getExtras().getString("customId"));
                // The filter also admits connectivity broadcasts, but only the geofence action is
                // handled.
                if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                    Bundle bundle = intent.getExtras();
                    String idAdress = bundle.getString("customId");
                    if (TextUtils.isEmpty(idAdress)) {
                        return;
                    }
                    // customId is split on commas: "12,Home" gives id "12" and name "Home", while
                    // "12" alone gives an empty name.
                    String[] parts = idAdress.split(",");
                    String id = parts.length > 0 ? parts[0] : "";
                    String name = parts.length > 1 ? parts[1] : "";

                    int event = bundle.getInt("event");

                    String noticeTip = "";
                    String tip;
                    // The user is named by nickname, or by mobile number when the nickname is
                    // empty.
                    if (TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getNickname())) {
                        tip = LoginInfoHelper.getUserInfoBean().getMobile();
                    } else {
                        tip = LoginInfoHelper.getUserInfoBean().getNickname();
                    }

                    // STATUS_IN gives "<user>于<time>回到[<name>]" and STATUS_OUT gives the same text
                    // with 离开; any other event leaves the text empty.
                    switch (event) {
                        case GeoFence.STATUS_IN:
                            noticeTip = tip + "于" + TimeUtils.millis2String(System.currentTimeMillis()) + "回到[" + name + "]";
                            break;
                        case GeoFence.STATUS_OUT:
                            noticeTip = tip + "于" + TimeUtils.millis2String(System.currentTimeMillis()) + "离开[" + name + "]";
                            break;
                        default:
                            break;
                    }
                    // The first event for an id only marks it as seen, without a push, and later
                    // events push. For id "12", the first broadcast stores "1" and the second one
                    // sends.
                    if (null == LocationUpManager.seenPlaceIds.get(id)) {
                        LocationUpManager.seenPlaceIds.put(id, "1");
                    } else {
                        push(id, noticeTip);
                    }

                    // Set after push, so push compares against the previous notice rather than
                    // this one.
                    curContent = noticeTip;

                    String customId = bundle.getString("fenceid");
                    GeoFence fence = bundle.getParcelable("fence");
                }
            }
        };
        registerBroadcast();
        locationUpManager = new LocationUpManager(this);
        locationUpManager.start();
    }


    public void registerBroadcast() {
        final IntentFilter fliter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        fliter.addAction(GEOFENCE_BROADCAST_ACTION);
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The overload with a flag exists from API 33; RECEIVER_NOT_EXPORTED blocks broadcasts
            // from other apps, while system broadcasts still arrive.
            registerReceiver(mGeoFenceReceiver, fliter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGeoFenceReceiver, fliter);
        }
    }

    public void unRegisterBroadcast(Context context) {
        // Must get the context that registered the receiver, as onDestroy passes; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(mGeoFenceReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast(MainWorkService.this);
        locationUpManager.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Synchronized, so calls run one at a time. It returns without a request when no user is
     * logged in or when content equals curContent.
     */
    public synchronized void push(String id, String content) {
        if (!LoginInfoHelper.isLogin()) {
            return;
        }
        if (curContent.equals(content)) {
            return;
        }
        // The shared token parameters get location_id, a fixed title and the notice text added
        // before the request.
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("location_id", id);
        tokenMap.put("title", "位置变动提醒");
        tokenMap.put("content", content);
        RxHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().push(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onNext(ResponseInfo<BaseBean> responseInfo) {
                        // Code 1 goes to the empty onSuccess, codes -97, -98 and -99 clear the
                        // stored login info, and any other code is ignored.
                        switch (responseInfo.code) {
                            case 1:
                                onSuccess(responseInfo.data);
                                break;
                            case -97:
                            case -98:
                            case -99:
                                LoginInfoHelper.clear();
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }
                });
    }
}
