package com.zt.detective.contract;

import com.amap.api.location.AMapLocation;
import com.zt.detecitve.base.base.IBaseView;

public interface IMapView extends IBaseView {

    void onGetLocaltion(AMapLocation aMapLocation);
}
