/*
 * Starts locating when created and hands the first non-null fix to the attached map view, then
 * stops locating. Fixes that arrive with no view attached are not delivered, and locating
 * continues.
 */
package com.zt.detective.presenters;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zt.detective.contract.IMapView;
import com.zt.detective.map.presenter.MapLocalPresenter;

public class MapPresenter extends MapLocalPresenter<IMapView> implements AMapLocationListener {


    public MapPresenter(Context context) {
        initLocation(context,this);
        startLocation(); // 创建时即开始定位
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (iBaseView != null && aMapLocation != null){
            iBaseView.onGetLocaltion(aMapLocation);
            stopLocation();
        }
    }
}
