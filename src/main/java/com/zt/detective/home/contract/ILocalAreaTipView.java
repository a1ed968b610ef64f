/*
 * View callbacks that deliver OutInBean lists through two methods, plus a payload-free loadEnd
 * signal.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.OutInBean;

import java.util.List;

public interface ILocalAreaTipView extends IBaseView{
    void getLocalArea(List<OutInBean> list);

    void loadLocalArea(List<OutInBean> list);

    void loadEnd();
}
