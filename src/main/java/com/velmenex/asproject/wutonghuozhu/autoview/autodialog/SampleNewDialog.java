/*
 * A titleless dialog with a message and two text actions: the login text calls toLogin and the
 * change text calls onChange. Only the three-argument constructor supplies the message and button
 * text; the other constructors leave both null, so the layout's own text stays. Click handlers
 * read the listener field at tap time, so setOnClickListener may be called before or after show.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class SampleNewDialog extends Dialog {
    private String msg;
    private String strButton;
    private TextView tvMsg;
    private TextView tvLogin;
    private TextView tvChange;
    private int type;
    private OnClickListener onClickListener;

    public SampleNewDialog(Context context, String msg, String strButton) {
        super(context);
        this.msg = msg;
        this.strButton = strButton;
    }

    public SampleNewDialog(Context context) {
        super(context, 0);
    }

    public SampleNewDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SampleNewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this call comes ahead of
        // super.onCreate and setContentView; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_new);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        // When TextUtilsWT.isEmpty reports msg as empty, the text defined in the layout is kept
        // rather than blanked; the same rule applies to strButton below.
        if (!TextUtilsWT.isEmpty(msg)) tvMsg.setText(msg);
        tvLogin = (TextView) findViewById(R.id.tv_login_other);
        if (!TextUtilsWT.isEmpty(strButton)) tvLogin.setText(strButton);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.toLogin();
                }
            }
        });
        tvChange = (TextView) findViewById(R.id.tv_change_phone);
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onChange();
                }
            }
        });
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 84.6 percent of the screen width, truncated by the cast: 1080 pixels gives
        // 913.68, so 913.
        int width = (int) (outMetrics.widthPixels * 0.846);
        p.width = width;
        dialogWindow.setAttributes(p);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the two actions; neither is called while no listener is set.
     */
    public interface OnClickListener {
        void onChange();

        void toLogin();
    }
}
