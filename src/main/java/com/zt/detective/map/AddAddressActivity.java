package com.zt.detective.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;
import com.zt.detective.map.adapter.AddressAdapter;
import com.zt.detective.map.contract.IAddAddressView;
import com.zt.detective.map.presenter.AddAddressPresenter;
import com.zt.detective.view.AddressListPopupwindow;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Picks a place on the map: the places near the current position are listed, a keyword search
 * lists matches in a popup, and the range is chosen with the slider. Tapping a listed place posts
 * it as a FollowLocationInfo on EventBus and closes the screen.
 */
public class AddAddressActivity extends BaseActivity<IAddAddressView, AddAddressPresenter> implements IAddAddressView {

    private static final int DEFAULT_RANGE = 500;

    private MapView mapView;
    private AMap aMap;
    private EditText etSearch;
    private TextView tvAddress;
    private TextView tvRange;
    private AddressAdapter addressAdapter;
    private AddressListPopupwindow popupwindow;
    private FollowLocationInfo locationInfo;
    private String city = "";
    private int range = DEFAULT_RANGE;
    /**
     * Set while a keyword search runs: its results go to the popup, the others to the list.
     */
    private boolean keywordSearch;

    public static void toActivity(Context context, FollowLocationInfo locationInfo) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("mode", locationInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        locationInfo = (FollowLocationInfo) getIntent().getSerializableExtra("mode");
        if (locationInfo != null && locationInfo.range > 0) {
            range = locationInfo.range;
        }
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        tvTitle.setText("选择位置");
        toolbar.setBackgroundColor(Color.WHITE);
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        etSearch = findViewById(R.id.et_search);
        tvAddress = findViewById(R.id.tv_address);
        tvRange = findViewById(R.id.tv_range);
        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.lat)) {
            moveTo(new LatLng(Double.parseDouble(locationInfo.lat), Double.parseDouble(locationInfo.lng)));
            tvAddress.setText(locationInfo.address_name);
        }

        SeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setProgress(range);
        tvRange.setText(range + "米");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                range = Math.max(progress, 100);
                tvRange.setText(range + "米");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addressAdapter = new AddressAdapter();
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pick(addressAdapter.getItem(position));
            }
        });

        popupwindow = new AddressListPopupwindow(LayoutInflater.from(this).inflate(R.layout.popup_address_list, null));
        popupwindow.setAddressListener(new AddressListPopupwindow.onAddressListener() {
            @Override
            public void onStartSearch(boolean isStart) {
            }

            @Override
            public void onAddreesList(List<PoiItem> poiItems) {
                addressAdapter.setNewData(poiItems);
            }

            @Override
            public void onClickItem(PoiItem item) {
                tvAddress.setText(item.getTitle());
                moveTo(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(AddAddressActivity.this, "请输入地址");
                    return;
                }
                keywordSearch = true;
                presenter.searchPoi(keyword, city);
            }
        });
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new AddAddressPresenter(this);
        }
    }

    private void moveTo(LatLng latLng) {
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    private void pick(PoiItem item) {
        FollowLocationInfo info = new FollowLocationInfo();
        info.lat = String.valueOf(item.getLatLonPoint().getLatitude());
        info.lng = String.valueOf(item.getLatLonPoint().getLongitude());
        info.address_name = item.getTitle();
        info.address = item.getSnippet();
        info.range = range;
        EventBus.getDefault().post(info);
        finish();
    }

    @Override
    public void onlocationChanage(AMapLocation aMapLocation, LatLonPoint latLonPoint, String aoiName, String adress) {
        presenter.stopLocation();
        city = aMapLocation.getCity() == null ? "" : aMapLocation.getCity();
        if (locationInfo == null) {
            tvAddress.setText(TextUtils.isEmpty(aoiName) ? adress : aoiName);
            moveTo(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        }
        keywordSearch = false;
        presenter.searchPoi(latLonPoint);
    }

    @Override
    public void onPoiSearchResult(List<PoiItem> items) {
        if (keywordSearch) {
            popupwindow.setPoiItems(items, range);
            popupwindow.showAsDropDown(etSearch);
        } else {
            addressAdapter.setNewData(items);
        }
    }

    @Override
    public void onPoiSearchResultFail() {
        ToastUtil.showToast(this, "没有搜索到结果");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroyLocation();
        mapView.onDestroy();
    }
}
