/*
 * Agreement consent popup built on a shared instance. create turns the layout's text into a string
 * with two coloured, clickable agreement titles, each opening the web page activity with a URL and
 * a title. show hides the keyboard, dims the activity and shows the window 100 ms later. Dismissal
 * undims the activity and drops the shared instance, so the next getInstance builds a fresh
 * object. Only the agree button reaches the callback; the decline button just closes the popup.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

public class PopupAgreeXieYi extends BasePopup {
    private static PopupAgreeXieYi instance;
    private Activity mContext;
    private TextView tv_xy;
    private CallBack cb;

    public static PopupAgreeXieYi getInstance(){
        if (instance == null) {
            instance = new PopupAgreeXieYi();
        }
        return instance;
    }

    public PopupAgreeXieYi setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupAgreeXieYi create(Activity mContext){
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_agree_xie_yi, null);
        tv_xy = rootView.findViewById(R.id.tv_xy);
        // The text comes from the layout, and SpanUtils pairs the spans with the bracketed titles
        // by position, so the first span handles the first title and the second span the second.
        tv_xy.setText(SpanUtils.changeTextColorAndClick(new ClickableSpan[]{
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        //服务协议
                        mContext.startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url", "http://m.agreements.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        //隐私协议
                        mContext.startActivity(new Intent(mContext, AgentWebActivity.class).putExtra("url", Tools.getXieYi()).putExtra("title", "网络用户信息保密协议"));
                    }
                }},
                tv_xy.getText().toString(), R.color.blue0d79ff, new String[]{"《服务协议》", "《隐私协议》"}));
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        rootView.findViewById(R.id.tv_no).setOnClickListener(this);
        rootView.findViewById(R.id.tv_yes).setOnClickListener(this);
        // Width is five sixths of the display width with integer division, e.g. 1080 px gives 900;
        // height wraps the content.
        w = new PopupWindow(rootView,
                DensityUtil.getDisplayWidth() * 5 / 6,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1.0f);
                // The slot is cleared only if it still holds this object, so a newer instance that
                // replaced this one is kept.
                if (instance == PopupAgreeXieYi.this) {
                    instance = null;
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            KeyboardUtils.hide(mContext);
            backgroundAlpha(mContext, 0.5f);
            // Display runs 100 ms later through the shared thread helper, after the keyboard hide
            // and the dimming have been requested.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            
            case R.id.tv_yes:
                dismiss();
                // cb is used without a null check, so setCallBack must be called before the user
                // can tap agree.
                cb.clickListener(v);
                break;
        }
    }
}
