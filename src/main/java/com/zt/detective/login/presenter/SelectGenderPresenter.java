/*
 * Submits the chosen gender to the profile edit endpoint and tells the view when the server
 * accepts it.
 */
package com.zt.detective.login.presenter;

import android.content.Context;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detective.login.contract.IEidtView;

import java.util.Map;

public class SelectGenderPresenter extends BasePresenter<IEidtView> {

    public void editGender(Context context, String sex) {
        // The request starts from the common token parameters; sex is added on top and arrives as
        // "1" or "2" from the gender screen.
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("sex", sex);
        RxHttp.with(context)
                .setShowWaitingDialog(false)
                .setObservable(NetWorkService.getIntances().edit(map))
                .subscriber(new ApiObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only a successful response notifies the view; a failure shows its message.
                        iBaseView.onEditSeccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
