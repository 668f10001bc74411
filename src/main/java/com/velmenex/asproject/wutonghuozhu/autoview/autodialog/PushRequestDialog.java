/*
 * Shows a dialog built from dialog_push_request with two image buttons; an outside touch does not
 * close it. The cancel image only closes the dialog. The confirm image first calls the optional
 * onSure listener, then asks PermissionUtils to open the notification settings for the stored
 * activity, and then closes. The window background is replaced with an empty BitmapDrawable so
 * that only the layout is drawn.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PermissionUtils;

public class PushRequestDialog extends Dialog {

    /**
     * Passed to PermissionUtils when the confirm image is tapped.
     */
    private Activity context;
    private ImageView imgCancle, imgSure;
    private PushRequestDialog.onClickListener onClickListener;

    public PushRequestDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_request);
        setCanceledOnTouchOutside(false);
        imgSure = findViewById(R.id.img_sure);
        imgCancle = findViewById(R.id.img_cancle);
        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSure();
                }
                PermissionUtils.getInstance().startToNotifySetting(context);
                dismiss();
            }
        });
        // 透明背景
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Optional; without a listener, confirm still opens the settings and closes the dialog.
     */
    public void setOnClickListener(PushRequestDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onSure();
    }
}
