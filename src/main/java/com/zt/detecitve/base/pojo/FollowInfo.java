package com.zt.detecitve.base.pojo;

public class FollowInfo extends BaseBean {
    public boolean isVisiableTip = false;
    public int id;//消息id
    public String relation_id;//关系id
    /**
     * create_time is a long, but accept_time and update_time are Strings. Convert each kind
     * separately.
     */
    public long create_time;//创建时间 时间戳
    public String accept_time;//关注时间 时间戳
    public int accept_uid;//关注人
    public String avatar;//关注人头像
    public String remark_name;//关注人备注名称
    public String address_name;//关注人位置名称
    public String address;//关注人地址
    public String mobile;//关注人手机号
    public String lng;//经度
    public String lat;//纬度
    public int is_invite;
    public int invite_uid;
    public String update_time;
}
