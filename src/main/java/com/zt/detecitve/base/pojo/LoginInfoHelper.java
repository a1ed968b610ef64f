/*
 * Keeps the signed-in user's session in the default SPUtils preference store, each value under a
 * fixed string key. The stored values are the token, profile fields, VIP fields, unread message
 * counts, a guide flag and the current address. Each save method and its matching read method use
 * the same keys, so renaming a key on one side alone makes the other side read a default. The
 * getters build a fresh bean on every call and do not cache it. Only the token path is
 * synchronized, and clear() resets the session by overwriting values rather than removing them.
 */
package com.zt.detecitve.base.pojo;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zt.detecitve.base.pojo.bean.MessageInfoBean;
import com.zt.detecitve.base.pojo.bean.UserInfoBean;
import com.zt.detecitve.base.pojo.bean.VipInfoBean;

public class LoginInfoHelper {

    /**
     * This must stay equal to the literal "token" that clear() writes, because clear() does not
     * use this constant.
     */
    public static final String TAG_TOKEN = "token";

    /**
     * Passes null, so saveOrGetToken skips the write and only reads, under the same lock that
     * setToken uses.
     */
    public static String getToken() {
        return saveOrGetToken(null);
    }

    /**
     * 是否已登录
     */
    public static Boolean isLogin() {
        // After clear() the stored "" makes this return false.
        String token = SPUtils.getInstance().getString(TAG_TOKEN);
        return !TextUtils.isEmpty(token);
    }

    /**
     * 是否是vip
     */
    public static Boolean isVip() {
        // Returns true only when the stored is_expire is exactly "1". A value of "0", the ""
        // written by clear(), or any other string gives false.
        String is_expire = SPUtils.getInstance().getString("is_expire");
        return is_expire.equals("1");
    }

    /**
     * A null or empty token is ignored and the old token stays, so a logout has to go through
     * clear().
     */
    public static void setToken(String token) {
        saveOrGetToken(token);
    }

