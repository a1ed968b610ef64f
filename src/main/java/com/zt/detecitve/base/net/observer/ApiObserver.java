package com.zt.detecitve.base.net.observer;

import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.net.ResponseInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * Code 1 goes to onSuccess. Any other code goes to onError with the server's message; -97 to -99
 * mean the session is gone, so the stored login is cleared first.
 */
public abstract class ApiObserver<T> implements Observer<ResponseInfo<T>> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<T> responseInfo) {
        if (responseInfo.code == 1) {
            onSuccess(responseInfo.data);
            return;
        }
        if (responseInfo.code >= -99 && responseInfo.code <= -97) {
            LoginInfoHelper.clear();
        }
        onError(new Exception(responseInfo.msg));
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(BaseApplication.getContext(), e instanceof IOException ? "网络连接失败，请稍后重试" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
