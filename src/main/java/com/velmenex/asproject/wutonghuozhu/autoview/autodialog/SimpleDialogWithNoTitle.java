package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Description: 无标题、只有一个按钮的简单提示dialog
 */
public class SimpleDialogWithNoTitle extends Dialog {
    private ButtonClickListener buttonClickListener;
    private TextView tvContent;
    private Button btnRight;

    /**
     * The whole view is built here rather than in onCreate, so the setters below work right after
     * construction, before show().
     */
    public SimpleDialogWithNoTitle(Activity activity, String content, String buttonText) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_no_title);
        tvContent = (TextView) findViewById(R.id.tv_dialog_content_no_title);
        btnRight = (Button) findViewById(R.id.btn_dialog_no_title);
        setContent(content);
        setButtonText(buttonText);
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
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing is left to the listener.
                if (buttonClickListener != null) {
                    buttonClickListener.rightButtonClick();
                }
            }
        });
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setButtonText(String buttonText) {
        if (btnRight != null) {
            btnRight.setText(buttonText);
        }
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * rightButtonClick fires from the dialog's only button.
     */
    public static abstract class ButtonClickListener {
        public abstract void rightButtonClick();
    }
}
