/*
 * Shows the user-agreement popup through one shared instance. A caller sets the callback, calls
 * create with the host activity to build the window, then calls show. create turns two titles in
 * the text into tappable links that open AgentWebActivity with a url and title extra, and the host
 * stays dimmed until the window is dismissed. The No button warns once and then finishes every
 * activity through WTActivityManager; Yes closes the popup and passes the click to the callback.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

/**
 * 用户协议弹窗
 */
public class PopupXieYi extends BasePopup {
    private Activity mContext;
    private CallBack cb;
    /**
     * Created on first use and never replaced, so the callback, the next flag and clickNum carry
     * over across create calls.
     */
    private static PopupXieYi instance;
    private int clickNum;

    public static PopupXieYi getInstance () {
        if (instance == null) {
            instance = new PopupXieYi();
        }
        return instance;
    }

    private TextView tv_xy;

    public PopupXieYi setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    /**
     * false where the popup is shown outside the start flow (the visitor page); kept for the caller.
     */
    private boolean next = true;

    public PopupXieYi setNext(boolean next) {
        this.next = next;
        return this;
    }


    public PopupXieYi create(final Activity context) {
        // Closes any window left from an earlier create before w is replaced.
        dismiss();
        mContext = context;
        View contentView = View.inflate(context, R.layout.item_pop_xie_yi, null);
        tv_xy = contentView.findViewById(R.id.tv_xy);
        // The two spans are passed in the same order as the two bracketed titles. Each one opens
        // its page in AgentWebActivity and then closes the popup.
        tv_xy.setText(SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, AgentWebActivity.class).putExtra("url", "http://m.freight-portal.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
                dismiss();
            }
        },new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, AgentWebActivity.class).putExtra("url", "http://m.freight-portal.example/Register/SecrecyAgreeMentForIOS?type=hz").putExtra("title", "网络用户信息保密协议"));
                dismiss();
            }
        }}, tv_xy.getText().toString(),R.color.blue0d79ff,new String[]{"《网站服务协议》","《网络用户信息保密协议》"}));
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());



        contentView.findViewById(R.id.tv_no).setOnClickListener(this);
        contentView.findViewById(R.id.tv_yes).setOnClickListener(this);
        // Width is five sixths of the display width, e.g. 1080 px gives 900 px, and the height
        // wraps the content.
        w = new PopupWindow(contentView,DensityUtil.getDisplayWidth()*5/6, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor closed by an outside touch, so only a button or a link closes the
        // popup.
        w.setFocusable(false);
        w.setBackgroundDrawable(new ColorDrawable());
        // 设置动画
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(false);
        // 设置消失监听
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and clears the dim flag, whatever path closed the window.
                backgroundAlpha(context, 1f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // create must have run first, since mContext and w come from it. The host dims at once
            // and the window appears 100 ms later; an error in either step is only printed.
            backgroundAlpha(mContext, 0.5f);
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                // clickNum starts at 0, so the first No tap only shows the toast and raises it to
                // 1. Every later tap closes all activities.
                if (clickNum < 1){
                    clickNum++;
                    ToastUtils.shortStringToast(mContext,"找车、找物流，请点击“同意”");
                }else {
                    WTActivityManager.INSTANCE.finishAllActivity();
                }
                break;
            case R.id.tv_yes:
                dismiss();
                // cb must have been set with setCallBack. The popup is dismissed before the
                // callback runs.
                cb.clickListener(view);
                break;
            default:
                break;
        }
    }
}
