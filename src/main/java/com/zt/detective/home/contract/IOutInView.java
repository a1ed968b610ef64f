/*
 * Single view callback receiving a list of OutInBean records, with no paging signals.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.OutInBean;

import java.util.List;

public interface IOutInView extends IBaseView {
    void getOutInList(List<OutInBean> list);
}
