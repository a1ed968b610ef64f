package com.zt.detecitve.base.pojo;

/**
 * 关注位置列表
 */
public class FollowLocationInfo extends BaseBean {
    /**
     * isOpen is the only field with an initial value, and it starts at 0.
     */
    public int isOpen = 0;
    public int id;//关注编号
    public int uid;//操作用户
    public int follow_uid;//被关注的uid
    public String lng;//位置中心点经度
    public String lat;//位置中心点纬度
    public int range;//距离范围
    public String address_name;//地址名字
    public String address;//地址描述
    public int status;
}
