/*
 * A mutable profile record with a getter and a setter for each field. Every field, including age
 * and birthday, is a String, so no number or date parsing happens here.
 */
package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

/**
 * The user's profile; sex is "0" unset, "1" male, "2" female.
 */
public class UserInfoBean extends BaseBean {
    /**
     * A String, so ids must be compared with equals, not ==.
     */
    private String uid;
    private String mobile;
    private String avatar;
    /**
     * Not a number: callers must parse it and handle null or empty values themselves.
     */
    private String age;
    /**
     * No date format is enforced here.
     */
    private String birthday;
    private String address;
    private String nickname;
    private String sex;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Stores any string; nothing here limits it to 0, 1 or 2.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
