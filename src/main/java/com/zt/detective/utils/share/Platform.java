package com.zt.detective.utils.share;

/**
 *分享平台
 */
public interface Platform {

    /**
     * Codes are compared by value in each platform's switch, so they must stay distinct.
     */
    int QQ_FRIENDS = 0;//qq平台
    int QZONE = 1;//qq空间
    int WECHAT_FRIENDS = 2;//微信好友
    int WECHAT_CIRCLE = 3;//微信朋友圈
    int DAOFENG_FRIENDS = 4;//发送到私聊or群聊


    int SHARE_TYPE_DEFAULT = 0; //默认分享方式，传统纯文字+url跳转
    int SHARE_TYPE_IMAGE = 1;//直接分享图片


    void share(ShareParam shareParam);

}
