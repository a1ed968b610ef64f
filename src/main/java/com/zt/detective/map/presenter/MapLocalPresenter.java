package com.zt.detective.map.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.base.IBaseView;

/**
 * Presenters that take location fixes: one client per presenter, reporting with the address.
 */
public class MapLocalPresenter<V extends IBaseView> extends BasePresenter<V> {

    private AMapLocationClient locationClient;

    public void initLocation(Context context, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
