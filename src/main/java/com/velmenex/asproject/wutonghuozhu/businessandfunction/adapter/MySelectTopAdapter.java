/*
 * Shows plain strings as selectable rows. The row whose position equals the stored selection is
 * drawn in blue, and the divider under the last row is hidden.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;

public class MySelectTopAdapter extends MyBaseEmptyAdapter<String> {
    private int select =0;
    public MySelectTopAdapter() {
        super(R.layout.item_rl_select_top);
    }

    /**
     * Redraws every row so the old highlight clears and the new one appears. Until this is called,
     * the default of 0 highlights the first row.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String bean) {
        try {
            //条目部分数据
            helper.setText(R.id.tv_msg, bean)
                    .setTextColor(R.id.tv_msg,mContext.getResources().getColor(select==helper.getAdapterPosition()?R.color.blue0D79FF:R.color.black333848))
                    .getView(R.id.v_line).setVisibility(helper.getAdapterPosition()==getData().size()-1?View.GONE:View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
