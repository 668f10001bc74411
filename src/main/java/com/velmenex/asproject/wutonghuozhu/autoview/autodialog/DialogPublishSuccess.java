/*
 * A titleless dialog with a fixed layout, 87.4% of the screen width wide, that closes itself 1.5
 * seconds after each show(). show() schedules dismiss on a Handler, and detaching from the window
 * removes any dismiss still pending.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.Objects;

/**
 * 发单成功dialog
 */

public class DialogPublishSuccess extends Dialog {
    private Handler handler;
    private Runnable runnable;

    public DialogPublishSuccess(Context context) {
        super(context, 0);
    }

    public DialogPublishSuccess(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPublishSuccess(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_goods_success);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getWindow()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = dm.widthPixels;
        // For example, a screen 1080 px wide gives (int) 943.92 = 943.
        attributes.width = (int) (width * 0.874);
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
        // 显示后自动关闭
        if (handler == null) {
            handler = new Handler();
        } else {
            // A repeated show() cancels the earlier timer, so the 1500 ms count restarts from the
            // latest call.
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            public void run() {
                dismiss();
            }
        };
        handler.postDelayed(runnable, 1500);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler stays null if show() never ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
