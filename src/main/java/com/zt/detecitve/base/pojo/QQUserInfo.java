/*
 * Carries the QQ identifiers and profile fields of one sign-in, along with an error flag that the
 * receiver checks before reading anything else.
 */
package com.zt.detecitve.base.pojo;

/**
 * QQ sign-in result posted on EventBus; error 0 means signed in.
 */
public class QQUserInfo {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int sex;
    /**
     * Set through setError together with the two ids.
     */
    private int error;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * nickname, headimgurl and sex have no setters, so code outside the class can't change them
     * except by reflection.
     */
    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
