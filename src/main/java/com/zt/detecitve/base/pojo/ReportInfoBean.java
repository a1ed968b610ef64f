/*
 * Holds one report entry. id and uid are ints, while create_time, phone, remark_name and avatar
 * are Strings, so the timestamp needs parsing.
 */
package com.zt.detecitve.base.pojo;

public class ReportInfoBean extends BaseBean {

    public int id;

    /**
     * 关注人uid
     */
    public int uid;

    /**
     * 举报时间 时间戳
     */
    public String create_time;

    /**
     * 打电话开关
     */
    public String phone;

    /**
     * 举报备注名称
     */
    public String remark_name;

    /**
     * 举报人头像
     */
    public String avatar;
}
