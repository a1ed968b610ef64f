/*
 * Nests FriendMessageBean objects, which gives a list of message lists.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class FriendMessageListBean extends BaseBean {
    public List<FriendMessageBean> list;
}
