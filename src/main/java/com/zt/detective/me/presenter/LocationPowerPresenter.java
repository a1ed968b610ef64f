/*
 * Presenter for ILocationPowerView with no behaviour beyond BasePresenter.
 */
package com.zt.detective.me.presenter;

import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detective.me.contract.ILocationPowerView;

public class LocationPowerPresenter extends BasePresenter<ILocationPowerView> {

}
