/*
 * Fetches paged out-in entries for a given uid from the outInList endpoint and hands them to the
 * view. getLcalArea loads the first page and loadLcalArea loads the ones after it. Both share the
 * page counter: the first resets it to 1 and the second advances it. Both show the waiting dialog.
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
import com.zt.detective.home.contract.ILocalAreaTipView;

import java.util.List;
import java.util.Map;

public class LocalAreaTipPresenter extends BasePresenter<ILocalAreaTipView> {


    private Context context;

    public LocalAreaTipPresenter(Context context) {
        this.context = context;
    }

    /**
     * Page last requested. The uid is not stored, so callers must pass the same id to getLcalArea
     * and loadLcalArea to page through one list.
     */
    private int page = 1;

    /**
     * Starts over at page 1 for the given uid. A null list from the server produces no view
     * callback.
     */
    public void getLcalArea(String id) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        page = 1;

        map.put("page", String.valueOf(page));
        map.put("uid", id);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().outInList(map))
                .subscriber(new ApiObserver<OutInListBean>() {
                    @Override
                    public void onSuccess(OutInListBean bean) {
                        List<OutInBean> list = bean.list;
                        if (list != null) {
                            iBaseView.getLocalArea(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests the next page. After getLcalArea, successive calls request pages 2, 3 and so on. A
     * null list ends paging through loadEnd.
     */
    public void loadLcalArea(String id) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();

        // Incremented before the request and lowered again only if the request fails, not when the
        // reply ends paging.
        page++;

        map.put("page", String.valueOf(page));
        map.put("uid", id);

        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().outInList(map))
                .subscriber(new ApiObserver<OutInListBean>() {
                    @Override
                    public void onSuccess(OutInListBean bean) {
                        List<OutInBean> list = bean.list;
                        if (list != null) {
                            iBaseView.loadLocalArea(list);
                        } else {
                            iBaseView.loadEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back so a retry asks for the same page. A failure on page 2 brings
                        // the counter back to 1.
                        page--;
                    }
                });
    }
}
