/*
 * Binds one logistics-line record per row, showing the publisher, the add_vyear value as text, the
 * kind and the address. The phone icon animates, and taps on it go to the adapter's item-child
 * click listener. This adapter extends the library adapter directly rather than the base adapter
 * the sibling adapters use.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsScanNoRecordResult;

public class MyRlGoodsScanNoDataAdapter extends BaseQuickAdapter<GoodsScanNoRecordResult.Wlline, BaseViewHolder> {


    public MyRlGoodsScanNoDataAdapter() {
        super(R.layout.item_rl_goods_scan_no_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsScanNoRecordResult.Wlline bean) {
        try {
            helper.setText(R.id.tv_com_name, bean.getFabuzhe())
                    .setText(R.id.tv_isvip, String.valueOf(bean.getAdd_vyear()))
                    .setText(R.id.tv_com_type, bean.getKind())
                    .setText(R.id.tv_address, bean.getAddress())
                    .addOnClickListener(R.id.img_phone);
            ImageView iv = helper.getView(R.id.img_phone);
            // Glide loads the drawable as a GIF on each bind so the icon animates. Loading into a
            // recycled view replaces that view's earlier request.
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_dongtai_tel)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
