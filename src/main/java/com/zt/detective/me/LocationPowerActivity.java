/*
 * A screen with two rows that open confirmation dialogs about keeping the app running. Confirming
 * the auto-start dialog jumps to the system auto-start settings. Confirming the battery dialog
 * requests an exemption from battery optimization, or shows a success toast if the app is already
 * exempt. The presenter, parameter and data hooks are empty, so the screen keeps no state of its
 * own.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detective.R;
import com.zt.detective.me.contract.ILocationPowerView;
import com.zt.detective.me.presenter.LocationPowerPresenter;
import com.zt.detective.utils.FcfrtAppBhUtils;
import com.zt.detective.utils.OpenAutoStartUtil;
import com.zt.detective.view.BatteryPowerDialog;
import com.zt.detective.view.SelfPrimingDialog;

public class LocationPowerActivity extends BaseActivity<ILocationPowerView, LocationPowerPresenter> {
    /**
     * Adds no intent flags, so callers are expected to pass an Activity context.
     */
    public static void toLocationPowerActivity(Context context) {
        Intent intent = new Intent(context, LocationPowerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_location_power);
        // Binding has to follow setContentView so that the ids exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("定位权限设置");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initParams() {

    }

    private void initData() {

    }


    /**
     * Both rows call this handler and are told apart by view id; each tap creates a new dialog
     * instance.
     */
    @OnClick({R.id.battery_tv, R.id.backstage_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backstage_tv:

                SelfPrimingDialog selfPrimingDialog = new SelfPrimingDialog();
                selfPrimingDialog.show(getSupportFragmentManager());
                // The confirm action is attached right after show; the dialog calls onSureClick
                // only once the user confirms.
                selfPrimingDialog.setOnEidtInfoListener(new SelfPrimingDialog.OnPowerListener() {
                    @Override
                    public void onSureClick() {
                        OpenAutoStartUtil.jumpStartInterface(LocationPowerActivity.this);
                    }
                });

                break;
            case R.id.battery_tv:

                BatteryPowerDialog batteryPowerDialog = new BatteryPowerDialog();
                batteryPowerDialog.show(getSupportFragmentManager());
                batteryPowerDialog.setOnEidtInfoListener(new BatteryPowerDialog.OnPowerListener() {
                    @Override
                    public void onSureClick() {
                        // Asks the system only when the app is not already exempt from battery
                        // optimization; otherwise it just reports success.
                        if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(LocationPowerActivity.this)) {
                            FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(LocationPowerActivity.this);
                        } else {
                            ToastUtils.showShort("开启成功");
                        }
                    }
                });

                break;
        }
    }
}
