/*
 * Supplies the adapter library's load-more footer: a loading view while the next page loads, and
 * one shared no-more-data view both after a failure and at the end.
 */
package com.velmenex.asproject.wutonghuozhu.autoview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velmenex.asproject.wutonghuozhu.R;

public class MyCustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_no_more_data;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_no_more_data;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_no_more_data;
    }
}
