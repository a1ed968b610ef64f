/*
 * Bundles the login result into one object: the token, user and VIP records, an app upgrade
 * record, the followed locations and an int ad switch. toString nests each member's own toString,
 * so a null member prints as "null".
 */
package com.zt.detecitve.base.pojo;

import com.zt.detecitve.base.pojo.bean.UserInfoBean;
import com.zt.detecitve.base.pojo.bean.VipInfoBean;

import java.util.List;

/**
 * token 等数据
 */
public class FirstBean extends BaseBean {
    public String token;
    public UserInfoBean user_info;
    public VipInfoBean vip_info;
    public AppVersionBean app_upgrade;//app版本更新
    public List<FirstFollowLocation> follow_location;
    public int ad_switch;

    @Override
    public String toString() {
        return "FirstBean{" +
                "token='" + token + '\'' +
                ", user_info=" + user_info +
                ", vip_info=" + vip_info +
                ", app_upgrade=" + app_upgrade +
                ", follow_location=" + follow_location +
                ", ad_switch=" + ad_switch +
                '}';
    }
}
