/*
 * Opens an activity that carries out one QQ action, chosen by the integer "type" extra, and then
 * closes itself. Type 1 logs in, types 2 and 3 call shareToQQ, type 4 publishes to QZone, and any
 * other value finishes at once. Every SDK result goes to QQListener, and the login result comes
 * back through onActivityResult. Login data leaves as a QQUserInfo posted on the default EventBus,
 * so a subscriber has to be registered before this activity starts.
 */
package com.zt.detective.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zt.detecitve.base.pojo.QQUserInfo;
import com.zt.detective.utils.share.QQPlatform;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QQEntryActivity extends Activity {

    final String TAG = "QQEntryActivity";

    Tencent tencent;

    /**
     * QQListener reads this again when the SDK calls back, to tell a login result from a share
     * result.
     */
    int type;

    QQUserInfo qqUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencent = QQPlatform.getTencent();
        initIntent();
    }

    private void initIntent() {
        // A new object for each launch. It is filled either from an existing session or from the
        // login response.
        qqUserInfo = new QQUserInfo();
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initLogin();
        } else if (type == 2) {
            initShareQQ();
        } else if (type == 3) {
            initShareQZone();

        } else if (type == 4) {
            initPublishQZone();
        } else {
            finish();
        }
    }

    private void initLogin() {
        // When the cached session is still valid, the QQ login screen is skipped and the stored
        // token and openid are posted straight away.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", QQListener);
        } else {
            qqUserInfo.setUnionid(tencent.getAccessToken());
            qqUserInfo.setOpenid(tencent.getOpenId());
            EventBus.getDefault().post(qqUserInfo);
            finish();
        }
    }

    private void initShareQQ() {
        // The whole extras bundle, including its "type" key, is passed as the share parameters.
        tencent.shareToQQ(this, getIntent().getExtras(), QQListener);
    }

    private void initShareQZone() {
        tencent.shareToQQ(this, getIntent().getExtras(), QQListener);
    }

    private void initPublishQZone() {
        tencent.publishToQzone(this, getIntent().getExtras(), QQListener);
    }

    //在调用Login的Activity或者Fragment中重写onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned activity result to the QQ SDK, which then calls QQListener with the
        // outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQListener);
    }

    IUiListener QQListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (type == 1) {
                initOpenIdAndToken((JSONObject) response);
            } else if (type == 2 || type == 3|| type==4) {
                ToastUtils.showShort("分享成功！");
                finish();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "errorDetail:" + uiError.errorDetail);
            Log.e(TAG, "errorMessage:" + uiError.errorMessage);
            Log.e(TAG, "errorCode:" + uiError.errorCode);

            if (type == 2 || type == 3 || type==4) {
                ToastUtils.showShort("分享失败！");
            } else {
                ToastUtils.showShort("授权出错！" + uiError.errorMessage);
            }

            finish();
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享成功！");
            finish();
        }
    };

    /**
     * Reads openid, access_token and expires_in from the login JSON and stores them on the Tencent
     * instance, so a later isSessionValid check can pass. If any key is missing, getString throws
     * and error is set to -1. The object is still posted, so the subscriber gets an answer on both
     * paths.
     */
    private void initOpenIdAndToken(JSONObject values) {

        try {
            String openId = values.getString("openid");
            String accessToken = values.getString("access_token");
            String expires = values.getString("expires_in");
            tencent.setAccessToken(accessToken, expires);
            tencent.setOpenId(openId);

            qqUserInfo.setUnionid(accessToken);
            qqUserInfo.setOpenid(openId);
        } catch (JSONException e) {
            e.printStackTrace();
            qqUserInfo.setError(-1);
        }
        EventBus.getDefault().post(qqUserInfo);
        finish();
    }
}
