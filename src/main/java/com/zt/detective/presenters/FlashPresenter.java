/*
 * Makes the startup request that trades the stored token for a new one.
 * BaseApplication.instance.isRequestHttp is set true before the request and set false again in
 * onError and onComplete, so other code can read it as a request-in-flight flag. On success the
 * FirstBean goes to the view, then the new token and the upgrade info are stored. On failure the
 * view is told through onGetFirstError.
 */
package com.zt.detective.presenters;

import android.content.Context;

import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.FirstBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.MyApplication;
import com.zt.detective.contract.IFlashView;
import com.zt.detective.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FlashPresenter extends BasePresenter<IFlashView> {

    private Context context;

    public FlashPresenter(Context context) {
        this.context = context;
    }

    /**
     *  启动请求，用当前token换取新的token
     */
    public void first() {
        BaseApplication.instance.isRequestHttp = true;
        // A fresh map holding only the token is sent, not the common token map the other
        // presenters use.
        Map<String, String> map = new HashMap<>();
        String token =  LoginInfoHelper.getToken();
        map.put("token", token);
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().first(map))
                .subscriber(new ApiObserver<FirstBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseApplication.instance.isRequestHttp = false;
                        Logger.i("flash","onError=========");
                        // The view may already be detached when the response arrives, so both
                        // callbacks check for it. The flag is still reset either way.
                        if (iBaseView != null) {
                            iBaseView.onGetFirstError();
                        }
                    }

                    @Override
                    public void onSuccess(FirstBean bean) {
                        // The new token and upgrade info are saved after onGetFirstResult, so the view
                        // still sees the old token during that call, and also when no view is
                        // attached any more.
                        if (iBaseView != null){
                            iBaseView.onGetFirstResult(bean);
                        }
                        // A null bean leaves the stored token and the stored upgrade info
                        // unchanged.
                        if (bean != null){
                            LoginInfoHelper.setToken(bean.token);
                            MyApplication.instance.setAppUpgrade(bean.app_upgrade); // 记录升级信息
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        BaseApplication.instance.isRequestHttp = false;
                    }
                });
    }
}
