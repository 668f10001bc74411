/*
 * A dialog 80% of the screen width wide, sized in height to its content, whose tv_begin view
 * forwards taps to a callback set through setOnClickListener. The content is set in the
 * constructor, so the callback can be set before or after show().
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 认证确认框
 */

public class IdentifyDialog extends Dialog {

    private TextView tvSure;
    private onClickListener onClickListener;
    public IdentifyDialog(Activity activity) {
        super(activity);

        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_identify,null));

        tvSure = findViewById(R.id.tv_begin);
        Display dm = getWindow().getWindowManager(). getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dm.getMetrics(displayMetrics);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = (int) (0.8 * displayMetrics.widthPixels);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // The tap does not close the dialog; the callback has to dismiss it if that is wanted. A
        // tap before any callback is set does nothing.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.onClick();
                }
            }
        });
    }

    public void setOnClickListener(IdentifyDialog.onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    public interface onClickListener{
        void onClick();
    }
}
