package com.zt.detective.utils.share;

/**
 * Picks the platform a share goes to: QQ for the QQ codes, WeChat for the others.
 */
public class PlatformFactory {

    public static PlatformDecorator getPlatformDecorator(int platform) {
        if (platform == Platform.QQ_FRIENDS || platform == Platform.QZONE) {
            return new PlatformDecorator(new QQPlatform());
        }
        return new PlatformDecorator(new WeChatShare());
    }
}
