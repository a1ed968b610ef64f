/*
 * Callbacks a login screen implements to receive the login result, the code-sent notice and the
 * countdown ticks.
 */
package com.zt.detective.login.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.bean.LoginBean;

public interface ILoginView extends IBaseView {

    void onLoginResult(LoginBean loginBean);

    void onSenCodeSuccess();

    void onTick(long millisUntilFinished);

    void onFinish();
}
