/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * a footer view; SmartRefreshLayout shows it while loading more, or when there is no more data.
 * Own code, written from the app's calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    void onStateChanged(RefreshState state);

    void setNoMoreData(boolean noMoreData);
}
