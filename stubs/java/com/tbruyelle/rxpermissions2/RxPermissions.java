// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2), written for this app; not the real library.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/** Asks for runtime permissions through a headless fragment; subscribe on the main thread. */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted (asking the user for the missing ones). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = fragment != null ? fragment.requireContext() : activity;
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // An empty permission list also lands here and emits true; the library throws
            // IllegalArgumentException when no permission is given.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
            Headless headless = (Headless) manager.findFragmentByTag(TAG);
            if (headless == null) {
                headless = new Headless();
                manager.beginTransaction().add(headless, TAG).commitNowAllowingStateLoss();
            }
            headless.ask(missing.toArray(new String[0]), emitter);
        });
    }

    /** Must stay public with a no-argument constructor so the system can recreate it. */
    public static class Headless extends Fragment {
        /**
         * The library's headless fragment calls setRetainInstance(true), but this one is not
         * retained, so a rotation while the system dialog is up loses these emitters and their
         * observables never emit.
         */
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode++;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
