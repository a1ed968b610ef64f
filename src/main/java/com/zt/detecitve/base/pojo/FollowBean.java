/*
 * Wraps a list of FollowInfo entries in its single list field.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class FollowBean extends BaseBean {
    public List<FollowInfo> list;//我的关注列表
}
