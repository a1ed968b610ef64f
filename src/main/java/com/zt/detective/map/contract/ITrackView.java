/*
 * View callback that receives every track point fetched for one query.
 */
package com.zt.detective.map.contract;

import com.zt.detecitve.base.base.IBaseView;
import com.zt.detecitve.base.pojo.LocationInfo;

import java.util.List;

public interface ITrackView extends IBaseView {
    void getLocationResult(List<LocationInfo> locationPonit);
}
