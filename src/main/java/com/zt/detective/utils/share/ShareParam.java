/*
 * Collects the content of one share through chained setters, then show() dispatches it. show()
 * stores the context, logs the object, asks PlatformFactory for a decorator for the platform code
 * and calls share on it. Fields are package-private so the platform classes read them directly.
 * show() must be the last call, because the context is only set there.
 */
package com.zt.detective.utils.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;

public class ShareParam {
    /**
     * Not set by any setter; it is assigned only in show().
     */
    Context context;
    //平台
    int platform;
    //分享方式
    int shareType;
    //分享标题
    String title;
    //小标题
    String text;
    //跳转url
    String url;
    //预览图url
    String imageUrl;


    //应用名称
    String appName;
    //分享的本地图片路径
    String imagePath;
    //位图
    Bitmap imageBt;
    //分享来源，区分聊天室分享和动态分享，提供了  PlatformDecorator.SOURCE_DYNAMIC  和 PlatformDecorator.SOURCE_ROOM 常量选择即可
    String shareSource;

    public ShareParam setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public ShareParam setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareParam setText(String text) {
        this.text = text;
        return this;
    }

    public ShareParam setBitmap(Bitmap bitmap) {
        imageBt = bitmap;
        return this;
    }

    public ShareParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareParam setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareParam setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ShareParam setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ShareParam setShareSource(String shareSource) {
        this.shareSource = shareSource;
        return this;
    }

    /**
     * Each call shares again with the current field values. LogUtils.v prints toString(), which
     * leaves out context, the bitmap and shareSource.
     */
    public void show(Context context) {
        this.context = context;
        LogUtils.v(this);
        PlatformDecorator platformDecorator = PlatformFactory.getPlatformDecorator(platform);
        platformDecorator.share(this);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public Bitmap getImageBt() {
        return imageBt;
    }

    @Override
    public String toString() {
        return "ShareParam{" +
                "platform=" + platform +
                ", shareType=" + shareType +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
