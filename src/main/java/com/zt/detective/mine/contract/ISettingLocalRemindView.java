/*
 * View callbacks for the followed-users list, one user's place reminder list, and a successful
 * place edit.
 */
package com.zt.detective.mine.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.FollowLocationInfo;

import java.util.List;

public interface ISettingLocalRemindView extends IBaseView {

    void followList(List<FollowInfo> list);

    void followTipList(List<FollowLocationInfo> list);

    void eidtsuccess();
}
