/*
 * Generic RecyclerView adapter base that keeps a Context and a data list and takes its item count
 * from the list's size. View creation and binding are left to subclasses: onCreateViewHolder
 * forwards to createBaseViewHolder, and onBindViewHolder forwards to showViewHolder.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 处理recycler的基类会适配器
 *
 */
public abstract class BaseRecyleAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    protected Context context;
    /**
     * Held by reference, so a caller's later changes to the same list show up after a notify call;
     * it must not be null.
     */
    protected List<T> list;

    public BaseRecyleAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract BaseRecycleViewHolder createBaseViewHolder(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecycleViewHolder holder, int position);
}
