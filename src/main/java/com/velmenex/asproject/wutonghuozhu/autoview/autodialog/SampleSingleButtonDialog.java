/*
 * A single-button message dialog that builds its whole view in the constructor rather than in
 * onCreate. It requests no title, inflates the shared base layout, fills in the title and message,
 * hides the left button and sets the window width to 84.6 percent of the screen. Because the views
 * exist from construction, setMsg and setButtonText work even before show. Right-button clicks go
 * to the public listener field, set directly or through setOnClickListener.
 */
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
 * Description: 只有一个按钮的dialog
 */
public class SampleSingleButtonDialog extends Dialog {
    public SampleSingleButtonDialog.OnClickListener onClickListener;
    private String title, msg;
    private TextView tvMsg;
    private Button btnRight;

    public SampleSingleButtonDialog(Activity activity, String title, String msg) {
        super(activity);
        this.title = title;
        this.msg = msg;
        // The no-title feature is requested before setContentView, because features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        Button btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: a 1440-pixel-wide screen gives 1218.24, truncated to 1218.
        int width = (int) (outMetrics.widthPixels * 0.846);
        p.width = width;
        dialogWindow.setAttributes(p);
        // GONE rather than INVISIBLE lets the layout reclaim the left button's space, so only the
        // right button takes part in layout.
        btnLeft.setVisibility(View.GONE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.click();
                }
            }
        });
    }

    public void setButtonText(String posBtn) {
        if (btnRight != null) {
            btnRight.setText(posBtn);
        }
    }

    public void setMsg(String msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

        public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Called on each right-button click while a listener is set.
         */
        void click();
    }
}
