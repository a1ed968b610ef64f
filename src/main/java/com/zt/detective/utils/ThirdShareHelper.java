/*
 * Collects share parameters into a Bundle and starts QQEntryActivity or WXEntryActivity with them
 * as Intent extras, with one method per share form. from() lazily creates a single instance per
 * process. That instance keeps only a weak reference to the first Activity it was given, plus the
 * app name read once from resources. Every launching method resolves that Activity through the
 * weak reference, so calls must come while it is alive and before destroy() clears it. Null text
 * fields mostly become empty strings, and each method fixes its own req_type and type integers.
 */
package com.zt.detective.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zt.detective.R;
import com.zt.detective.wxapi.QQEntryActivity;
import com.zt.detective.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThirdShareHelper {

    final String TAG = "ThirdShareHelper";


    /**
     * Weak, so the static instance does not keep a finished Activity from being collected; get()
     * returns null once it is collected or cleared.
     */
    private WeakReference<Activity> mActivity;
    private static ThirdShareHelper helper;
    private String APP_NAME;

    private ThirdShareHelper(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
        APP_NAME = mActivity.get().getResources().getString(R.string.app_name);
    }

    /**
     * Double-checked creation under the class lock. The activity argument is ignored once helper
     * exists: from(a) followed by from(b) returns the helper bound to a both times.
     */
    public static ThirdShareHelper from(Activity activity) {
        if (helper == null) {
            synchronized (ThirdShareHelper.class) {
                if (helper == null) {
                    helper = new ThirdShareHelper(activity);
                }
            }
        }
        return helper;
    }

    /**
     * Clears only the reference and keeps the static helper, so a later from() returns this same
     * instance with its Activity gone.
     */
    public void destroy() {
        mActivity.clear();
    }


    /**
     * 显示分享图片的网络路径到QQ好友
     */
    public void shareImageAndText2QQ(String title, String content, String imgUrl, String targetUrl) {
        // A null title returns silently and launches nothing; a null content becomes an empty
        // summary.
        if (title == null) return;
        Bundle params = new Bundle();
        params.putString("targetUrl", targetUrl);
        params.putString("title", title != null ? title : "");
        params.putString("imageUrl", imgUrl);
        params.putString("summary", content != null ? content : "");
        params.putString("appName", APP_NAME);
        params.putInt("req_type", 1);
        params.putInt("type", 2);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    /**
     * 分享本地图片（分享图片和文字）
     */
    public void shareLocalImageAndText2QQ(String title, String content, String imageLocalUrl, String targetUrl) {
        // Same Bundle as shareImageAndText2QQ, except the image goes under imageLocalUrl as a
        // local path instead of imageUrl.
        if (title == null) return;
        Bundle params = new Bundle();
        params.putString("targetUrl", targetUrl);
        params.putString("title", title != null ? title : "");
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("summary", content != null ? content : "");
        params.putString("appName", APP_NAME);
        params.putInt("req_type", 1);
        params.putInt("type", 2);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    public void shareImage2QQ(final String imageLocalUrl) {
    }

    /**
     * 分享到QQ好友-仅图片
     */
    public void shareLocalImage2QQ(String imageLocalUrl) {
        // Image-only form with no title, target URL or app name, a fixed summary and req_type 5
        // rather than 1.
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("summary", "仅图片模式");
        params.putInt("req_type", 5);
        params.putInt("type", 2);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    /**
     * 分享网络图片链接到QZone
     */
    public void share2QZone(String title, String content, String imageUrl, String jumpUrl) {
        Bundle params = new Bundle();
        params.putString("targetUrl", jumpUrl);
        params.putString("title", title != null ? title : "");
        // QZone gets its image under imageUrl as a one-element string list rather than a plain
        // string; a null imageUrl still gives a list of size one.
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(imageUrl);
        params.putStringArrayList("imageUrl", imgs);
        params.putString("summary", content != null ? content : "");
        params.putString("appName", APP_NAME);
        params.putInt("req_type", 1);
        params.putInt("type", 3);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    public void share2QZone(String title, String content) {
    }


    /**
     * 分享页面截图到QZone
     */
    public void publish2QZone(String imageUrl, String text) {
        Bundle params = new Bundle();
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(imageUrl);
        params.putStringArrayList("imageUrl", imgs);
        // text is not defaulted here, so a null stays null in the Bundle.
        params.putString("summary", text);
        params.putInt("req_type", 3);
        params.putInt("type", 4);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    /**
     * 分享网络资源到微信、朋友圈
     */
    public void shareImageAndText(String title, String content, String imgUrl, String jumpUrl, int shareType) {
        Bundle params = new Bundle();
        params.putString("targetUrl", jumpUrl);
        params.putString("title", title != null ? title : "");
        params.putString("imageUrl", imgUrl);
        params.putString("summary", content != null ? content : "");
        params.putString("appName", APP_NAME);
        params.putInt("req_type", 1);
        // The caller chooses type here, unlike the QQ methods that fix it; this is the only method
        // that launches WXEntryActivity.
        params.putInt("type", shareType);
        mActivity.get().startActivity(new Intent(mActivity.get(), WXEntryActivity.class).putExtras(params));
    }


    /**
     * 分享本地图片和文字
     */
    private void shareLocalImageAndText(String title, String content, String imageLocalUrl, String jumpUrl, int shareType) {
        // Private variant with a caller-chosen type and a local image path; it launches
        // QQEntryActivity, not WXEntryActivity.
        Bundle params = new Bundle();
        params.putString("targetUrl", jumpUrl);
        params.putString("title", title != null ? title : "");
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("summary", content != null ? content : "");
        params.putString("appName", APP_NAME);
        params.putInt("req_type", 1);
        params.putInt("type", shareType);
        mActivity.get().startActivity(new Intent(mActivity.get(), QQEntryActivity.class).putExtras(params));
    }


    /**
     * 图片下载到本地后下一步监听
     */
    public interface OnDownLoadNextListener {
        void onNext(String s);
    }

}
