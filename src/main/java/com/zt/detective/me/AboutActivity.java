/*
 * Shows the About screen with the installed version name. Tapping the update text either opens an
 * update dialog built from the upgrade info held on BaseApplication.instance, or shows a toast
 * saying the app is current. Views are bound in createView, so the version label and click handler
 * only work after that call.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.applog.GameReportHelper;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.AppVersionBean;
import com.zt.detecitve.base.updateversion.UpdateVersionDialog;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;

/**
 *  关于页面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.updata_tv)
    TextView updataTv;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    public static void toAboutActivity(Context mContext) {
        // Starts the screen with a plain explicit Intent that carries no extras.
        mContext.startActivity(new Intent(mContext, AboutActivity.class));
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        // Binding has to come before the next setText, because tvVersionName stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        tvVersionName.setText("当前版本："+ AppUtils.getAppVersionName());
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.updata_tv)
    public void onViewClicked() {
        showVersionDialog();
        GameReportHelper.onEventUpdateLevel(99);

    }

    //检查版本更新
    public void showVersionDialog(){
        // The upgrade info is read from shared application state and is not fetched here; if it
        // was never filled, the null check sends control to the toast.
        AppVersionBean appVersionBean=BaseApplication.instance.appUpgrade;
        // Any is_forced of 0 or above opens the dialog and passes that value as the update type;
        // for example, is_forced = 1 shows the dialog, while -1 or a missing bean shows the
        // "already latest" toast.
        if (appVersionBean!=null&&appVersionBean.is_forced>-1){
           new UpdateVersionDialog.Builder(this).setUpdateType(appVersionBean.is_forced)
              .setUpdateVersionInfo(appVersionBean)
            .build().show();
        }else {
            ToastUtil.showToast(this,"已经是最新版本！");
        }
    }



}
