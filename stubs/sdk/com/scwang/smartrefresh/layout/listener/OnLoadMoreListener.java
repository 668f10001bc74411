/*
 * Stand-in for the SmartRefreshLayout 1.x API (package com.scwang.smartrefresh.layout), which the
 * registry does not serve. It hands on to the served SmartRefreshLayout 2.x
 * (com.scwang.smart.refresh.*), which does all the work. Only what the app uses is here.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 1.x load-more listener. It is also a 2.x listener, so the 2.x setOnLoadMoreListener takes it:
 * the 2.x call, which passes the layout itself (a 1.x SmartRefreshLayout), is handed to
 * onLoadMore(1.x RefreshLayout).
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
