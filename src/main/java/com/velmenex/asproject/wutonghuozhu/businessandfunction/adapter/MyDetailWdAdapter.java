/*
 * Shows a list of MoreWdResult rows capped at five, with an expand toggle held in the passed
 * TextView. setNewData keeps the full list in oldData and shows only the first five when there are
 * more. A click on the toggle shows all of oldData, or collapses again by re-running setNewData.
 * Taps on the phone icon, address and both phone texts are registered as child clicks for the host
 * to handle.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoreWdResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

import java.util.List;

public class MyDetailWdAdapter extends BaseQuickAdapter<MoreWdResult, BaseViewHolder> {

    private final View viewShow;

    public MyDetailWdAdapter(TextView view) {
        super(R.layout.item_rl_detail_wd);
        this.viewShow = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state: "查看更多" means collapsed and "点击收起" expanded, and
                // each click flips both the label and the list.
                if ("查看更多".equals(view.getText().toString())) {
                    view.setText("点击收起");
                    showAll();
                } else {
                    view.setText("查看更多");
                    // Collapsing re-runs this class's setNewData, which cuts back to five rows and
                    // resets the label.
                    setNewData(oldData);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreWdResult item) {
        try {
            helper.setText(R.id.tv_wdname, AreaUtils.resetShi(item.getShi()) + "网点").setText(R.id.tv_lxr, item.getLianxiren())
                    .setText(R.id.tv_wdtag, item.getKind()).setText(R.id.tv_dianhua, Tools.getStarPhone(item.getShouji()))
                    .setText(R.id.tv_dianhua2, Tools.getStarPhone(item.getDianhua()))
                    .setText(R.id.tv_address, SpanUtils.changeTextNav(mContext,item.getDizhi()))
                    .addOnClickListener(R.id.iv_phone, R.id.tv_address, R.id.tv_dianhua, R.id.tv_dianhua2)
                    .setVisible(R.id.tv_wdtag, !TextUtils.isEmpty(item.getKind()));
            // When getShouji is set, getDianhua shows only if it is set and different. Otherwise
            // getDianhua shows whenever it is set, so the same number is never listed twice.
            if (!TextUtils.isEmpty(item.getShouji())) {
                helper.getView(R.id.tv_dianhua).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dianhua2).setVisibility(TextUtils.equals(item.getShouji(), item.getDianhua()) || TextUtils.isEmpty(item.getDianhua()) ? View.GONE : View.VISIBLE);
            } else {
                helper.getView(R.id.tv_dianhua).setVisibility(View.GONE);
                helper.getView(R.id.tv_dianhua2).setVisibility(TextUtils.isEmpty(item.getDianhua()) ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<MoreWdResult> oldData;

    @Override
    public void setNewData(List<MoreWdResult> data) {
        // The full list is kept for showAll even when only part is shown. Example: 8 rows show the
        // toggle and the first 5, and expanding shows all 8. A null list or one of five or fewer
        // rows hides the toggle and is shown as given.
        this.oldData = data;
        ((TextView) viewShow).setText("查看更多");
        if (data != null && data.size() > 5) {
            viewShow.setVisibility(View.VISIBLE);
            super.setNewData(data.subList(0, 5));
        } else {
            viewShow.setVisibility(View.GONE);
            super.setNewData(data);
        }
    }

    public void showAll() {
        super.setNewData(oldData);
    }
}
