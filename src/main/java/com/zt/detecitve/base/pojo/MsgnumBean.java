/*
 * Has the same two unread-count fields as MessageNum, declared in swapped order.
 */
package com.zt.detecitve.base.pojo;

public class MsgnumBean extends BaseBean {

    public int system_msg_unread_num;
    public int self_msg_unread_num;
}
