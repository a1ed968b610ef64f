/*
 * Holds a list of FriendMessageBean objects under the field data.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class MessageBean extends BaseBean {
    public List<FriendMessageBean> data;
}
