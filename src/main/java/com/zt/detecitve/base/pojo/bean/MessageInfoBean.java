/*
 * Stores two unread-message counts behind plain getters and setters. Both ints start at zero, so a
 * bean that was never set reads as having no unread messages. The setters accept any int,
 * including negatives, without checks.
 */
package com.zt.detecitve.base.pojo.bean;

import com.zt.detecitve.base.pojo.BaseBean;

public class MessageInfoBean extends BaseBean {
    private int self_msg_unread_num;
    private int system_msg_unread_num;

    public int getSelf_msg_unread_num() {
        return self_msg_unread_num;
    }

    public void setSelf_msg_unread_num(int self_msg_unread_num) {
        this.self_msg_unread_num = self_msg_unread_num;
    }

    public int getSystem_msg_unread_num() {
        return system_msg_unread_num;
    }

    public void setSystem_msg_unread_num(int system_msg_unread_num) {
        this.system_msg_unread_num = system_msg_unread_num;
    }
}
