package com.zt.detective;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FirstBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.contract.IFlashView;
import com.zt.detective.presenters.FlashPresenter;
import com.zt.detective.utils.dialog.AgreementDialog;

/**
 * The launcher. On the first run the agreement must be accepted (refusing closes the app, and it
 * is asked again on the next start); then the start request refreshes the session and the main
 * screen opens whether it succeeds or not.
 */
public class FlashActivity extends BaseActivity<IFlashView, FlashPresenter> implements IFlashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginInfoHelper.isAppStartGuide()) {
            presenter.first();
            return;
        }
        new AgreementDialog(this, new AgreementDialog.OnAgreementClickListener() {
            @Override
            public void onAgree() {
                LoginInfoHelper.setAppStartGuide(true);
                presenter.first();
            }

            @Override
            public void onOut() {
                LoginInfoHelper.setAppStartGuide(false);
                finish();
            }
        }).show();
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_flash);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new FlashPresenter(this);
        }
    }

    @Override
    public void onGetFirstResult(FirstBean bean) {
        if (bean != null) {
            LoginInfoHelper.saveInfo(bean.user_info);
            LoginInfoHelper.saveVipInfo(bean.vip_info);
        }
        toMain();
    }

    @Override
    public void onGetFirstError() {
        toMain();
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
