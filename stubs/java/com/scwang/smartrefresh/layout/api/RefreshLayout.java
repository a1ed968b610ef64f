// Stand-in for SmartRefreshLayout 1.x (RefreshLayout), written for this app; not the real library.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
