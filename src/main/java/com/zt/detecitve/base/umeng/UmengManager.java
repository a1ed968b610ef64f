/*
 * Wraps the Umeng analytics SDK behind a lazily created singleton. The first getInstance call
 * builds the instance, and its constructor runs init, which sets up UMConfigure with the app key
 * and turns logging on or off from DebugConfigs.isLog. The remaining methods forward lifecycle and
 * page events to MobclickAgent unchanged.
 */
package com.zt.detecitve.base.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.net.configs.Constant;
import com.zt.detecitve.base.net.configs.DebugConfigs;

public class UmengManager {


    private static UmengManager instance;

    private UmengManager() {
        init();
    }

    /**
     * Every call after the first returns the same instance. SDK setup therefore happens on the
     * first call, though init stays public and can be run again.
     */
    public static UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }

    /**
     * 初始化SDK并设置日志开关
     */
    public void init() {
        // The null arguments are passed for the channel and the push secret, and the device type
        // is fixed to phone.
        UMConfigure.init(BaseApplication.getContext(), Constant.UMENG_APPKEY, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(DebugConfigs.isLog);
    }

    /**
     * 各个Activity需要在onResume方法中进行调用的方法
     *
     * @param context
     */
    public void onReusme(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * * 各个Activity需要在onPause方法中进行调用的方法
     *
     * @param context
     */
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 页面统计自动模式：
     */
    public void autoPageCollectionMode() {
        // In automatic mode the SDK tracks pages itself, so onPageStart and onPageEnd are only
        // needed after manualPageCollectionMode.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 页面统计手动模式：
     */
    public void manualPageCollectionMode() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    /**
     * Each call should be matched by an onPageEnd call with the same viewName, so the SDK can
     * measure that page.
     */
    public void onPageStart(String viewName) {
        MobclickAgent.onPageStart(viewName);
    }

    public void onPageEnd(String viewName) {
        MobclickAgent.onPageEnd(viewName);
    }


}
