/*
 * A Dialog whose one- and two-argument constructors request a window without a title bar; the
 * protected cancelable constructor makes no such request.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 继承dialog
 * 隐藏dialog的title
 */
public class EtDialog extends Dialog {

    public EtDialog(Context context) {
        this(context, 0);
    }

    public EtDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Runs in the constructor, before any content is set, because the request is refused once
     * content exists.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected EtDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
