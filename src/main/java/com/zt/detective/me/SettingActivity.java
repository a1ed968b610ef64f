/*
 * The settings screen. Three rows open the user agreement, the privacy agreement and the about
 * page. A logout row opens a confirmation dialog, and confirming it calls the presenter's logout,
 * clears the stored login info, opens the login screen and finishes this activity. The logout row
 * is hidden when nobody is logged in. The login check is posted to the main thread, so it runs
 * after createView has finished.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.Constants;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.HtmlActivity;
import com.zt.detective.R;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.me.contract.ILogOutView;
import com.zt.detective.me.presenter.LogoutPresenter;
import com.zt.detective.view.RelieveFriendDialog;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<ILogOutView, LogoutPresenter> implements ILogOutView {

    /**
     * Bound so that it can be hidden for logged-out users; the other rows need only click
     * handling.
     */
    @BindView(R.id.logout_tv)
    TextView logoutTv;

    /**
     * Adds no intent flags, so callers are expected to pass an Activity context.
     */
    public static void toSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        // Posting delays the login check until a later main-thread turn, after createView returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // If the user is logged in, the row keeps its layout visibility.
                if (!LoginInfoHelper.isLogin()) {
                    logoutTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the presenter only when none exists yet, so calling this hook again reuses the same
     * instance.
     */
    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new LogoutPresenter(this);
        }
    }

    @Override
    protected void initParams() {

    }


    /**
     * All four ids share this handler, and the switch dispatches on the clicked view's id.
     */
    @OnClick({R.id.time1, R.id.time2, R.id.time3, R.id.logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time1:
                //用户协议
                HtmlActivity.toClass(this, "用户使用协议", Constants.APP_AGREEMENT);
                break;
            case R.id.time2:
                //隐私协议
                HtmlActivity.toClass(this, "用户隐私协议", Constants.PRIVATE_USER_AGREEMENT);
                break;
            case R.id.time3:
                //关于
                AboutActivity.toAboutActivity(this);
                break;
            case R.id.logout_tv:

                // The dialog text and button labels are set after show.
                RelieveFriendDialog relieveFriendDialog = new RelieveFriendDialog();
                relieveFriendDialog.show(getSupportFragmentManager());
                relieveFriendDialog.setContentInfo("确认退出该账号？", "退出登录后,  将无法查看该账号关心的人轨迹以及消息", "退出", "再想想");
                relieveFriendDialog.setRelieveClickListener(new RelieveFriendDialog.onRelieveClickListener() {
                    @Override
                    public void onSure() {
                        // The presenter's logout is started before the login info is cleared, so
                        // that info is still present when logout begins.
                        presenter.logout();
                        LoginInfoHelper.clear();
                        LogingActivity.toLoginActivity(SettingActivity.this);
                        // Finishing removes this screen, so Back from the login screen does not
                        // return to the settings of the account that just signed out.
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });


                break;
        }
    }

    /**
     * Intentionally empty: the navigation after logout happens in the dialog's onSure and does not
     * wait for this callback.
     */
    @Override
    public void logout() {

    }
}
