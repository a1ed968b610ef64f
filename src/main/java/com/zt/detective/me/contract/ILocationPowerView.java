/*
 * Marker view contract for the location power screen; it adds nothing to IBaseView.
 */
package com.zt.detective.me.contract;

import com.zt.detecitve.base.base.IBaseView;

public interface ILocationPowerView extends IBaseView {
}
