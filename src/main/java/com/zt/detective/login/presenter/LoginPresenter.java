/*
 * Drives mobile login. sendcode asks the server for a login SMS code, and downTimer runs a
 * one-minute countdown reported to the view. login posts the number and code and, on success,
 * saves the session before telling the view. Results reach the view through the inherited
 * iBaseView, and onDestroy must be called to stop a running countdown.
 */
package com.zt.detective.login.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import cn.jpush.android.api.JPushInterface;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detective.login.contract.ILoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private CountDownTimer countDownTimer;

    public void login(Context context, String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", code);
        // The JPush registration id of this install is sent along with the credentials.
        map.put("registration_id", JPushInterface.getRegistrationID(context));
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().login(map))
                .subscriber(new ApiObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        // Token, user, VIP and message-count data are stored before the view
                        // callback, so the view can read them from LoginInfoHelper while it
                        // handles the result.
                        LoginInfoHelper.setToken(loginBean.getToken());
                        LoginInfoHelper.saveInfo(loginBean.getUser_info());
                        LoginInfoHelper.saveVipInfo(loginBean.getVip_info());
                        LoginInfoHelper.saveMessageInfo(loginBean.getMessage_num());
                        iBaseView.onLoginResult(loginBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    public void sendcode(Context context, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("event", "login");
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().sendcode(map))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        iBaseView.onSenCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iBaseView.onSenCodeSuccess();
                    }
                });
    }

    public void downTimer() {
        // With no attached view the ticks would have nowhere to go, so no timer is started.
        if (iBaseView == null) {
            return;
        }
        // 60000 ms in 1000 ms steps: the first tick reports about 60000 ms left, then about 59000
        // and so on, with onFinish after one minute.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                iBaseView.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                iBaseView.onFinish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns the most recently created timer, or null if downTimer has not run.
     */
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
