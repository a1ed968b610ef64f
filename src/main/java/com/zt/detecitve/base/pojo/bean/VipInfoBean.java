/*
 * Holds VIP details as strings behind plain getters and setters. Unlike VipInfo, is_expire here is
 * a String and there is no expire_in field. toString prints every field in declaration order, each
 * value wrapped in single quotes.
 */
package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

public class VipInfoBean extends BaseBean {
    private String vip_type;
    private String is_expire;
    /**
     * This field is separate from is_expire: getGetIs_expire and setGetIs_expire read and write
     * only this field, never is_expire.
     */
    private String getIs_expire;
    private String expire_time;
    private String expire_date;

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public String getGetIs_expire() {
        return getIs_expire;
    }

    public void setGetIs_expire(String getIs_expire) {
        this.getIs_expire = getIs_expire;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    @Override
    public String toString() {
        // A field that was never set prints as 'null' inside the quotes, for example
        // vip_type='null', because string concatenation turns null into that text.
        return "VipInfoBean{" +
                "vip_type='" + vip_type + '\'' +
                ", is_expire='" + is_expire + '\'' +
                ", getIs_expire='" + getIs_expire + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", expire_date='" + expire_date + '\'' +
                '}';
    }
}
