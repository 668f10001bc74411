/*
 * Stand-in for the SmartRefreshLayout 1.x API (package com.scwang.smartrefresh.layout), which the
 * registry does not serve. It hands on to the served SmartRefreshLayout 2.x
 * (com.scwang.smart.refresh.*), which does all the work. Only what the app uses is here.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The 1.x layout is the 2.x layout: every method (setEnableRefresh, setEnableLoadMore,
 * setRefreshHeader, setRefreshFooter, the listener setters, finishRefresh, finishLoadMore,
 * setNoMoreData, autoRefresh, isRefreshing, isLoading...) is the 2.x one. It also is a 1.x
 * RefreshLayout, which is what the 1.x listeners receive.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
