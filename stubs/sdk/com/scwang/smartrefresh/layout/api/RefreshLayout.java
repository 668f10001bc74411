/*
 * Stand-in for the SmartRefreshLayout 1.x API (package com.scwang.smartrefresh.layout), which the
 * registry does not serve. It hands on to the served SmartRefreshLayout 2.x
 * (com.scwang.smart.refresh.*), which does all the work. Only what the app uses is here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x RefreshLayout type, with the 2.x methods (finishRefresh, finishLoadMore, ...).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
