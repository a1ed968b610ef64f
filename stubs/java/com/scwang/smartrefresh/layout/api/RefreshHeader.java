// Stand-in for SmartRefreshLayout 1.x (RefreshHeader), written for this app; not the real library.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A child view of SmartRefreshLayout implementing this is its header, shown above the content while pulled. */
public interface RefreshHeader {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called by finishRefresh(); returns how long (ms) to keep the header shown before it slides away. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
