package com.zt.detective.manager;

import android.content.Context;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.db.repository.LocalPositionRepository;
import com.zt.detecitve.base.db.repository.OnIGetResultCallback;
import com.zt.detecitve.base.db.tables.LocalPositionTable;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.FirstFollowLocation;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.UpdateLocationBean;
import com.zt.detecitve.base.pojo.UpdateLocationInfo;
import com.zt.detective.service.MainWorkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run by MainWorkService: while logged in, each fix is saved locally and the positions saved before
 * it (three at a time) go up, cleared once the server has them; the places set on the user in the
 * reply become geofences broadcasting MainWorkService.GEOFENCE_BROADCAST_ACTION.
 */
public class LocationUpManager {

    /**
     * Place ids whose arrive/leave notice MainWorkService has seen, keyed by id.
     */
    public static Map<String, String> seenPlaceIds = new HashMap<>();

    private final Context context;
    private final AMapLocationClient locationClient;
    private final GeoFenceClient geoFenceClient;

    public LocationUpManager(Context context) {
        this.context = context;
        geoFenceClient = new GeoFenceClient(context);
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
        geoFenceClient.createPendingIntent(MainWorkService.GEOFENCE_BROADCAST_ACTION);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (!LoginInfoHelper.isLogin()) {
                    return;
                }
                final LocalPositionTable table = new LocalPositionTable();
                table.created_at = TimeUtils.millis2String(System.currentTimeMillis());
                table.lng = String.valueOf(aMapLocation.getLongitude());
                table.lat = String.valueOf(aMapLocation.getLatitude());
                table.speed = String.valueOf(aMapLocation.getSpeed());
                table.bearing = String.valueOf(aMapLocation.getBearing());
                table.loctime = String.valueOf(aMapLocation.getTime());
                table.address_name = aMapLocation.getPoiName();
                table.address = aMapLocation.getAddress();
                // The rows saved by earlier fixes are read before this one is saved (a read racing
                // the save could miss it), so each fix goes up with the next one.
                LocalPositionRepository.getAll(new OnIGetResultCallback() {
                    @Override
                    public void onGetLocalPositionResult(List<LocalPositionTable> result) {
                        LocalPositionRepository.saveLocal(table);
                        upload(result);
                    }
                });
            }
        });
    }

    public void start() {
        locationClient.startLocation();
    }

    public void stop() {
        locationClient.onDestroy();
        geoFenceClient.removeGeoFence();
    }

    private void upload(List<LocalPositionTable> list) {
        if (list.isEmpty()) {
            return;
        }
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("list", new Gson().toJson(list));
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().locationUp(map))
                .subscriber(new ApiObserver<UpdateLocationBean>() {
                    @Override
                    public void onSuccess(UpdateLocationBean bean) {
                        LocalPositionRepository.clear(list);
                        UpdateLocationInfo info = bean.follow_location;
                        // Places changed (or none set up yet in this run): the fences are made
                        // anew, and their first reports are again only recorded.
                        if (info != null && info.list != null && (info.status == 1 || geoFenceClient.getAllGeoFence().isEmpty())) {
                            geoFenceClient.removeGeoFence();
                            seenPlaceIds.clear();
                            for (FirstFollowLocation place : info.list) {
                                geoFenceClient.addGeoFence(new DPoint(Double.parseDouble(place.lat), Double.parseDouble(place.lng)),
                                        place.range, place.id + "," + place.address_name);
                            }
                        }
                    }
                });
    }
}
