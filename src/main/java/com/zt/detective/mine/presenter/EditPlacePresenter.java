/*
 * Saves changes to an existing place reminder or deletes one, each behind a waiting dialog, and
 * reports success to the attached view through eidtsuccess or deleteSuccess. Both calls start from
 * the common token map. On failure only ApiObserver's error handling runs and the view is not
 * told.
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
import com.zt.detective.mine.contract.IEditPlaceView;

import java.util.Map;

public class EditPlacePresenter extends BasePresenter<IEditPlaceView> {


    private Context context;

    public EditPlacePresenter(Context context) {
        this.context = context;
    }

    /**
     * Sends the full record keyed by id, including status, so every field is set to what info
     * currently holds. SettingLocalRemindPresenter.eidt sends the same fields but shows no waiting
     * dialog.
     */
    public void eidtPlac(FollowLocationInfo info){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("id", String.valueOf(info.id));
        tokenMap.put("address_name", info.address_name);
        tokenMap.put("address", info.address);
        tokenMap.put("range", String.valueOf(info.range));
        tokenMap.put("lat", info.lat);
        tokenMap.put("lng", info.lng);
        tokenMap.put("status", String.valueOf(info.status));
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().editPlace(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        iBaseView.eidtsuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only the id is added, so deletion needs just the record's id and none of the place's other
     * fields.
     */
    public void deletePlac(int id){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("id", String.valueOf(id));
        RxHttp.with(context)
                .setShowWaitingDialog(true)
                .setObservable(NetWorkService.getIntances().deletePlace(tokenMap))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        iBaseView.deleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



}
