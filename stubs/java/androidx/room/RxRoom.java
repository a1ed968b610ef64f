// Stand-in for androidx.room.RxRoom of room-rxjava2, which is served at no version matching
// room-runtime 2.3.0: only the member LocalPositionInfoDao_Impl calls.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
