package com.velmenex.android.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchRegionBean;

import java.util.List;

/**
 * Rows of the region search: the joined area text ("省-市-区县[-乡镇]") with each occurrence of the
 * query in blue. A tap on the row's text goes to the OnItemChildClickListener.
 */
public class SearchRegionAdapter extends BaseQuickAdapter<SearchRegionBean, BaseViewHolder> {

    public SearchRegionAdapter(int layoutResId, List<SearchRegionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRegionBean item) {
        String text = item.getRegionDetail() == null ? "" : item.getRegionDetail();
        SpannableString shown = new SpannableString(text);
        String key = item.getHeightString();
        if (!TextUtils.isEmpty(key)) {
            int color = mContext.getResources().getColor(R.color.blue0d79ff);
            for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
                shown.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.tv_region_detail, shown).addOnClickListener(R.id.tv_region_detail);
    }
}
