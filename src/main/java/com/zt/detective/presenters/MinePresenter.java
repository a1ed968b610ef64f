/*
 * Loads the user's profile, lets the user pick one image from the gallery and uploads it as the
 * avatar, and saves nickname or avatar changes. The avatar path runs selectorPic, then upLoadPic,
 * then setEditInfo with an empty name, so only the avatar field is sent. Each call takes its
 * context as an argument instead of keeping one stored. Results reach the view through UserInfo
 * and EidtInfo.
 */
package com.zt.detective.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.glide.GlideEngine;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.PathBean;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.contract.IMineView;

import java.util.List;
import java.util.Map;

public class MinePresenter  extends BasePresenter<IMineView> {


    public void getUserInfo(Context context) {
        Map<String, String> tokenMap =  CommonParams.getInstances().getTokenMap();
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().userInfo(tokenMap))
                .subscriber(new ApiObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        iBaseView.UserInfo(bean);
                    }

                    // onError neither calls super nor notifies the view, so a failed load leaves
                    // the view as it was.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 上传图片
     * @param imagePath
     */
    private void upLoadPic(Context context, String imagePath) {
        // An empty path stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showToast(context,"文件地址为空，请重新选择！");
            return;
        }
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().uploadFile(imagePath))
                .subscriber(new ApiObserver<PathBean>() {
                    @Override
                    public void onSuccess(PathBean bean) {
                        // The empty name keeps nickname out of the request, so only the avatar is
                        // updated; for example, a returned path p sends just avatar=p.
                        setEditInfo(context,"",bean.path);
                    }

                });
    }


    public void selectorPic(Activity context) {
        String format;
        // On Android Q and later the format is given as a MIME type; on earlier versions it is
        // given as a file extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            format = "image/jpeg";
        } else {
            format = ".jpg";
        }
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .isCompress(true)
                .circleDimmedLayer(true)
                .maxSelectNum(1)
                .imageFormat(format)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // When compression produced no path, the Android Q copy path is used
                        // instead, so iconPath falls back to it. If both are empty, upLoadPic
                        // stops with its toast.
                        for (LocalMedia media : result) {
                            if (TextUtils.isEmpty(media.getCompressPath())){
                                media.setCompressPath(media.getAndroidQToPath());
                            }
                        }
                        // result.get(0) needs at least one item; with maxSelectNum(1), the first
                        // item is the only pick.
                        String iconPath = result.get(0).getCompressPath();
                        upLoadPic(context, iconPath);
                    }

                    @Override
                    public void onCancel() {                    }
                });
    }


    /**
     * 更新信息
     */
    public void setEditInfo(Context context, String name, String icon) {
        Map<String, String> tokenMap =  CommonParams.getInstances().getTokenMap();
        // Only non-empty values are sent: setEditInfo(ctx, "abc", "") sends nickname alone, and
        // two empty values send just the common token map.
        if (!TextUtils.isEmpty(name)){
            tokenMap.put("nickname",name);
        }
        if (!TextUtils.isEmpty(icon)){
            tokenMap.put("avatar",icon);
        }
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().edit(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        iBaseView.EidtInfo();
                    }

                    // On failure EidtInfo is not called; ApiObserver shows the error.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }




}
