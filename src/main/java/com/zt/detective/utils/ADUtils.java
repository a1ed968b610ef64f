/*
 * Static hooks into the GDTAction SDK: init starts it with an action set id and key, and login
 * sets the logged-in user's uid as the unique id. The other methods log START_APP or REGISTER
 * actions.
 */
package com.zt.detective.utils;

import com.qq.gdt.action.GDTAction;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.LoginBean;

public class ADUtils {

    public static void init() {
        GDTAction.init(BaseApplication.getContext(), "YOUR_GDT_ACTION_SET_ID", "YOUR_GDT_SECRET_KEY");
    }

    public static void login() {
        if (LoginInfoHelper.isLogin()) {
            GDTAction.setUserUniqueId(LoginInfoHelper.getUserInfoBean().getUid());
        }
    }

    public static void startUp() {
        GDTAction.logAction("START_APP");
    }

    public static void register() {
        GDTAction.logAction("REGISTER");
    }

    public static void register(LoginBean loginBean) {
        // REGISTER is logged only when the user info's sex field is "0"; otherwise nothing
        // happens.
        if (loginBean.getUser_info().getSex().equals("0"))
            GDTAction.logAction("REGISTER");
    }
}
