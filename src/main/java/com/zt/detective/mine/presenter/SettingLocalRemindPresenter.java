/*
 * Loads the followed users and one user's place reminders, and saves edits to a reminder, all
 * without a waiting dialog. Each call starts from the common token map, adds its own fields, and
 * passes the result straight to the attached view through followList, followTipList or
 * eidtsuccess. On failure only ApiObserver's error handling runs, so the view keeps whatever it
 * last showed.
 */
package com.zt.detective.mine.presenter;

import android.content.Context;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.FollowBean;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detecitve.base.pojo.FollowLocationList;
import com.zt.detective.mine.contract.ISettingLocalRemindView;

import java.util.Map;

public class SettingLocalRemindPresenter extends BasePresenter<ISettingLocalRemindView> {


    private Context context;
    private int page = 1;

    public SettingLocalRemindPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取跟随列表
     */
    public void getFollowInfo(){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();

        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().followList(tokenMap))
                .subscriber(new ApiObserver<FollowBean>() {
                    @Override
                    public void onSuccess(FollowBean bean) {
                        // bean.list is passed on exactly as received, so the view must cope with
                        // whatever the server put there, including an empty list or null.
                        iBaseView.followList(bean.list);
                    }


                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                    }
                });


    }

    /**
     * 获取地点提醒列表
     */
    public void getFollowLocationList(String followUid){
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        // follow_uid selects whose reminders come back; the caller's string is sent as given, with
        // no checks.
        tokenMap.put("follow_uid", followUid);
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().followLocationList(tokenMap))
                .subscriber(new ApiObserver<FollowLocationList>() {
                    @Override
                    public void onSuccess(FollowLocationList bean) {
                        iBaseView.followTipList(bean.list);
                    }


                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                    }
                });
    }

    /**
     * 地点修改编辑
     */
    public void eidt(FollowLocationInfo info){
        // Sends every field together with the id, so a status change, such as the one the
        // adapter's switch icon reflects, is saved only along with the rest of the record as info
        // holds it.
        Map<String, String> tokenMap = CommonParams.getInstances().getTokenMap();
        tokenMap.put("id", String.valueOf(info.id));
        tokenMap.put("address_name", info.address_name);
        tokenMap.put("address", info.address);
        tokenMap.put("range", String.valueOf(info.range));
        tokenMap.put("lat", info.lat);
        tokenMap.put("lng", info.lng);
        tokenMap.put("status", String.valueOf(info.status));
        RxHttp.with(context)
                .setShowWaitingDialog(false)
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

}
