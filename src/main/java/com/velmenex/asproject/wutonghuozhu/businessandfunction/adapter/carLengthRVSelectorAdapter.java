package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * The car-length grid. It picks like RVSelectorAdapter; while it shows the common lengths
 * (TYPE "default") one more cell, "更多", follows them, and a tap on it asks the screen through
 * getMoreData to switch to the long list (TYPE "more", no extra cell).
 */
public class carLengthRVSelectorAdapter extends RVSelectorAdapter {

    private static final String MORE = "更多";
    private String TYPE = "default";
    private getMoreData getMoreListener;

    public carLengthRVSelectorAdapter(Context context, String[] data) {
        super(context, data);
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
        notifyDataSetChanged();
    }

    public void setGetMoreListener(getMoreData getMoreListener) {
        this.getMoreListener = getMoreListener;
    }

    private boolean showMore() {
        return "default".equals(TYPE);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        if (position < mData.length) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // The "更多" cell is never picked.
        holder.tvItem.setText(MORE);
        holder.tvItem.setSelected(false);
        holder.tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.rv_selector_text));
        holder.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && getMoreListener != null) {
                    getMoreListener.clickMore();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.length + (showMore() ? 1 : 0);
    }

    public interface getMoreData {
        void clickMore();
    }
}
