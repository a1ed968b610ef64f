/*
 * View callbacks for the add-address screen: a new location fix with its area name and address,
 * and the outcome of a nearby POI search.
 */
package com.zt.detective.map.contract;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zt.detecitve.base.base.IBaseView;

import java.util.List;

public interface IAddAddressView extends IBaseView {

    void onlocationChanage(AMapLocation aMapLocation, LatLonPoint latLonPoint, String aoiName, String adress);

    void onPoiSearchResult(List<PoiItem> items);

    void onPoiSearchResultFail();
}
