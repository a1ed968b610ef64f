/*
 * Fetches the out-in list once and passes it to the view, with the waiting dialog shown while the
 * request runs.
 */
package com.zt.detective.home.presenter;

import android.content.Context;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.OutInBean;
import com.zt.detecitve.base.pojo.OutInListBean;
import com.zt.detective.home.contract.IOutInView;

import java.util.List;
import java.util.Map;

public class OutInPresenter extends BasePresenter<IOutInView> {


    private Context context;

    public OutInPresenter(Context context) {
        this.context = context;
    }

    /**
     * Sends only the token map, with no page or uid keys, unlike the same outInList call in
     * LocalAreaTipPresenter.
     */
    public void getOutInInfo() {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().outInList(map))
                .subscriber(new ApiObserver<OutInListBean>() {
                    @Override
                    public void onSuccess(OutInListBean outInListBean) {
                        List<OutInBean> list = outInListBean.list;
                        // A null list produces no view callback, so the view keeps whatever it
                        // showed before.
                        if (list != null) {
                            iBaseView.getOutInList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
