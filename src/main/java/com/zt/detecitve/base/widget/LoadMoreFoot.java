/*
 * Points the list adapter's load-more footer at view_load_more and its three state views, and the
 * adapter shows the one for the current state.
 */
package com.zt.detecitve.base.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zt.detecitve.base.R;

/**
 * The lists' footer: loading, failed or no more.
 */
public class LoadMoreFoot extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must contain all three ids below.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
