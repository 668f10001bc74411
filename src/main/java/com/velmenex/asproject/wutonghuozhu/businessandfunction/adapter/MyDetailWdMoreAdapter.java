/*
 * Shows a row of title chips and highlights the one at the select position, which starts at 0.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoreWdTitleResult;

public class MyDetailWdMoreAdapter extends BaseQuickAdapter<MoreWdTitleResult, BaseViewHolder> {

    private int select;

    public MyDetailWdMoreAdapter() {
        super(R.layout.item_rl_detail_wd_more);
    }

    /**
     * Redraws every row so both the old and the new highlight update.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreWdTitleResult item) {
        try {
            // A title of "全部" is shown alone, and other titles show their count in brackets. The
            // selected chip gets a blue background and white text.
            helper.setText(R.id.tv_city, !"全部".equals(item.getTitle()) ? item.getTitle() + "(" + item.getNum() + ")" : "全部")
                    .setBackgroundRes(R.id.tv_city, select == helper.getAdapterPosition() ? R.drawable.shape_blue_0d79ff_round : R.drawable.shape_white_y)
                    .setTextColor(R.id.tv_city, mContext.getResources().getColor(select == helper.getAdapterPosition() ? R.color.white : R.color.black666666));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
