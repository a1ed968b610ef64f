/*
 * Fetches a user's location history for the last three hours and replays it on a map. getStartTime
 * and getEndTime fix the request window from the moment the presenter was built.
 * createLocationInfoList resets the buffer, and getLocation pages through the server until no
 * token remains, then hands the collected points to the view. addPolylineInPlayGround draws those
 * points as a textured line, frames them, and after 500 ms calls moveTrack, which animates a car
 * marker along them; onDestory cancels a start that is still pending.
 */
package com.zt.detective.map.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.LocationBean;
import com.zt.detecitve.base.pojo.LocationInfo;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;
import com.zt.detective.map.contract.ITrackView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TrackPresenter extends BasePresenter<ITrackView> {
    private Context context;
    private List<LocationInfo> locationInfoList;
    /**
     * Display format; simpleNetDateFormat below uses slashes for the request parameters.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat simpleNetDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Taken at construction, so both ends of the window are measured from when the presenter was
     * created, not from when the times are read.
     */
    private Date date;

    public TrackPresenter(Context context) {
        this.context = context;
        locationInfoList = new ArrayList<>();
        date = new Date();
    }

    private String nextToken = "";
    /**
     * Empty until getStartTime and getEndTime are called; getLocation sends whatever they hold.
     */
    public String startNetDate = "";
    public String endNetDate = "";

    /**
     * getLocation appends, so call this before a new query or the old points stay in the result.
     * It also drops the page token a failed query left, so the new query starts at its first page.
     */
    public void createLocationInfoList() {
        locationInfoList = new ArrayList<>();
        nextToken = "";
    }

    /**
     * Calls itself from onSuccess once per page, so pages are fetched one after another and all of
     * them land in locationInfoList.
     */
    public void getLocation(String uid) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("start_created_at", startNetDate);
        map.put("end_created_at", endNetDate);
        map.put("uid", uid);
        // Empty on the first request (createLocationInfoList resets it); each reply's token
        // requests the next page.
        map.put("next_token", nextToken);
        RxHttp.with(context).setShowWaitingDialog(false).setObservable(NetWorkService.getIntances().locationGet(map)).subscriber(new ApiObserver<LocationBean>() {
            @Override
            public void onSuccess(LocationBean data) {
                // A null reply ends the chain without notifying the view.
                if (data != null) {
                    locationInfoList.addAll(data.msg);
                    nextToken = data.next_token;
                    // The view gets the whole list only after the last page, the one with an empty
                    // token.
                    if (!TextUtils.isEmpty(nextToken)) {
                        getLocation(uid);
                    } else {
                        if (iBaseView != null) {
                            iBaseView.getLocationResult(locationInfoList);
                        }
                    }
                }
            }
        });
    }

    public String getStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so an hour below zero rolls back: at 14:20 the window
        // starts at 11:20, and at 01:10 it starts at 22:10 the day before.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - 3);
        System.out.println(calendar.get(Calendar.DATE));
        System.out.println(simpleDateFormat.format(calendar.getTime()));
        // Stores the request start in slash format and returns the same instant in dash format for
        // display.
        startNetDate = simpleNetDateFormat.format(calendar.getTime());
        return simpleDateFormat.format(calendar.getTime());
    }

    public String getEndTime() {
        // Same pairing as getStartTime, with the construction time as the end of the window.
        endNetDate = simpleNetDateFormat.format(date);
        return simpleDateFormat.format(date);
    }


    // -------------------轨迹回放------------------------
    private Handler handler = new Handler();

    /**
     * Set by addPolylineInPlayGround; moveTrack refuses to run while it is null.
     */
    private Polyline mPolyline;
    private List<Integer> colorList = new ArrayList<>();
    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
    List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();

    /**
     * Green, yellow and red, all fully opaque.
     */
    int colors[] = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0),
            Color.argb(255, 255, 0, 0)};

    List<Integer> texIndexList = new ArrayList<Integer>();
    /**
     * Empties the per-draw lists so a repeated draw does not add to the previous draw's entries.
     */
    private void clearAll(){
        colorList.clear();
        bitmapDescriptors.clear();
        textureList.clear();
        texIndexList.clear();
    }
    public void addPolylineInPlayGround(final AMap aMap) {
        clearAll();
        // Points with a missing or "0" coordinate are dropped, so a history where every point is
        // invalid counts as empty.
        List<LatLng> list = readLatLngs(locationInfoList);
        if(list==null || list.size() == 0){
            ToastUtils.showShort("暂时没有数据");
            return;
        }
        // 加载纹理图
        textureList.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        texIndexList.add(0);
        texIndexList.add(1);
        texIndexList.add(2);
        Random rand = new Random();
        // 为每个点随机选一种颜色
        for (int i = 0; i < list.size(); i++) {
            // One random color and one texture entry per point, so both lists match the point
            // count.
            colorList.add(colors[rand.nextInt(3)]);
            bitmapDescriptors.add(textureList.get(0));
        }
        mPolyline = aMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(list)
                .useGradient(true)
                .width(18));

        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                boundsBuilder.include(list.get(i));
            }
            // Fits every point into view with 150 padding.
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(boundsBuilder.build(), 150));

            // Posted on handler so that onDestory can cancel it if the presenter is destroyed
            // within 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveTrack(aMap);
                }
            }, 500);
        } else {
            ToastUtil.showToast(context, "没有数据");
        }
    }

    private List<LatLng> readLatLngs(List<LocationInfo> listPoint) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < listPoint.size(); i++) {
            LocationInfo locationInfo = listPoint.get(i);
            // Only an exact "0" string is excluded; "0.0" passes and is parsed.
            if(!TextUtils.isEmpty(locationInfo.lat) && !TextUtils.isEmpty(locationInfo.lng) && !locationInfo.lat.equals("0") && !locationInfo.lng.equals("0")){
                // LatLng takes latitude first.
                points.add(new LatLng(Double.parseDouble(locationInfo.lat), Double.parseDouble(locationInfo.lng)));
            }
        }
        return points;
    }

    // ---------------------------轨迹移动------------------------
    int seek = 20;

    public void moveTrack(AMap aMap) {
        if (mPolyline == null) {
            ToastUtil.showToast(context, "请先设置路线");
            return;
        }
        // Re-reads locationInfoList, so it must still hold the points that were drawn.
        List<LatLng> points = readLatLngs(locationInfoList);
        // A single point leaves nothing to move along.
        if (points.size() < 2) {
            ToastUtil.showToast(context, "当前位置没有发生改变！");
            return;
        }
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(points.get(0));
        // The bounds cover the first and second-to-last points; with two points that is just the
        // first point.
        boundsBuilder.include(points.get(points.size() - 2));
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(boundsBuilder.build(), 150));
        // The icon is anchored at its center so it sits on the track.
        Marker mMoveMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                .anchor(0.5f, 0.5f));
        final MovingPointOverlay smoothMarker = new MovingPointOverlay(aMap,
                mMoveMarker);
        LatLng drivePoint = points.get(0);
        // Finds the track position nearest the first point; the entry at that index is replaced by
        // the start point, and the marker moves from there to the last point.
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);

        smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double distance) {
                Log.i("TrackPresenter", "distance----------" + distance);
                // seek is a field: it starts at 20 and carries over between runs. For example, a
                // distance of 20000 gives 15 and 2000000 gives 30. A value exactly at 1500000,
                // 100000, 50000 or 10000 matches no branch and keeps the previous seek.
                int remainingDistance = (int) distance;
                if (remainingDistance > 1500000) {
                    seek = 30;
                }
                if (remainingDistance < 1500000 && remainingDistance > 100000) {
                    seek = 25;
                }

                if (remainingDistance < 100000 && remainingDistance > 50000) {
                    seek = 20;
                }

                if (remainingDistance < 50000 && remainingDistance > 10000) {
                    seek = 15;
                }

                if (remainingDistance < 10000) {
                    seek = 10;
                }
                // Set again on every move callback, so the duration follows the latest distance.
                smoothMarker.setTotalDuration(seek);
            }
        });
        mMoveMarker.showInfoWindow();
        smoothMarker.startSmoothMove();

    }

    @Override
    protected void onDestory() {
        super.onDestory();
        // Drops the pending delayed moveTrack so it cannot run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
