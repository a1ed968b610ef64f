// Stand-in for AMap's LBSTraceClient (com.amap.api.trace): startTrace collects fixes from the location
// client stand-in and reports, after each, all fixes so far, until stopTrace; the points are not rectified.
package com.amap.api.trace;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private static LBSTraceClient instance;
    private final Context context;
    private final AMapLocationClient locator;
    private final List<TraceLocation> locations = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();
    private TraceStatusListener statusListener;

    private LBSTraceClient(Context context) {
        this.context = context;
        locator = new AMapLocationClient(context);
        locator.setLocationOption(new AMapLocationClientOption().setNeedAddress(false));
        locator.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation fix) {
                locations.add(new TraceLocation(fix.getLatitude(), fix.getLongitude(), fix.getSpeed(), fix.getBearing(), fix.getTime()));
                points.add(new LatLng(fix.getLatitude(), fix.getLongitude()));
                if (statusListener != null) statusListener.onTraceStatus(new ArrayList<>(locations), new ArrayList<>(points), "success");
            }
        });
    }

    /** One per application context (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized LBSTraceClient getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new LBSTraceClient(app);
        return instance;
    }

    public void startTrace(TraceStatusListener listener) {
        statusListener = listener;
        locator.startLocation();
    }

    public void stopTrace() {
        statusListener = null;
        locator.stopLocation();
    }
}
