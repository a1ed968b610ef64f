/*
 * Has two parts: a runner for one request and a Retrofit builder. The runner holds a context, a
 * dialog flag and the observable to run, and subscriber subscribes whatever setObservable stored,
 * so setObservable must be called first. NetworkApiBuilder collects a converter and query
 * parameters. Its build makes an OkHttp client whose interceptor appends those parameters to the
 * URL of each request, then sets the base URL and the RxJava2 call adapter.
 */
package com.zt.detecitve.base.net;

import android.app.Activity;
import android.content.Context;

import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.R;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.widget.loading.dialog.WaitingDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Runs one request for a screen: RxHttp.with(context).setObservable(..).subscriber(..). The
 * waiting dialog is shown for Activity contexts only, until the request ends.
 */
public class RxHttp {

    private final Context context;
    /**
     * Defaults to true, so the dialog shows unless a caller turns it off.
     */
    private boolean showWaitingDialog = true;
    private Observable observable;

    private RxHttp(Context context) {
        this.context = context;
    }

    public static RxHttp with(Context context) {
        return new RxHttp(context);
    }

    public RxHttp setShowWaitingDialog(boolean showWaitingDialog) {
        this.showWaitingDialog = showWaitingDialog;
        return this;
    }

    public RxHttp setObservable(Observable observable) {
        this.observable = observable;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void subscriber(ApiObserver apiObserver) {
        // A dialog needs an Activity window that is not finishing; an application or service
        // context gets no dialog even when the flag is set.
        final WaitingDialog dialog = showWaitingDialog && context instanceof Activity && !((Activity) context).isFinishing()
                ? new WaitingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        // doFinally runs after success, after error and on disposal, so the dialog closes however
        // the request ends; dismiss needs the main thread, which holds when the observable came
        // from BaseApi.getObservable.
        observable.doFinally(new Action() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).subscribe(apiObserver);
    }

    /**
     * Builds the Retrofit for the API at the base URL setting (R.string.base_url), adding the
     * dynamic parameters to the query of every request.
     */
    public static class NetworkApiBuilder {

        private Converter.Factory convertFactory;
        /**
         * A later addDynamicParameter call with the same key replaces the earlier value.
         */
        private final Map<String, String> dynamicParameter = new HashMap<>();

        public NetworkApiBuilder setConvertFactory(Converter.Factory convertFactory) {
            this.convertFactory = convertFactory;
            return this;
        }

        public NetworkApiBuilder addDynamicParameter(Map<String, String> parameter) {
            dynamicParameter.putAll(parameter);
            return this;
        }

        public Retrofit build() {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    // The interceptor reads the map on each request, so parameters added after
                    // build still reach later requests.
                    for (Map.Entry<String, String> entry : dynamicParameter.entrySet()) {
                        // Appends rather than replaces, so a key the URL already has is sent
                        // twice; example: {token=abc} turns /user/info?page=1 into
                        // /user/info?page=1&token=abc.
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
                }
            }).build();
            // setConvertFactory must be called before build; the base URL is read through
            // BaseApplication, so its onCreate must already have run.
            return new Retrofit.Builder()
                    .baseUrl(BaseApplication.getContext().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(convertFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }
}
