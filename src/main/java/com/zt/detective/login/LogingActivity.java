/*
 * Collects a phone number, checks it, and asks the presenter to send a login code for it. Clicks
 * reach onViewClicked through the ButterKnife binding set up in createView. The send button checks
 * three things in turn: the field is not empty, the number is long enough once spaces are removed,
 * and the agreement icon is selected. When the presenter reports success through onSenCodeSuccess,
 * the code-entry screen opens with the typed number and this screen closes.
 */
package com.zt.detective.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.Constants;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detective.HtmlActivity;
import com.zt.detective.R;
import com.zt.detective.login.contract.ILoginView;
import com.zt.detective.login.presenter.LoginPresenter;
import com.zt.detective.me.KeFuActivity;

public class LogingActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.login_select_iv)
    ImageView loginSelectIv;
    @BindView(R.id.loging_et)
    EditText logingEt;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the icon; the
     * login_select_iv case flips it and the send check reads it.
     */
    private boolean isSelect = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Starts the screen with no extras.
     */
    public static void toLoginActivity (Context context) {
        context.startActivity(new Intent(context, LogingActivity.class));
    }
    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loging);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initData must follow binding because it uses logingEt.
        ButterKnife.bind(this);
        initData();
    }
    @Override
    protected void initParams() {
    }
    private void initData() {
        // toolbar is inherited from BaseActivity and hidden on this screen.
        toolbar.setVisibility(View.GONE);
        logingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initPresenter() {
        // A presenter is created only when none exists, so a repeat call keeps the same instance.
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
    }

    @Override
    public void onSenCodeSuccess() {
        // Passes the text as typed, spaces included; the code screen strips them before each
        // request.
        MobileLoginCodeActivity.toMobileLoginCodeActivity(LogingActivity.this, logingEt.getText().toString());
        finish();
    }

    /**
     * The countdown and login callbacks do nothing here; this screen reacts only to a successful
     * send.
     */
    @Override
    public void onTick(long time) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onLoginResult(LoginBean bean) {

    }

    @OnClick({R.id.close_iv, R.id.kefu, R.id.login_select_iv, R.id.login_xiyi_tv, R.id.login_yinsi_tv, R.id.sub_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.kefu:
                startActivity(new Intent(this, KeFuActivity.class));
                break;
            case R.id.login_select_iv:
                // Each tap swaps both the flag and the icon, so the two always agree.
                if (isSelect) {
                    isSelect = false;
                    loginSelectIv.setImageResource(R.drawable.login_select_n_icon);
                } else {
                    isSelect = true;
                    loginSelectIv.setImageResource(R.drawable.login_select_y_icon);
                }
                break;
            case R.id.login_xiyi_tv:
                HtmlActivity.toClass(this, "用户使用协议", Constants.APP_AGREEMENT);
                break;
            case R.id.login_yinsi_tv:
                HtmlActivity.toClass(this, "用户隐私协议", Constants.PRIVATE_USER_AGREEMENT);
                break;
            case R.id.sub_tv:
                // The first failing check shows a toast and returns, so no request is sent.
                if (logingEt.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                // The length is taken without the spaces, as the number is sent.
                if (logingEt.getText().toString().replaceAll(" ", "").length() < 11) {
                    showToast("手机号格式错误");
                    return;
                }
                if (!isSelect) {
                    showToast("请优先阅读《用户协议》和《隐私政策》");
                    return;
                }
                // The same stripped number is sent; success comes back through onSenCodeSuccess.
                presenter.sendcode(LogingActivity.this, logingEt.getText().toString().replaceAll(" ", ""));
                break;
        }
    }
}