    /**
     * Synchronized on the class, so one caller's write and read-back cannot interleave with
     * another getToken or setToken call. For example, setToken("abc") stores "abc" and then
     * returns "abc" from the store.
     */
    private static synchronized String saveOrGetToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SPUtils.getInstance().put(TAG_TOKEN, token);
        }
        return SPUtils.getInstance().getString(TAG_TOKEN);
    }

    /**
     * 保存用户性别
     */
    public static void setSex(String sex) {
        // Updates one profile key that getUserInfoBean reads, without touching the other keys that
        // saveInfo writes.
        SPUtils.getInstance().put("sex", sex);
    }


    /**
     * 保存用户头像
     */
    public static void setAvatar(String avatar) {
        SPUtils.getInstance().put("avatar", avatar);
    }

    /**
     * 保存用户名
     */
    public static void setNickname(String nickname) {
        SPUtils.getInstance().put("nickname", nickname);
    }

    /**
     * Reads the same eight keys that saveInfo writes. Changing the returned bean does not change
     * what is stored.
     */
    public static UserInfoBean getUserInfoBean() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUid(SPUtils.getInstance().getString("uid"));
        userInfoBean.setMobile(SPUtils.getInstance().getString("mobile"));
        userInfoBean.setAvatar(SPUtils.getInstance().getString("avatar"));
        userInfoBean.setAge(SPUtils.getInstance().getString("age"));
        userInfoBean.setBirthday(SPUtils.getInstance().getString("birthday"));
        userInfoBean.setAddress(SPUtils.getInstance().getString("address"));
        userInfoBean.setNickname(SPUtils.getInstance().getString("nickname"));
        // "0" is returned only when sex was never stored. After clear(), the stored "" is returned
        // instead.
        userInfoBean.setSex(SPUtils.getInstance().getString("sex", "0"));
        return userInfoBean;
    }

    /**
     * A null bean is ignored, so the earlier profile values stay in place.
     */
    public static void saveInfo(UserInfoBean infoBean) {
        if (null == infoBean) {
            return;
        }
        SPUtils.getInstance().put("uid", infoBean.getUid());
        SPUtils.getInstance().put("mobile", infoBean.getMobile());
        SPUtils.getInstance().put("avatar", infoBean.getAvatar());
        SPUtils.getInstance().put("age", infoBean.getAge());
        SPUtils.getInstance().put("birthday", infoBean.getBirthday());
        SPUtils.getInstance().put("address", infoBean.getAddress());
        SPUtils.getInstance().put("nickname", infoBean.getNickname());
        SPUtils.getInstance().put("sex", infoBean.getSex());

    }

    /**
     * 获取会员信息
     */
    public static VipInfoBean getVipInfo() {
        // Reads the four keys that saveVipInfo writes. isVip reads is_expire from this same store
        // on its own.
        VipInfoBean vipInfoBean = new VipInfoBean();
        vipInfoBean.setVip_type(SPUtils.getInstance().getString("vip_type"));
        vipInfoBean.setIs_expire(SPUtils.getInstance().getString("is_expire"));
        vipInfoBean.setExpire_time(SPUtils.getInstance().getString("expire_time"));
        vipInfoBean.setExpire_date(SPUtils.getInstance().getString("expire_date"));
        return vipInfoBean;
    }


    public static void saveVipInfo(VipInfoBean vipInfoBean) {
        // A null bean is ignored, so the earlier VIP values stay in place.
        if (null == vipInfoBean) {
            return;
        }
        SPUtils.getInstance().put("vip_type",vipInfoBean.getVip_type());
        SPUtils.getInstance().put("is_expire",vipInfoBean.getIs_expire());
        SPUtils.getInstance().put("expire_time",vipInfoBean.getExpire_time());
        SPUtils.getInstance().put("expire_date",vipInfoBean.getExpire_date());
    }


    public static MessageInfoBean getMessageInfo() {
        MessageInfoBean messageInfoBean = new MessageInfoBean();
        // The unread counts are stored as ints, unlike the profile and VIP fields, which are
        // strings.
        messageInfoBean.setSelf_msg_unread_num(SPUtils.getInstance().getInt("self_msg_unread_num"));
        messageInfoBean.setSystem_msg_unread_num(SPUtils.getInstance().getInt("system_msg_unread_num"));

        return messageInfoBean;
    }


    public static void saveMessageInfo(MessageInfoBean messageInfoBean) {
        // A null bean leaves the stored counts unchanged.
        if (null == messageInfoBean) {
            return;
        }
        SPUtils.getInstance().put("self_msg_unread_num",messageInfoBean.getSelf_msg_unread_num());
        SPUtils.getInstance().put("system_msg_unread_num",messageInfoBean.getSystem_msg_unread_num());
    }

    public static void clear() {
        // Keys are overwritten with "" (the unread counts with 0), not removed. birthday, address,
        // curAddress and isShowGuide are left untouched.
        SPUtils.getInstance().put("token","");
        SPUtils.getInstance().put("uid","");
        SPUtils.getInstance().put("mobile","");
        SPUtils.getInstance().put("nickname","");
        SPUtils.getInstance().put("avatar","");
        SPUtils.getInstance().put("age","");
        SPUtils.getInstance().put("sex","");
        SPUtils.getInstance().put("vip_type","");
        SPUtils.getInstance().put("is_expire","");
        SPUtils.getInstance().put("expire_time","");
        SPUtils.getInstance().put("expire_date","");
        SPUtils.getInstance().put("self_msg_unread_num",0);
        SPUtils.getInstance().put("system_msg_unread_num",0);
    }


    /**
     * 设置app是否是引导页
     */
    public static void setAppStartGuide(boolean appStartGuide) {
        SPUtils.getInstance().put("isShowGuide", appStartGuide);
    }

    /**
     * 返回app是否是引导页
     */
    public static boolean isAppStartGuide() {
        // Returns false when the flag was never saved.
        return SPUtils.getInstance().getBoolean("isShowGuide", false);
    }

    /**
     * 设置当前定位地址
     */
    public static void setCurAddress(String address) {
        // Stored under curAddress, a key separate from the profile address that saveInfo writes.
        SPUtils.getInstance().put("curAddress", address);
    }

    /**
     * 返回当前定位地址
     */
    public static String getCurAddress() {
        return SPUtils.getInstance().getString("curAddress");
    }
}
