package com.velmenex.android.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchRegionBean;

import java.util.List;

/**
 * Rows of the region search: "省-市-县[-镇]" with every occurrence of the typed text in the
 * highlight colour. A tap on the row's text goes to the child-click listener.
 */
public class SearchRegionAdapter extends BaseQuickAdapter<SearchRegionBean, BaseViewHolder> {

    public SearchRegionAdapter(int layoutResId, @Nullable List<SearchRegionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRegionBean item) {
        String text = item.getRegionDetail() == null ? "" : item.getRegionDetail();
        SpannableString span = new SpannableString(text);
        String key = item.getHeightString();
        if (!TextUtils.isEmpty(key)) {
            int color = mContext.getResources().getColor(R.color.blue0d79ff);
            for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.tv_region, span)
                .addOnClickListener(R.id.tv_region);
    }
}
