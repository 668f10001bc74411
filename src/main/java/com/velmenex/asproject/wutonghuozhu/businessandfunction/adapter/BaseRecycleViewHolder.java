/*
 * ViewHolder base with an unchecked generic lookup helper, so callers get a typed child view
 * without a cast; a wrong type fails at the assignment.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getChildView(View view, int id) {
        return (T) view.findViewById(id);
    }
}
