package com.zt.detective.utils.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.detecitve.base.utils.LogUtils;
import com.zt.detective.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Shares to WeChat chat or Moments through the WeChat open SDK. share() maps the platform code to
 * a scene, copies the ShareParam into a WeChatShareBean and, if an image URL is given, downloads
 * it on an IO thread. shareWechat then builds a webpage or image message with a 150x150 PNG
 * thumbnail and sends it through the static api. A file at imagePath is decoded on the caller's
 * thread while the bean is built.
 */
public class WeChatShare implements Platform {
    private static final String TAG = "WeChatShare";
    /**
     * Values written to req.scene; share() picks 0 for WECHAT_FRIENDS and 1 for WECHAT_CIRCLE.
     */
    private static final int SHARE_WECHAT_FRIENDS = 0;
    private static final int SHARE_WECHAT_CIRCLE = 1;
    private static final int THUMB_SIZE = 150;


    /**
     * Replaced on every getWXApi() call; shareWechat sends with whichever instance was set last.
     */
    private static IWXAPI api;

    WeChatShare() {
        getWXApi();
    }

    /**
     * Makes and registers a new API object on each call instead of reusing one, and stores it in
     * the static field.
     */
    public static IWXAPI getWXApi() {
        api = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        return api;
    }

    private void shareUrl(ShareParam shareParam, int shareType) {
        WeChatShareBean shareBean = shareParam2WeChatBean(shareParam);
        downBitmap(shareBean, shareType);
    }

    /**
     * An imagePath decodes that file into the bean's bitmap here, on the calling thread. A file
     * that fails to decode leaves the bitmap null.
     */
    private WeChatShareBean shareParam2WeChatBean(ShareParam shareParam) {
        WeChatShareBean shareBean = new WeChatShareBean();
        shareBean.setUrl(shareParam.url);
        shareBean.setImgUrl(shareParam.imageUrl);
        shareBean.setTitle(shareParam.title);
        shareBean.setContent(shareParam.text);
        if (!TextUtils.isEmpty(shareParam.imagePath)) {
            shareBean.setImgPath(shareParam.imagePath);
            shareBean.setImgBitmap(BitmapFactory.decodeFile(shareParam.imagePath));
        }
        return shareBean;
    }

    /**
     * 将 WeChatShareBean 转化为 微信消息，发送到微信接口
     */
    private void shareWechat(WeChatShareBean shareBean, int wxShareType) {
        WXMediaMessage msg;
        // The message kind depends only on imgPath: without it the share is a web link to the
        // bean's url, with it an image built from the bean's bitmap.
        if (TextUtils.isEmpty(shareBean.getImgPath())) {//转化为 网页消息体
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getUrl();//分享的链接
            msg = new WXMediaMessage(webpage);
        } else {//图片消息体
            Bitmap imgBitmap =shareBean.getImgBitmap();
            WXImageObject wxImageObject = new WXImageObject(imgBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = wxImageObject;
        }
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getContent();

        //获取 位图，压缩位图尺寸，再转化为 二进制字节数组
        Bitmap bitmap = shareBean.getImgBitmap();
        // A share with no bitmap from a file or a download uses the round launcher icon as its
        // thumbnail.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_launcher_round);
        }
        // Stretched to exactly 150x150 whatever the source proportions. The scaled copy is
        // recycled inside bmpToByteArray.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (TextUtils.isEmpty(shareBean.getImgPath())) {
            // The transaction is the millisecond time followed by "url" or "img", so each request
            // gets a distinct tag that shows its kind.
            req.transaction = System.currentTimeMillis() + "url";
        } else {
            req.transaction = System.currentTimeMillis() + "img";
        }

        req.message = msg;
        // wxShareType must be one of the SHARE_WECHAT_* values passed in from share().
        req.scene = wxShareType;

        api.sendReq(req);
    }


    /**
     * When imgUrl is set, the downloaded bitmap replaces any bitmap decoded from imagePath. It
     * then supplies both the thumbnail and, for image shares, the image itself.
     */
    private void downBitmap(final WeChatShareBean shareBean, final int shareType) {
        //没有网络图片，直接分享
        if (TextUtils.isEmpty(shareBean.getImgUrl())) {
            shareWechat(shareBean, shareType);
        } else {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = null;
                    try {
                        URL url = new URL(shareBean.getImgUrl());
                        URLConnection conn = url.openConnection();
                        // Read before connect(). A length of -1 (unknown) or 0 takes the default
                        // buffer; a length of 20480 gives a 20480-byte buffer.
                        int file_size = ((HttpURLConnection) conn).getContentLength();
                        conn.connect();

                        InputStream is = conn.getInputStream();
                        //长度未知时使用默认缓冲区大小
                        BufferedInputStream bis = file_size > 0
                                ? new BufferedInputStream(is, file_size) : new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        bis.close();
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any failure above is caught and leaves bitmap null. RxJava 2 turns a null
                    // onNext into an error, so the error consumer below handles it.
                    emitter.onNext(bitmap);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (null != bitmap) {
                                shareBean.setImgBitmap(bitmap);
                                shareWechat(shareBean, shareType);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Nothing is sent to WeChat on this path; the user sees a toast
                            // instead.
                            LogUtils.dDetail(TAG,"图片下载失败");
                            ToastUtils.showShort("图片链接无效，分享失败");
                        }
                    });
        }
    }


    /**
     * PNG is lossless, so the output size depends on the pixels rather than the quality value.
     * With needRecycle true the input bitmap is recycled and must not be used afterwards.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void share(ShareParam shareParam) {
        // Only the two WeChat codes lead to a share. Any other platform code returns without doing
        // anything.
        switch (shareParam.platform) {
            case Platform.WECHAT_FRIENDS:
                shareUrl(shareParam, SHARE_WECHAT_FRIENDS);
                break;
            case Platform.WECHAT_CIRCLE:
                shareUrl(shareParam, SHARE_WECHAT_CIRCLE);
                break;


        }
    }
}
