/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (package com.chad.library.adapter.base), which the
 * registry does not serve (its 3.x has another API). A small working adapter with only the members
 * the app uses.
 */
package com.chad.library.adapter.base.loadmore;

/**
 * Describes the row shown under the list while more is loading: its layout and the ids of the
 * views for the loading, failed and no-more states. The app only sets one on an adapter that never
 * loads more, so the row is never shown.
 */
public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
