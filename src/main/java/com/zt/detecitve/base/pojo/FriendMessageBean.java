/*
 * Holds a list of FriendMessageInfo messages in its list field.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class FriendMessageBean extends BaseBean {
    public List<FriendMessageInfo> list;
}
