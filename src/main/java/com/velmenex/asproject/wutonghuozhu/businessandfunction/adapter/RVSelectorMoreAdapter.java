package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * An RVSelectorAdapter with a short and a long list of options. The short list ends in a "更多"
 * cell that opens the long one; switchData(false) goes back. Picks whose text is in the list
 * switched to are kept.
 */
public class RVSelectorMoreAdapter extends RVSelectorAdapter {
    private static final String MORE = "更多";

    private String[] shortData;
    private String[] moreData;
    private boolean showMore = false;

    public RVSelectorMoreAdapter(Context context, String[] shortData, String[] moreData) {
        super(context, shortData);
        this.shortData = shortData == null ? new String[0] : shortData;
        this.moreData = moreData == null ? new String[0] : moreData;
    }

    /**
     * true shows the long list, false the short one with its "更多" cell.
     */
    public void switchData(boolean more) {
        if (more == showMore) {
            return;
        }
        String[] picked = getSelectedArray();
        showMore = more;
        mData = more ? moreData : shortData;
        setSelectedItems(picked);
    }

    @Override
    public int getItemCount() {
        return showMore ? mData.length : mData.length + 1;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        if (!showMore && position == mData.length) {
            holder.tvItem.setText(MORE);
            holder.tvItem.setSelected(false);
            holder.tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.rv_selector_more));
            holder.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchData(true);
                }
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
