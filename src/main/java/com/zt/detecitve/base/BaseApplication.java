package com.zt.detecitve.base;

import android.app.Application;
import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.zt.detecitve.base.pojo.AppVersionBean;

/**
 * Holds the app-wide state the screens share: the running instance, the last known position and
 * the upgrade info that the start request returned.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static LatLonPoint latlng;

    public boolean isRequestHttp;
    public AppVersionBean appUpgrade;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public void setAppUpgrade(AppVersionBean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }
}
