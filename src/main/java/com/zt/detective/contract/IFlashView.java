package com.zt.detective.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.FirstBean;

public interface IFlashView extends IBaseView {

    void onGetFirstResult(FirstBean bean);

    void onGetFirstError();
}
