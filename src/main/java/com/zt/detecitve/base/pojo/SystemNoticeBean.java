/*
 * Holds one system notice whose sixteen fields are all Strings, including ids, statuses and
 * timestamps. Unlike in FriendMessageInfo, do_status here is a String too.
 */
package com.zt.detecitve.base.pojo;

public class SystemNoticeBean extends BaseBean {
    public String id;
    public String send_uid;
    public String receive_uid;
    public String relation_id;
    public String type;
    public String title;
    public String content;
    public String do_status;
    public String create_time;
    public String read_time;
    public String receive;
    public String expire_time;
    public String avatar;
    public String nickname;
    public String op_type;
    public String op_value;
}
