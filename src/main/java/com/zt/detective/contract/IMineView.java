package com.zt.detective.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.bean.LoginBean;

public interface IMineView extends IBaseView {

    void UserInfo(LoginBean bean);

    void EidtInfo();
}
