/*
 * Shares to QQ friends or QQ zone by building a Bundle from a ShareParam and starting
 * QQEntryActivity with it as extras. The Tencent SDK instance is held statically and created on
 * first use. Checks run before the Activity starts, so bad input throws without opening anything.
 */
package com.zt.detective.utils.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detective.wxapi.QQEntryActivity;

public class QQPlatform implements Platform {
    /**
     * Shared by every QQPlatform and every caller of getTencent(). Once created, it lives for the
     * whole process.
     */
    private static Tencent tencent = null;

    QQPlatform() {
        getTencent();
    }

    /**
     * QQ SDK 实例，该对象主要用于与QQ通信传输数据
     *
     * @return Tencent QQ SDK 实例
     */
    public static Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
        }
        return tencent;
    }

    /**
     * shareParam.context is set by ShareParam.show just before share() runs, so a ShareParam must
     * go through show() to have a context here.
     */
    private void gotoShare(Context context, Bundle bundle) {
        Intent intent = new Intent(context, QQEntryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Missing required fields throw IllegalArgumentException. A shareType other than
     * SHARE_TYPE_DEFAULT or SHARE_TYPE_IMAGE skips both blocks, so no req_type is written.
     */
    private Bundle shareParam2Bundle(ShareParam shareParam) {
        final Bundle params = new Bundle();

        if (shareParam.shareType == Platform.SHARE_TYPE_DEFAULT) {
            if (TextUtils.isEmpty(shareParam.url)) {
                throw new IllegalArgumentException("必需填写这条分享消息被好友点击后的跳转URL");
            }

            if (TextUtils.isEmpty(shareParam.title)) {
                throw new IllegalArgumentException("必需填写分享的标题");
            }
            //分享消息的标题
            params.putString("title", shareParam.title);
            //这条分享消息被好友点击后的跳转URL，必填。
            params.putString("targetUrl", shareParam.url);
            params.putInt("req_type", 1);

        }
        if (shareParam.shareType == Platform.SHARE_TYPE_IMAGE) {
            if (TextUtils.isEmpty(shareParam.imagePath)) {
                throw new IllegalArgumentException("必需填写需要分享的本地图片路径");
            }
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareParam.imagePath);

        }


        //分享的消息摘要
        if (!TextUtils.isEmpty(shareParam.text)) {
            params.putString("summary", shareParam.text);
        }
        //预览图，优先使用网络URL，如果没有网络URL，那么使用本地路径
        if (!TextUtils.isEmpty(shareParam.imageUrl)) {
            params.putString("imageUrl", shareParam.imageUrl);
        } else if (!TextUtils.isEmpty(shareParam.imagePath)) {
            params.putString("imageUrl", shareParam.imagePath);
        }
        //App的名字
        if (!TextUtils.isEmpty(shareParam.appName)) {
            params.putString("appName", shareParam.appName);
        }


        // Only QQ_FRIENDS and QZONE set cflag. Any other platform code leaves it out of the
        // bundle.
        switch (shareParam.platform) {
            case Platform.QQ_FRIENDS:
                params.putInt("cflag", 2);
                break;
            case Platform.QZONE:
                params.putInt("cflag", 1);
                break;
        }
        params.putInt("type", 2);
        return params;
    }

    @Override
    public void share(ShareParam shareParam) {
        gotoShare(shareParam.context, shareParam2Bundle(shareParam));
    }
}
