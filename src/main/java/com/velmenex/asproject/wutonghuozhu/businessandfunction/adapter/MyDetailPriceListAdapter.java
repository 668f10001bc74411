/*
 * Lists price entries, each showing a name and a price-plus-unit text, and gives each row's price
 * marker one of six backgrounds in turn by position.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DetailPriceResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

//运价
public class MyDetailPriceListAdapter extends MyBaseEmptyAdapter<DetailPriceResult> {

    public MyDetailPriceListAdapter() {
        super(R.layout.item_rl_line_detail_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPriceResult item) {
        try {
            // Joins the price and unit text, then passes it with a gray color and the unit to
            // SpanUtils.changeTextColor to build the shown text.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_msg, SpanUtils.changeTextColor(Tools.getString(item.getPrice()) + Tools.getString(item.getUnit()), R.color.gray7e7e88, item.getUnit()));
            // Backgrounds repeat every six rows. Example: position 7 gives 7 % 6 = 1, the second
            // shape.
            int i = helper.getAdapterPosition() % 6;
            if (i == 0)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price1);
            else if (i == 1)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price2);
            else if (i == 2)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price3);
            else if (i == 3)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price4);
            else if (i == 4)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price5);
            else if (i == 5)
                helper.getView(R.id.v_price).setBackgroundResource(R.drawable.shape_rl_price6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
