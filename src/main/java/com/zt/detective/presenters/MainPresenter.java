/*
 * Sends a test push request with fixed values behind a waiting dialog; the response is ignored and
 * the attached view is never called.
 */
package com.zt.detective.presenters;

import android.content.Context;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detective.contract.IMainView;

import java.util.Map;

public class MainPresenter extends BasePresenter<IMainView> {

    private Context context;

    public MainPresenter(Context context) {
        this.context = context;
    }

    /**
     * 试验推送
     */
    public void push(){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        // location_id, title and content are fixed literals, so every call sends the same push
        // request regardless of any caller state.
        tokenMap.put("location_id","8");
        tokenMap.put("title","位置变动提醒");
        tokenMap.put("content","张三于19：34离开【公司的位置范围】");
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().push(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    // Success does nothing, and errors go only to ApiObserver's own handling.
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                });
    }
}
