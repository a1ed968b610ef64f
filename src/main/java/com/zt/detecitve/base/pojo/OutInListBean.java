/*
 * Wraps a list of OutInBean records under the field list.
 */
package com.zt.detecitve.base.pojo;

import java.util.List;

public class OutInListBean extends BaseBean {
    public List<OutInBean> list;
}
