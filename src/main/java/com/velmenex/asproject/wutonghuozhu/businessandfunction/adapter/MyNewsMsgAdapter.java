/*
 * Binds one system message per row, with a collapsed and an expanded layout switched by the bean's
 * isShow flag. In the expanded body, a fixed phone-number string becomes a coloured, tappable
 * span. Tapping it reports through the adapter's item-child click listener as if tv_lxkf had been
 * tapped, so the screen handles both in one place. Extra call and video sections appear only for
 * expanded messages whose content holds that number and whose title reports a failed review.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMsgListResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

public class MyNewsMsgAdapter extends MyBaseEmptyAdapter<NewMsgListResult> {
    public MyNewsMsgAdapter() {
        super(R.layout.item_rl_news_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewMsgListResult bean) {
        try {
            // Content spacing becomes line breaks: a double space first collapses to one, then
            // each space becomes a newline. For example, "a  b c" shows as three lines: a, b, c.
            helper.setText(R.id.tv_title1, bean.getTitle())
                    .setText(R.id.tv_title2, bean.getTitle())
                    .setText(R.id.tv_msg1, Tools.getString(bean.getContent()).replace("  ", " ").replace(" ", "\n"))


                    .setText(R.id.tv_msg2, SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The listener is fetched at tap time, so one set after binding is
                            // still used.
                            BaseQuickAdapter.OnItemChildClickListener listener = getOnItemChildClickListener();
                            if (listener != null){
                                   listener.onItemChildClick(MyNewsMsgAdapter.this, helper.getView(R.id.tv_lxkf), helper.getAdapterPosition());
                                }
                        }
                    }}, Tools.getString(bean.getContent()).replace("  ", " ").replace(" ", "\n"), R.color.blue0d79ff, new String[]{"400-000-0000"}))
                    .setText(R.id.tv_date, Tools.getString(bean.getTime()).split(" ")[0])
                    .setText(R.id.tv_look, bean.isShow() ? "收起" : "查看详情")
                    .setImageResource(R.id.iv_look, bean.isShow() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down)
                    .addOnClickListener(R.id.tv_lxkf, R.id.tv_wsxx, R.id.tv_lxkf2);

            ((TextView)helper.getView(R.id.tv_msg2)).setMovementMethod (LinkMovementMethod.getInstance());

            // The collapsed views show when isShow is false and the expanded views when it is
            // true, so exactly one pair is visible.
            helper.getView(R.id.tv_title1).setVisibility(bean.isShow() ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_msg1).setVisibility(bean.isShow() ? View.GONE : View.VISIBLE);

            helper.getView(R.id.tv_title2).setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_msg2).setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);

            // The call section needs the number in the content plus 初审不通过 or 认证不通过 in the title.
            // The video section needs the number plus 视频 and either 审核不通过 or 审核未通过 in the title.
            helper.getView(R.id.ll_call).setVisibility(bean.isShow() && Tools.getString(bean.getContent()).contains("400-000-0000") && ( Tools.getString(bean.getTitle()).contains("初审不通过") || Tools.getString(bean.getTitle()).contains("认证不通过") ) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.ll_video).setVisibility(bean.isShow() && Tools.getString(bean.getContent()).contains("400-000-0000")  && (Tools.getString(bean.getTitle()).contains("审核不通过") || Tools.getString(bean.getTitle()).contains("审核未通过")) && Tools.getString(bean.getTitle()).contains("视频") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
