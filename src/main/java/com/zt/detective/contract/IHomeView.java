package com.zt.detective.contract;

import com.amap.api.location.AMapLocation;
import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.MsgnumBean;

import java.util.List;

public interface IHomeView extends IBaseView {

    void onMsgNumResult(MsgnumBean msgnumBean);

    void onGetFollowList(List<FollowInfo> list);

    void onComplete();

    void onEditFollow();

    void onDeleteFollow();

    void onGetLocaltion(AMapLocation aMapLocation);
}
