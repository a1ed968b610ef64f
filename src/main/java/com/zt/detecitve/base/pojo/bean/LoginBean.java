package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

/**
 * Reply of login and user/info: the session token with the user's profile, VIP state and unread
 * counts.
 */
public class LoginBean extends BaseBean {
    private String token;
    private UserInfoBean user_info;
    private VipInfoBean vip_info;
    private MessageInfoBean message_num;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public VipInfoBean getVip_info() {
        return vip_info;
    }

    public MessageInfoBean getMessage_num() {
        return message_num;
    }
}
