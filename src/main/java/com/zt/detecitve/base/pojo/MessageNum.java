/*
 * Carries two int unread counts, one for system messages and one for self messages.
 */
package com.zt.detecitve.base.pojo;

public class MessageNum extends BaseBean {
    public int system_msg_unread_num;
    public int self_msg_unread_num;
}
