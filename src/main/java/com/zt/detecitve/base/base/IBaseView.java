package com.zt.detecitve.base.base;

/**
 * Marker for the views a BasePresenter reports to.
 */
public interface IBaseView {
}
