/*
 * Carries VIP details in public fields, with is_expire as an int and every expiry value as a
 * string.
 */
package com.zt.detecitve.base.pojo;

public class VipInfo extends BaseBean {
    public String vip_type;
    public int is_expire;
    public String expire_time;
    public String expire_date;
    public String expire_in;

}
