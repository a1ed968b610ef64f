/*
 * Sends the account cancellation request for the current user and reports success to the attached
 * ICancelAccountView. The request carries only the common token map and runs through RxHttp
 * without a waiting dialog. Failures appear as a short toast of the error message.
 */
package com.zt.detective.me.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detective.me.contract.ICancelAccountView;

import java.util.Map;

public class CancelAccountPresenter extends BasePresenter<ICancelAccountView> {
    /**
     * Context handed to RxHttp for each request.
     */
    private Context context;

    public CancelAccountPresenter(Context context) {
        this.context = context;
    }


    //注销账号
    public void accountCancel() {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().accountCancel(map))
                .subscriber(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The view may have detached before the response arrives; in that case the
                        // callback is skipped.
                        if (iBaseView != null) {
                            iBaseView.ccountCancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
