/*
 * Callbacks through which VipPresenter delivers its results: the channel and payload of each of
 * its two open-VIP requests, the plan details, and the user info.
 */
package com.zt.detective.me.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.pojo.bean.VipIntroduceBean;

public interface IVIpView extends IBaseView {

   void openVipSucces(String channel, String data);
   void openApliyVipSucces(String channel, String data);
   void vipDeail(VipIntroduceBean vipIntroduceBean);
   void UserInfo(LoginBean loginBean);
}
