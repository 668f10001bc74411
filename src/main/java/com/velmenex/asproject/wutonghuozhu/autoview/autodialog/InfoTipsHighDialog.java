/*
 * A titleless confirm dialog, 85% of the screen width wide, with a message and left and right
 * buttons whose taps go to the cancel and sure callbacks. Views are looked up in onCreate, which
 * runs on the first show(), so setBtnText only works after show(); before that the fields are
 * null. Neither button closes the dialog by itself.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

public class InfoTipsHighDialog extends Dialog {

    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;
    private onCanceledListener onCanceledListener;
    private onSureListener onSureListener;

    public InfoTipsHighDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_info_tips_high);
        tvContent = findViewById(R.id.tv_info_tip_title);
        btnLeft = findViewById(R.id.tv_left);
        btnRight = findViewById(R.id.tv_right);

        Display dm = getWindow().getWindowManager(). getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dm.getMetrics(displayMetrics);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = (int) (0.85 * displayMetrics.widthPixels);
        win.setAttributes(params);

        // Both callbacks are called without a null check, so each must be set before its button
        // can be tapped.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureListener.onSureListener();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCanceledListener.onCanceled();
            }
        });
    }

    /**
     * Sets the message, the left label and the right label, in that order.
     */
    public void setBtnText(String content,String cancel, String sure){
        tvContent.setText(content);
        btnLeft.setText(cancel);
        btnRight.setText(sure);

    }
    /**
     * Hides the left button with GONE so only the right one remains; nothing in this class makes
     * it visible again.
     */
    public void setBtnText(String content, String sure){
        tvContent.setText(content);
        btnLeft.setVisibility(View.GONE);
        btnRight.setText(sure);

    }

    /**
     * Stores the left button's callback only; back presses and outside taps do not reach it.
     */
    public void onCancelListener(onCanceledListener onCanceledListener){
        this.onCanceledListener = onCanceledListener;

    }

    public void setOnSureListener(onSureListener onSureListener){
        this.onSureListener = onSureListener;
    }

    public interface onSureListener{
        void onSureListener();
    }
    public interface onCanceledListener{
        void onCanceled();
    }

}
