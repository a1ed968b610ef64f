/*
 * Static entry points over the position DAO. Each call subscribes at once, runs the database work
 * on the io scheduler and, for reads, delivers results on the Android main thread through a
 * callback. The DAO is fetched when the class initializes, so AppDatabase.initDatabase must run
 * before any method here is used.
 */
package com.zt.detecitve.base.db.repository;

import com.zt.detecitve.base.db.AppDatabase;
import com.zt.detecitve.base.db.dao.LocalPositionInfoDao;
import com.zt.detecitve.base.db.tables.LocalPositionTable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LocalPositionRepository {

    /**
     * If getDatabase still returns null, this line throws and class initialization fails.
     */
    private static final LocalPositionInfoDao localPositionDao = AppDatabase.getDatabase().getLocalPositionInfoDao();

    /**
     * The row id is delivered to onSuccess on the main thread and not passed on to the caller.
     */
    public static void saveLocal(LocalPositionTable localPotistionInfo) {
        localPositionDao.insert(localPotistionInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onSuccess(Long rowId) {

            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Reads through getLimitCountInfos, so the callback gets at most three rows. It emits one list
     * and never completes, and an empty table still calls back with an empty list; a null callback
     * is skipped.
     */
    public static void getAll(OnIGetResultCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<LocalPositionTable>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalPositionTable>> emitter) throws Exception {
                List<LocalPositionTable> result = localPositionDao.getLimitCountInfos();
                if (result != null) {
                    emitter.onNext(result);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LocalPositionTable>>() {
            @Override
            public void accept(List<LocalPositionTable> localPotistionInfos) throws Exception {
                if (callback != null) {
                    callback.onGetLocalPositionResult(localPotistionInfos);
                }
            }
        });
    }

    public static void clear(List<LocalPositionTable> positions) {
        // The array is built on the caller's thread, so later changes to positions do not affect
        // what is deleted; a null list throws here.
        LocalPositionTable[] infos = positions.toArray(new LocalPositionTable[positions.size()]);
        // The delete runs when subscribed; no completion or result reaches the caller.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                localPositionDao.deleteLocalPositionInfos(infos);
            }
        }).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * The Long count is unboxed into the callback's long parameter on the main thread; callback is
     * used without a null check.
     */
    public static void getCount(OnIGetCountResultCallback callback) {
        localPositionDao.getCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Long count) {
                callback.onGetCount(count);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
