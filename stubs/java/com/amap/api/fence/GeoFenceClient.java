// Stand-in for AMap's GeoFenceClient (com.amap.api.fence): circular fences checked against each fix,
// from its own location client stand-in while it has fences and from checkLocation. The first fix
// reports each fence's state, later fixes report changes, as a broadcast of the createPendingIntent
// action (to this app) with the GeoFence.BUNDLE_KEY_* extras, for the actions activated.
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final AMapLocationClient locator;
    private final List<GeoFence> fences = new ArrayList<>();
    private int activateActions = GEOFENCE_IN;
    private String action;
    private int lastId;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locator = new AMapLocationClient(this.context);
        locator.setLocationOption(new AMapLocationClientOption().setNeedAddress(false));
        locator.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation fix) { checkLocation(fix.getLatitude(), fix.getLongitude()); }
        });
    }

    /** A mask of GEOFENCE_IN and GEOFENCE_OUT (GEOFENCE_STAYED is accepted but never reported). */
    public void setActivateAction(int actions) { activateActions = actions; }

    public PendingIntent createPendingIntent(String action) {
        this.action = action;
        return PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void addGeoFence(DPoint center, float radius, String customId) {
        fences.add(new GeoFence(String.valueOf(++lastId), customId, center, radius));
        locator.startLocation();
    }

    public void removeGeoFence() {
        fences.clear();
        locator.stopLocation();
    }

    public List<GeoFence> getAllGeoFence() { return new ArrayList<>(fences); }

    /** Checks a fix against every fence (stand-in only: lets a caller feed its own fixes). */
    public void checkLocation(double latitude, double longitude) {
        float[] distance = new float[1];
        for (GeoFence fence : new ArrayList<>(fences)) {
            Location.distanceBetween(latitude, longitude, fence.getCenter().getLatitude(), fence.getCenter().getLongitude(), distance);
            int status = distance[0] <= fence.getRadius() ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            if (status == fence.status) continue;
            fence.status = status;
            if (action == null || (activateActions & status) == 0) continue; // STATUS_IN/OUT match GEOFENCE_IN/OUT
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                    .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status)
                    .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId())
                    .putExtra(GeoFence.BUNDLE_KEY_FENCEID, fence.getFenceId())
                    .putExtra(GeoFence.BUNDLE_KEY_FENCE, fence));
        }
    }
}
