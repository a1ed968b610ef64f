/*
 * Shows an AMap map centered on the user's position with a custom location marker, plus a card
 * with the user's avatar, latest address and fix time. The map view's lifecycle follows the
 * fragment's onResume, onPause, onSaveInstanceState and onDestroy callbacks. Location is requested
 * from MapPresenter on resume and whenever the fragment is shown, and onGetLocaltion updates the
 * card and the coordinates shared through BaseApplication. All three buttons require login.
 */
package com.zt.detective.mainfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;
import com.zt.detective.contract.IMapView;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.presenters.MapPresenter;
import com.zt.detective.utils.Utils;

public class MapFragment extends BaseFragment<IMapView, MapPresenter> implements IMapView {
    @BindView(R.id.texture_map_view)
    TextureMapView textureMapView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private AMap aMap;
    /**
     * Mostly opaque blue (alpha 180 of 255) for the accuracy circle's border; the fill below is
     * almost transparent (alpha 10).
     */
    private final static int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private final static int FILL_COLOR = Color.argb(10, 0, 0, 180);

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mBind = ButterKnife.bind(this, view);
        // The map view must receive onCreate with the saved state before initView calls getMap.
        textureMapView.onCreate(savedInstanceState);// 此方法必须重写
        initView();
        initData();
        return view;
    }

    private void initView() {
        // The guard keeps the zoom level 15 and map setup to a single run while aMap is kept.
        if (aMap == null) {
            aMap = textureMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            setUpMap();
        }
    }

    private void initData() {
        updatePhoto();
    }

    private void updatePhoto() {
        if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getAvatar())) {
            GlideLoader.with(this).loadCenterCrop(ivPhoto, LoginInfoHelper.getUserInfoBean().getAvatar());
        } else {
            ivPhoto.setImageResource(R.drawable.default_photo_icon);
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new MapPresenter(getActivity());
        }
    }

    @OnClick({R.id.iv_local, R.id.tv_look, R.id.tv_track})
    public void onViewClick(View view) {
        if (!LoginInfoHelper.isLogin()) {
            LogingActivity.toLoginActivity(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_local://定位
                // Recenters on the coordinates last stored by onGetLocaltion in this fragment or
                // HomeFragment; with none stored yet the tap does nothing. Only the center
                // changes, so the current zoom is kept.
                LatLonPoint latLonPoint = BaseApplication.latlng;
                if (latLonPoint != null) {
                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                break;
            case R.id.tv_look:
                AddCareFriendActivity.toActivity(getActivity());
                break;
            case R.id.tv_track://轨迹跟踪
                // Opens the user's own track only when a uid is stored.
                if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getUid())) {
                    TrackActivity.toActivity(getActivity(), LoginInfoHelper.getUserInfoBean().getUid(), "我自己", LoginInfoHelper.getUserInfoBean().getAvatar());
                }
                break;
        }
    }


    private void setUpMap() {
        // The map's built-in locate button is hidden; the iv_local button handles recentering
        // instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        setupLocationStyle();
    }

    /**
     * 定位样式
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.icon_location));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 定位蓝点展现模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed together with the fragment, and a new location request refreshes
        // the card each time.
        textureMapView.onResume();
        if (presenter != null) {
            presenter.startLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown again the avatar and location are refreshed, since switching fragments by
            // show/hide does not trigger onResume.
            updatePhoto();
            presenter.startLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        textureMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        textureMapView.onDestroy();
    }

    @Override
    public void onGetLocaltion(AMapLocation aMapLocation) {
        // Same three-way fallback as in HomeFragment: a fix with an address updates the card, the
        // shared coordinates and the cached address; otherwise the cached address is shown with
        // the current time; with no cached address, location is requested again.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getAddress())) {
            tvDate.setText(Utils.formatUTC(aMapLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
            tvAddress.setText(aMapLocation.getAddress());//地址
            BaseApplication.latlng = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            LoginInfoHelper.setCurAddress(aMapLocation.getAddress());
        }else if (!TextUtils.isEmpty(LoginInfoHelper.getCurAddress())) {
            tvDate.setText(Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            tvAddress.setText(LoginInfoHelper.getCurAddress());
        } else {
            presenter.startLocation();
        }
    }

}
