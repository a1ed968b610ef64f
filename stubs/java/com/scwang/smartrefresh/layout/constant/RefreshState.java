// Stand-in for SmartRefreshLayout 1.x (RefreshState), written for this app; not the real library.
package com.scwang.smartrefresh.layout.constant;

/** A pull goes None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish, None. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish
}
