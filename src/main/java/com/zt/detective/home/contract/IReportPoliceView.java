/*
 * View callbacks that deliver ReportInfoBean and FollowInfo lists, plus three payload-free signals
 * for completed add, edit and delete.
 */
package com.zt.detective.home.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.ReportInfoBean;

import java.util.List;

public interface IReportPoliceView extends IBaseView{
    void onReportPoliceList(List<ReportInfoBean> list);

    void onGetFollowList(List<FollowInfo> list);

    void onAddReportPolice();

    void onEditReportPolice();
    void onDeleteReportPolice();

}
