/*
 * Supplies the footer layout and status view ids for the adapter library's load-more component: an
 * empty-state view when loading ends, and one no-more-data view while loading or after failure.
 */
package com.velmenex.asproject.wutonghuozhu.autoview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 起始页加载初始化 显示空布局
 */

public class MyCustomLoadEmptyView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_no_more_empty;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_no_more_data;

    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_no_more_data;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_empty;
    }
}
