/*
 * Wraps a list of SystemNoticeBean records in its list field.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class NoticeBean extends BaseBean {
    public List<SystemNoticeBean> list;
}
