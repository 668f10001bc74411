/*
 * Wraps a caller-supplied view in a full-width dialog docked to the screen bottom, with
 * content-fitting height and the bottomDialog animation; all setup happens in the constructor, so
 * callers just show it.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 底部弹窗
 */
public class BottomDialog extends Dialog {
    public BottomDialog(Context context, View view) {
        super(context, R.style.BottomDialog);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
