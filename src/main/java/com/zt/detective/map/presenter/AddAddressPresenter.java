/*
 * Tracks the device location and runs nearby POI searches for the add-address screen. The
 * constructor starts location updates with this object as listener, and each successful fix
 * updates lp and is passed to the view. Both searchPoi overloads replace the current query, search
 * within 2000 meters of a center and show a waiting dialog. onPoiSearched dismisses that dialog
 * before passing the POIs to the view.
 */
package com.zt.detective.map.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zt.detecitve.base.widget.loading.dialog.WaitingDialog;
import com.zt.detective.map.contract.IAddAddressView;

import java.util.List;

public class AddAddressPresenter extends MapLocalPresenter<IAddAddressView>
        implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    //POI相关
    private PoiSearch poiSearch;
    /**
     * Search center until the first successful fix arrives; onLocationChanged overwrites it in
     * place, so every holder of lp sees the new position.
     */
    public  LatLonPoint lp = new LatLonPoint(39.993743, 116.472995);
    private Context context;
    private PoiSearch.Query query;
    private List<PoiItem> poiItems;
    //UI
    private WaitingDialog waitingDialog;
    /**
     * Nothing in this class changes it, so every search asks for the first page, page 0.
     */
    private int currentPage = 0;
    private int searchProgress = 500;

    public AddAddressPresenter(Context context) {
        this.context = context;
        waitingDialog = new WaitingDialog(context);
        initLocation(context, this);
        startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A failed fix (nonzero error code) has no position: lp and the view keep the last one.
            if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            lp.setLatitude(aMapLocation.getLatitude());
            lp.setLongitude(aMapLocation.getLongitude());
            iBaseView.onlocationChanage(aMapLocation, lp, aMapLocation.getAoiName(), aMapLocation.getAddress());

        } else {
            // A null callback restarts location instead of reporting anything to the view.
            startLocation();
        }
    }

    /**
     * 模糊搜索
     */

    public void searchPoi(String searchText,String city) {
        query = new PoiSearch.Query(searchText, "", city);
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        // Text search is centered on lp, so before the first fix it uses the default point.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
        poiSearch.searchPOIAsyn();
        waitingDialog.show();

    }

    //地址搜索
    public void searchPoi(LatLonPoint point) {
        // Empty keyword, type and city: only the bound around point limits the results.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 2000, true));
        poiSearch.searchPOIAsyn();
        waitingDialog.show();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        // 1000 is treated as success; any other code reports failure to the view.
        if( rCode==1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Replies to a query that a later searchPoi call has replaced fail this check and
                // are dropped.
                if (poiResult.getQuery().equals(query)) {
                    poiItems = poiResult.getPois();
                    // An empty successful result reaches the view as neither a result nor a
                    // failure.
                    if (poiItems != null && poiItems.size() > 0) {
                        iBaseView.onPoiSearchResult(poiItems);
                    }
                }
            }
        }else {
            iBaseView.onPoiSearchResultFail();
        }
    }

    /**
     * Only dismisses the dialog; this class starts no single-item search.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }


}
