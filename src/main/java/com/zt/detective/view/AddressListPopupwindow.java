/*
 * Lists POI results in a popup 343 dp wide and 78.5% of the screen high. Each row shows a name, an
 * address and the straight-line distance from the location held in BaseApplication.latlng. Tapping
 * a row closes the popup and, when the row has coordinates, starts an asynchronous keyword search
 * on its title. The listener hears first that searching has begun and then which item was picked.
 * The search callback reports the end of searching and forwards a non-empty list only when it
 * belongs to the query most recently issued. The listener must be set before any tap, because the
 * tap handler and both callbacks call it directly.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;

import java.util.List;

/**
 * 地址列表弹窗
 */
public class AddressListPopupwindow extends PopupWindow implements PoiSearch.OnPoiSearchListener {

    private RecyclerView recyclerViewTexts;
    private AddressListAdapter myAdapter;
    private List<PoiItem> poiItems;
    /**
     * Stays 0 here, so each search asks for the first page of up to 10 items.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Kept so onPoiSearched can drop results from an older query; each qualifying tap replaces it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private onAddressListener addressListener;
    /**
     * Radius in metres that turns the central angle from getDistance into a length.
     */
    private final static double EARTH_RADIUS = 6378137.0;
    private int searchProgress = 500;

    public AddressListPopupwindow(View contentView) {
        super(contentView, SizeUtils.dp2px(343), (int) (ScreenUtils.getScreenHeight() * 0.785));
        setContentView(contentView);
        setOutsideTouchable(true);
        // Focusable and outside-touchable, so a touch outside or the back key closes it.
        setFocusable(true);
        recyclerViewTexts = contentView.findViewById(R.id.recycler_view_texts);
        myAdapter = new AddressListAdapter();
        recyclerViewTexts.setLayoutManager(new LinearLayoutManager(getContentView().getContext(), RecyclerView.VERTICAL, false));
        recyclerViewTexts.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes on every tap, even when the item is null or has no coordinates
                // and no search follows.
                dismiss();
                PoiItem item = myAdapter.getData().get(position);
                if (item == null)
                    return;
                query = new PoiSearch.Query(item.getTitle(), "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                //设置每页最多返回多少条poiItem
                query.setPageSize(10);
                //设置查询页码 从0开始计数
                query.setPageNum(currentPage);
                // Rows without coordinates only close the popup: no search runs and the listener
                // hears nothing.
                if (item.getLatLonPoint() != null) {
                    poiSearch = new PoiSearch(getContentView().getContext(), query);
                    poiSearch.setOnPoiSearchListener(AddressListPopupwindow.this);
                    // Results arrive later in onPoiSearched, which handles them because this popup
                    // was registered as the listener just above.
                    poiSearch.searchPOIAsyn();
                    addressListener.onStartSearch(true);
                    addressListener.onClickItem(item);
                }
            }
        });
    }

    /**
     * A null list keeps the rows already shown; any other list, empty included, replaces them.
     */
    public void setPoiItems(List<PoiItem> items, int searchProgress) {
        this.searchProgress = searchProgress;
        if (items != null)
            myAdapter.setNewData(items);
    }


    public void setAddressListener(onAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Searching is reported as finished before the code is checked, so the listener's progress
        // state ends on success and failure alike.
        addressListener.onStartSearch(false);
        if (code == 1000) {//表示查询成功
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A result for an earlier tap fails this equality and is discarded, since query
                // now holds the latest one.
                if (poiResult.getQuery().equals(query)) {// 是否是同一次搜索
                    poiItems = poiResult.getPois();// 取得poiItem数据
                    // A successful but empty result passes nothing on and shows no toast.
                    if (poiItems != null && poiItems.size() > 0) {
                        addressListener.onAddreesList(poiItems);
                    }
                }
            }
        } else {
            // Any code other than 1000 is treated as no results.
            ToastUtil.showToast(getContentView().getContext(), "没有搜索到结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
        // Only ends the progress state; the returned item is not used.
        addressListener.onStartSearch(false);
    }

    public interface onAddressListener {
        void onStartSearch(boolean isStart);

        void onAddreesList(List<PoiItem> poiItems);

        void onClickItem(PoiItem item);
    }


    // 计算两点间距离（米）
    private double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle, scaled by EARTH_RADIUS to metres. Example: two points 0.01 degrees
        // of latitude apart give about 0.0001745 rad, so about 1113 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

    private class AddressListAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        public AddressListAdapter() {
            super(R.layout.item_address_list_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_address, item.getSnippet());
            // Measured from the shared location in BaseApplication.latlng; if that location or the
            // item's point is missing, the distance view is not set for this row.
            LatLonPoint latLonPoint = BaseApplication.latlng;
            if (latLonPoint != null && item.getLatLonPoint() != null) {
                Double distance = getDistance(latLonPoint.getLongitude(), latLonPoint.getLatitude(), item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude());
                if (distance < 0) {
                    helper.setText(R.id.tv_distance, "0M");
                } else {
                    // Values over 1000 m are shown as whole kilometres by integer division, so
                    // 1999 m shows 1KM while exactly 1000 m stays 1000M.
                    if (distance.intValue() > 1000) {
                        helper.setText(R.id.tv_distance, distance.intValue() / 1000 + "KM");
                    } else {
                        helper.setText(R.id.tv_distance, distance.intValue() + "M");
                    }
                }
            }
        }
    }

}
