/*
 * Shows a real-name authentication prompt sized to 84.6% of the display width and forwards taps on
 * its left button to an optional listener through onNegative. The dialog never dismisses itself,
 * so the listener set with setOnClickListener decides what happens next.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 实名认证弹框
 */
public class AuthenticationDialog extends Dialog {


    private Button btnLeft;
    private OnClickListener onClickListener;

    public AuthenticationDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        btnLeft = findViewById(R.id.btn_dialog_left_pic);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();

        Window d = getWindow();
        WindowManager.LayoutParams p = d.getAttributes(); //获取对话框当前的参数值
        // For a 1080-pixel display this gives (int)(1080 * 0.846) = 913 pixels.
        p.width = (int) (defaultDisplay.getWidth() * 0.846);

        d.setAttributes(p); //设置生效

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (onClickListener != null)
                    onClickListener.onNegative();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onNegative();
    }
}
