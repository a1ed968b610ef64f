/*
 * Holds the share-source tags and wraps another Platform, passing every share call straight to it.
 * It also carries a private helper that turns platform codes into short strings.
 */
package com.zt.detective.utils.share;

/**
 * 装饰者模式
 */
public class PlatformDecorator implements Platform {
    public static final String SOURCE_ROOM = "chat";
    public static final String SOURCE_DYNAMIC = "sns";

    private Platform platform;


    public PlatformDecorator(Platform platform) {
        this.platform = platform;
    }

    @Override
    public void share(ShareParam shareParam) {
        platform.share(shareParam);
    }

    /**
     * Gives "qq_friend", "qq", "wx", "wx_friend" or "dj_friend" for the five known codes. Any
     * other code falls through the switch and yields the empty string.
     */
    private static String platform2String(int platform) {
        String shareType = "";
        switch (platform) {
            case Platform.QQ_FRIENDS:
                shareType = "qq_friend";
                break;
            case Platform.QZONE:
                shareType = "qq";
                break;
            case Platform.WECHAT_CIRCLE:
                shareType = "wx";
                break;
            case Platform.WECHAT_FRIENDS:
                shareType = "wx_friend";
                break;
            case Platform.DAOFENG_FRIENDS:
                shareType = "dj_friend";
                break;
        }
        return shareType;
    }
}
