/*
 * Shows record rows with company name and log count, then time and contact, and registers tv_call
 * as a child click for the host to handle; the empty-state handling comes from the base class.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsJiLuResult;

public class MyGoodsJiLuAdapter extends MyBaseEmptyAdapter<GoodsJiLuResult.ListDTO> {

    public MyGoodsJiLuAdapter() {
        super(R.layout.item_rl_goods_ji_lu);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsJiLuResult.ListDTO item) {
        try {
            helper.setText(R.id.tv_comname, item.getComName() + " (" + item.getLogCount() + "次)")
                    .setText(R.id.tv_name, item.getTime() + " " + item.getContact())
                    .addOnClickListener(R.id.tv_call);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
