/*
 * Shows a person's location track on an AMap map between two chosen times. Intent extras supply
 * the person's id, name, avatar and optional coordinates. createView binds the views, sets the
 * header, prepares the map and starts an LBSTraceClient trace with this activity as listener. The
 * date labels open pickers that write the chosen times into TrackPresenter's startNetDate and
 * endNetDate. The track button asks the presenter for locations in that range, which are drawn
 * onto the map through addPolylineInPlayGround. MapView lifecycle calls are forwarded from the
 * activity callbacks, and the trace is stopped in onDestroy.
 */
package com.zt.detective.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.LocationInfo;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;
import com.zt.detective.map.contract.ITrackView;
import com.zt.detective.map.presenter.TrackPresenter;
import com.zt.detective.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrackActivity extends BaseActivity<ITrackView, TrackPresenter> implements ITrackView, TraceStatusListener, TraceListener {
    private static final String TAG = TrackActivity.class.getSimpleName();
    /**
     * Outline colour of the my-location accuracy circle. Its alpha of 180 out of 255 keeps it
     * mostly opaque, while FILL_COLOR's alpha of 10 leaves the inside nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    @BindView(R.id.map_view)
    MapView mapView;

    private String uid = "";
    private String name = "";
    private String avatar = "";
    private AMap aMap;
    /**
     * Both stay 0.0 unless the six-argument toActivity supplied them, and setUpMap treats 0.0 as
     * meaning no fixed point was given.
     */
    private double lat = 0.0, lng = 0.0;

    MarkerOptions markerOption;
    /**
     * Created together with the activity on the main thread, so the delayed camera move in
     * setMarkerOption runs on that thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Opens the track without fixed coordinates, so setUpMap falls back to the device's own
     * location layer.
     */
    public static void toActivity(Context context, String uid, String name, String avatar) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    /**
     * Coordinates travel as strings and are parsed in initParams, where non-numeric text makes
     * Double.parseDouble throw.
     */
    public static void toActivity(Context context, String uid, String name, String avatar, String lat, String lng){
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // A missing extra leaves these fields null rather than the empty default, and every later
        // check uses TextUtils.isEmpty, which covers both cases.
        this.uid = getIntent().getStringExtra("uid");
        this.name = getIntent().getStringExtra("name");
        this.avatar = getIntent().getStringExtra("avatar");
        String latExtra = getIntent().getStringExtra("lat");
        String lngExtra = getIntent().getStringExtra("lng");
        if (!TextUtils.isEmpty(latExtra)){
            this.lat = Double.parseDouble(latExtra);
        }
        if (!TextUtils.isEmpty(lngExtra)){
            this.lng = Double.parseDouble(lngExtra);
        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        ivAvatar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(avatar)) {
            GlideLoader.with(this).loadCenterCrop(ivAvatar, avatar);
        } else {
            ivAvatar.setImageResource(R.drawable.default_photo_icon);
        }

        // With no name passed, the header labels the track as the user's own.
        if (!TextUtils.isEmpty(name)){
            tvTitle.setText(name);
        } else {
            tvTitle.setText("我自己");
        }

        // Map setup has to follow ButterKnife.bind, because mapView is null until bound. It also
        // receives the saved state so the MapView can restore itself.
        initView(savedInstanceState);

        lbsTraceClient = LBSTraceClient.getInstance(getApplicationContext());
        // Registers this activity as the TraceStatusListener until onDestroy stops the trace.
        // onTraceStatus only logs what arrives.
        lbsTraceClient.startTrace(this);
    }

    private void initView(Bundle bundle) {
        // MapView.onCreate must run before getMap. The null check limits setUpMap to one run per
        // map object.
        mapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * Reads the bound date labels, so ButterKnife.bind must have run before initPresenter reaches
     * this.
     */
    private void initDate(){
        tvStartDate.setText(presenter.getStartTime());
        tvEndDate.setText(presenter.getEndTime());
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new TrackPresenter(this);
        }
        initDate();
    }


    /**
     * Range of the last location request. onViewClick compares it with the presenter's current
     * range to decide between fetching again and only redrawing.
     */
    private String startData = "", endData = "";
    private int mSequenceLineID = 1;
    LBSTraceClient lbsTraceClient;

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.iv_track})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                startDateSelectorShow(tvStartDate);
                break;
            case R.id.tv_end_date:
                endDateSelectorShow(tvEndDate);
                break;
            case R.id.iv_track:
                // Both bounds must have been picked, and they are filled in by the pickers'
                // onTimeSelect callbacks.
                if (TextUtils.isEmpty(presenter.startNetDate) || TextUtils.isEmpty(presenter.endNetDate)){
                    ToastUtils.showShort("请添加开始和结束时间");
                    return;
                }
                // A new range triggers a fetch. On the first tap with start A and end B, startData
                // is empty, so A and B are stored, the presenter's list is reset and locations for
                // uid are requested, with the result arriving in getLocationResult. A second tap
                // with the same A and B takes the else branch and only redraws the existing track.
                // Changing either bound fetches again.
                if (TextUtils.isEmpty(startData) || TextUtils.isEmpty(endData) ||
                        !(startData.equals(presenter.startNetDate) && endData.equals(presenter.endNetDate))){
                    startData = presenter.startNetDate;
                    endData = presenter.endNetDate;
                    presenter.createLocationInfoList();
                    // Clearing before the request removes the previous polyline and any markers,
                    // including the fixed-point marker added by setUpMap.
                    aMap.clear();
                    presenter.getLocation(uid);
                } else {
                    aMap.clear();
                    presenter.addPolylineInPlayGround(aMap);
                }
                break;
        }
    }


    private void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Both values must be positive to count as a passed position. A point with a zero or
        // negative latitude or longitude falls back to the device's location layer.
        if (lat > 0 && lng > 0){
            LatLonPoint point = new LatLonPoint(lat, lng);
            setMarkerOption(point);
        } else {
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            setupLocationStyle();
        }
        // Zoom level 12 applies in both branches, and the marker branch re-centres the camera
        // afterwards.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        // LOCATION_TYPE_LOCATE locates once and moves the camera to that position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void setMarkerOption(LatLonPoint point) {
        // The options object is reused across calls, and each addMarker call adds a new marker
        // built from its current state.
        if (markerOption == null) {
            markerOption = new MarkerOptions();
        }
        final LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        markerOption.position(latLng);
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.icon_location)));
        markerOption.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markerOption);

        //延迟后将地图移动到标记位置
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs after setUpMap's zoomTo call, so the map ends at zoom 12 centred on
                // the marker.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs each host lifecycle call forwarded to keep its rendering and
        // resources in step with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its state in the bundle that initView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is shared, so it must drop this activity and stop tracing.
        lbsTraceClient.stopTrace();
        mapView.onDestroy();
    }

    private void startDateSelectorShow(TextView tvDate){
        // The picker range runs from two months before now up to now. Year, month, day, hour and
        // minute are shown, but seconds are not.
        Calendar startDate = Calendar.getInstance();  //当天
        startDate.add(Calendar.MONTH, -2);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date showDate, View v) {
                // The label shows the time to the minute, while the presenter gets a
                // slash-separated value with seconds, which onViewClick checks and compares.
                tvDate.setText(Utils.formatUTC(showDate, "yyyy-MM-dd HH:mm"));
                presenter.startNetDate = Utils.formatUTC(showDate, "yyyy/MM/dd HH:mm:ss");
            }
        })
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * Allows from two months back up to the moment the picker opens.
     */
    private void endDateSelectorShow(TextView tvDate){
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -2);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date showDate, View v) {
                // The picker's upper limit was fixed when it opened. This check compares against
                // the moment of selection and leaves endNetDate unchanged when a later time is
                // chosen.
                if (showDate.getTime() > Calendar.getInstance().getTime().getTime()){
                    ToastUtils.showShort("不能选择大于当前时间");
                    return;
                }
                tvDate.setText(Utils.formatUTC(showDate, "yyyy-MM-dd HH:mm"));
                presenter.endNetDate = Utils.formatUTC(showDate, "yyyy/MM/dd HH:mm:ss");
            }
        })
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, Calendar.getInstance())
                .build();
        pvTime.show();
    }

    @Override
    public void getLocationResult(List<LocationInfo> locationInfoList) {
        // Ignores the passed list and draws from the presenter's own state, as the cached-range
        // branch of onViewClick does.
        presenter.addPolylineInPlayGround(aMap);

    }


    @Override
    public void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectified, String errorInfo) {
        // Only logs the counts of raw and rectified points and the error text.
        LogUtils.e("devtag", "onTraceStatus,  list = " + locations.size() + ",  list1 = " + rectified.size() + ",  s = " + errorInfo);

    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        LogUtils.e("devtag", "onRequestFailed, + s = " + errorInfo);
        // Shows the same toast text that onFinished uses for a short line.
        ToastUtil.showToast(this, "位置未发生改变");
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segment) {
        LogUtils.e("devtag", "onTraceProcessing. lineID = " + lineID + ", index = " + index + ",  list = " + segment.size());
    }

    @Override
    public void onFinished(int lineID, List<LatLng> line, int distance, int waitingTime) {
        LogUtils.e("devtag", "onFinished，  lineID = " + lineID + ", distance = " + distance + ",  list = " + line.size());
        // A processed line shorter than 10 in the trace client's distance unit is reported with
        // that toast, and longer lines are only logged.
        if (distance < 10){
            ToastUtil.showToast(this, "位置未发生改变");
        }
    }
}
