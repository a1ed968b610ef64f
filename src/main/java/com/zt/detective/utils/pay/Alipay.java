package com.zt.detective.utils.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Alipay payment of the server's order string; the result status is mapped to the callback on
 * the main thread.
 */
public class Alipay {

    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private final Context context;
    private final String orderInfo;
    private final AlipayResultCallBack callback;

    public Alipay(Context context, String orderInfo, AlipayResultCallBack callback) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void doPay() {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new PayTask((Activity) context).payV2(orderInfo, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> result) {
                String status = result.get("resultStatus");
                if ("9000".equals(status)) {
                    callback.onSuccess();
                } else if ("8000".equals(status) || "6004".equals(status)) {
                    callback.onDealing();
                } else if ("6001".equals(status)) {
                    callback.onCancel();
                } else if ("6002".equals(status)) {
                    callback.onError(ERROR_NETWORK);
                } else if ("4000".equals(status)) {
                    callback.onError(ERROR_PAY);
                } else {
                    callback.onError(ERROR_RESULT);
                }
            }
        });
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
