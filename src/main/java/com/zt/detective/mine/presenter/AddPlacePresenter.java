/*
 * Sends a new place reminder for a followed user to the server and, on success, tells the attached
 * view through addPlace. The request starts from the common token map and adds the place fields. A
 * waiting dialog is shown while it runs, and on failure only ApiObserver's error handling runs, so
 * the view is not called.
 */
package com.zt.detective.mine.presenter;

import android.content.Context;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detective.mine.contract.IAddPlaceView;

import java.util.Map;

public class AddPlacePresenter extends BasePresenter<IAddPlaceView> {

    private Context context;

    public AddPlacePresenter(Context context) {
        this.context = context;
    }

    /**
     * addressName is sent as address_name in place of info.address_name, and no id is sent, only
     * follow_uid.
     */
    public void addPlac(String addressName, FollowLocationInfo info){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("follow_uid", String.valueOf(info.follow_uid));
        tokenMap.put("address_name", addressName);
        tokenMap.put("address", info.address);
        tokenMap.put("range", String.valueOf(info.range));
        // lat and lng are Strings, since EditPlacePresenter puts them into the map directly, so
        // the concatenation leaves their values unchanged; a null value would be sent as the text
        // null.
        tokenMap.put("lat", info.lat + "");
        tokenMap.put("lng", info.lng + "");
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().addPlace(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        iBaseView.addPlace();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }




}
