/*
 * Renders POI search results as list rows showing name, address and the straight-line distance
 * from a point captured when the adapter is built. convert fills each row and, when both points
 * exist, gets the great-circle distance in meters from getDistance and shows it in meters or
 * kilometers; otherwise it blanks the distance.
 */
package com.zt.detective.map.adapter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detective.R;

public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    private static final double EARTH_RADIUS = 6378137.0;
    private LatLonPoint latLonPoint;

    public AddressAdapter() {
        super(R.layout.item_address_view);
        // Read once here; if it is null, every row shows an empty distance.
        latLonPoint = BaseApplication.latlng;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Only the first row shows the selection icon.
        helper.setVisible(R.id.iv_select, helper.getLayoutPosition() == 0);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_address, item.getSnippet());
        if(latLonPoint != null && item.getLatLonPoint() != null){
            Double distance = getDistance(latLonPoint.getLongitude(), latLonPoint.getLatitude(),
                    item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude());
            // Above 1000 m, integer division gives whole kilometers: 2500 m shows 2千米, while
            // exactly 1000 m shows 1000米.
            if (distance < 0) helper.setText(R.id.tv_distance,"0米");
            else if (distance.intValue() > 1000) helper.setText(R.id.tv_distance,distance.intValue() / 1000 + "千米");
            else helper.setText(R.id.tv_distance,distance.intValue() + "米");
        } else {
            // A recycled row must not keep the previous POI's distance.
            helper.setText(R.id.tv_distance, "");
        }

    }

    /**
     * 计算两个经纬度之间的距离
     */
    private double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle, scaled to meters by the Earth radius below.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long, so dividing by 10000 yields whole meters: 1234.5678 m becomes
        // 12345678 / 10000 = 1234.
        s = Math.round(s * 10000) / 10000;
        return s;

    }

    private double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
