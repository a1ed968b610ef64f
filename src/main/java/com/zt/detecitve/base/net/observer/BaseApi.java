package com.zt.detecitve.base.net.observer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseApi {
    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     */
    public Observable getObservable(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
