// Stand-in for the QQ SDK's Tencent (com.tencent.tauth): QQ is not installed here, so sign-in and
// shares answer at once with an error through the listener; a session is valid once a token and an
// openid are set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -1;
    private String accessToken, openId;

    private Tencent() {}

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    public boolean isSessionValid() { return accessToken != null && openId != null; }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(notInstalled());
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) { listener.onError(notInstalled()); }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) { listener.onError(notInstalled()); }

    /** Nothing of QQ's ever comes back here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) { return false; }

    public void setAccessToken(String accessToken, String expiresIn) { this.accessToken = accessToken; }

    public void setOpenId(String openId) { this.openId = openId; }

    public String getAccessToken() { return accessToken; }

    public String getOpenId() { return openId; }

    private static UiError notInstalled() { return new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "QQ is not installed on this device"); }
}
