package com.zt.detecitve.base;

/**
 * Pages opened in HtmlActivity (shipped as local assets) and the invite share texts.
 */
public class Constants {
    public static final String APP_AGREEMENT = "file:///android_asset/agreement.html";
    public static final String PRIVATE_USER_AGREEMENT = "file:///android_asset/privacy.html";
    public static final String ACCOUNT_CANCEL = "file:///android_asset/account_cancel.html";

    public static final String url = "https://www.share-site.example";
    public static final String title = "快来和我互相守护位置";
    public static final String text = "下载App，添加我为好友，随时查看彼此的位置";
}
