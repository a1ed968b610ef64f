/*
 * Sends the logout request with the shared token map and, on success, calls logout on the attached
 * ILogOutView. It uses the same RxHttp flow as account cancellation: no waiting dialog, the result
 * body is ignored, and any error is shown as a short toast.
 */
package com.zt.detective.me.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detective.me.contract.ILogOutView;

import java.util.Map;

public class LogoutPresenter extends BasePresenter<ILogOutView> {
    private Context context;

    public LogoutPresenter(Context context) {
        this.context = context;
    }


    //退出登录
    public void logout() {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        RxHttp.with(context).setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().logout(map))
                .subscriber(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Checking iBaseView avoids calling into a view that detached while the
                        // request was in flight.
                        if (iBaseView != null) {
                            iBaseView.logout();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
