package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Description: 标题、内容和左右两个按钮的提示dialog
 * The left button maps to onNegative and the right button to onPositive.
 */
public class SampleDialog extends Dialog {
    private Button btnLeft, btnRight;
    private TextView tvTitle, tvMsg;
    private String title, msg;
    private String leftText, rightText;
    private int type;
    private OnClickListener onClickListener;

    /**
     * type 0 runs initNoTitleDialog (only the message shows) and 1 runs initTitleDialog. Any other
     * value keeps the layout as it is.
     */
    public SampleDialog(Context context, String title, String msg, int type) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 84.6% of the screen width, truncated, like the other dialogs here.
        int width = (int) (outMetrics.widthPixels * 0.846);
        p.width = width;
        dialogWindow.setAttributes(p);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing happens until a listener is set; closing is left to the listener.
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onPositive();
                }
            }
        });
        switch (type) {
            case 0:
                initNoTitleDialog();
                break;
            case 1:
                initTitleDialog();
                break;
        }
        // Texts given before the views existed are applied now.
        applyButtonText();
    }

    private void initNoTitleDialog() {
        tvTitle.setVisibility(View.GONE);
    }

    private void initTitleDialog() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callers set the texts after show(). If the dialog was never created (show failed), the texts
     * are kept and applied when it is.
     */
    public void setButtonText(String left, String right) {
        this.leftText = left;
        this.rightText = right;
        applyButtonText();
    }

    private void applyButtonText() {
        if (btnLeft != null && leftText != null) {
            btnLeft.setText(leftText);
        }
        if (btnRight != null && rightText != null) {
            btnRight.setText(rightText);
        }
    }

    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }
}
