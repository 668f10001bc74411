package com.velmenex.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SelectAreaBean;

import java.util.List;

/**
 * Grid cells of the step-by-step area picker (SelectAreaFragment): the entry's name, blue on white
 * when it is the selected one. A tap on the name goes to the OnItemChildClickListener.
 */
public class SelectAreaAdapter extends BaseQuickAdapter<SelectAreaBean, BaseViewHolder> {

    public SelectAreaAdapter(int layoutResId, List<SelectAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectAreaBean item) {
        boolean selected = item.getSelected();
        helper.setText(R.id.tv_content, item.getName())
                .setTextColor(R.id.tv_content, mContext.getResources().getColor(selected ? R.color.blue0d79ff : R.color.black333848))
                .setBackgroundRes(R.id.tv_content, selected ? R.drawable.shape_blue_line_0d79ff : R.drawable.shape_gray_line_d3d3d3)
                .addOnClickListener(R.id.tv_content);
    }
}
