/*
 * Describes one friend message. Ids, uids and timestamps are all kept as Strings, so callers parse
 * numbers themselves. The one exception is do_status, a boxed Integer.
 */
package com.zt.detecitve.base.pojo;

public class FriendMessageInfo extends BaseBean {

    /**
     * 消息id
     */
    public String id;

    /**
     * 关系id
     */
    public String relation_id;

    /**
     * 创建时间 时间戳
     */
    public String create_time;

    /**
     * 发起人uid
     */
    public String send_uid;

    /**
     * 收件人uid
     */
    public String receive_uid;

    /**
     * 发起人头像
     */
    public String avatar;

    /**
     * 发起人昵称
     */
    public String nickname;

    /**
     * 消息类型
     */
    public String type;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 类型id
     */
    public String op_type;

    /**
     * 类型值
     */
    public String op_value;
    /**
     * This is a boxed Integer rather than an int, so it stays null when never set instead of
     * reading as 0.
     */
    public Integer do_status;
    public String read_time;


}
