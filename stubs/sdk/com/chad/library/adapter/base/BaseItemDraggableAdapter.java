/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (package com.chad.library.adapter.base), which the
 * registry does not serve (its 3.x has another API). A small working adapter with only the members
 * the app uses.
 */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * Quick adapter whose rows can be dragged. The app never turns dragging on, so it is the plain
 * quick adapter here.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
