package com.zt.detecitve.base.base;

/**
 * Holds the view between onAttachedView and onDetachedView; iBaseView is null outside that span.
 */
public class BasePresenter<V extends IBaseView> {

    protected V iBaseView;

    public void onAttachedView(V view) {
        iBaseView = view;
    }

    public void onDetachedView() {
        iBaseView = null;
        onDestory();
    }

    protected void onDestory() {
    }
}
