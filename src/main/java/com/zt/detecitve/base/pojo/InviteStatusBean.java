/*
 * Pairs an int invite status with the accepting user's uid.
 */
package com.zt.detecitve.base.pojo;

public class InviteStatusBean extends BaseBean {

    public int status;

    /**
     * 接受者uid
     */
    public int accept_uid;
}
