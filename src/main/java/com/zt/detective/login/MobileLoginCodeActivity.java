/*
 * Lets the user enter the login code sent to a phone number passed in as an intent extra. Half a
 * second after setup it asks the presenter to start the resend countdown, and onTick and onFinish
 * use that countdown to disable and re-enable the resend button. When the pin view reports
 * complete input, the code and stripped number go to the presenter's login. A login result sends
 * analytics events and, for users with sex "0", opens gender selection before this screen closes.
 */
package com.zt.detective.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.GameReportHelper;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.utils.NetHttpUtils;
import com.zt.detective.R;
import com.zt.detective.login.contract.ILoginView;
import com.zt.detective.login.presenter.LoginPresenter;
import com.zt.detective.utils.ADUtils;
import com.zt.detective.view.VerCodeInputView;
import com.zt.detective.view.waveview.PinView;

public class MobileLoginCodeActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.tv_text_code)
    TextView tvTextCode;
    @BindView(R.id.verificationcodeinput)
    PinView verificationcodeinput;
    @BindView(R.id.sub_tv)
    TextView subTv;

    /**
     * Holds the number as typed, possibly with spaces; spaces are stripped before each presenter
     * call.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void toMobileLoginCodeActivity(Context context, String phone) {
        Intent intent = new Intent(context, MobileLoginCodeActivity.class);
        // The "phone" key must match the one read in initData.
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_login_code);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    @Override
    protected void initParams() {

    }

    private void initData() {
        this.phone = getIntent().getStringExtra("phone");
        toolbar.setVisibility(View.GONE);
        tvTextCode.setText(String.format("已发至%s", phone));
        // The countdown starts 500 ms later on this thread's looper, which requires the presenter
        // to exist by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.downTimer();
            }
        }, 500);
    }

    private void initListener() {
        verificationcodeinput.setOnCompleteListener(new VerCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // TextUtils.isEmpty rejects both null and "", so only real input triggers a login.
                if (!TextUtils.isEmpty(content) && content.length() > 0) {
                    // Posting defers the login until the pin view's callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.login(MobileLoginCodeActivity.this, phone.replaceAll(" ", ""), content);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
    }

    @Override
    public void onSenCodeSuccess() {
    }

    @Override
    public void onTick(long time) {
        // time is in milliseconds and integer division drops the fraction, so 59500 shows 59; the
        // button stays disabled while counting.
        subTv.setText("重新发送(" + time / 1000 + ")");
        subTv.setEnabled(false);
    }

    @Override
    public void onFinish() {
        subTv.setText("重新发送");
        subTv.setEnabled(true);
    }

    @Override
    public void onLoginResult(LoginBean bean) {
        ADUtils.register();
        ADUtils.login();
        GameReportHelper.onEventLogin("login", true);
        NetHttpUtils.upJuliangData(1);
        // Gender selection opens only for sex "0"; either way this screen finishes.
        if (bean.getUser_info().getSex().equals("0"))
            SelectGenderActivity.toSelectGenderActivity(this);
        finish();
    }
    @OnClick({R.id.close_iv, R.id.sub_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.sub_tv:
                // Resending uses the same stripped number as the first request.
                presenter.sendcode(MobileLoginCodeActivity.this, phone.replaceAll(" ", ""));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources as this screen is destroyed.
        presenter.onDestroy();
    }
}
