/*
 * A titleless dialog, 85% of the screen width wide, with two buttons: the right one only closes
 * it, and the left one closes it and then tries to start a call to a fixed number. Views are found
 * in onCreate, so setButtonText only works after show(). The Activity is kept because both the
 * call and the permission request need it.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

/**
 * 信息更新提示框
 * 按钮文字通过 setButtonText 设置
 */

public class InfoUpdateTipDialog extends Dialog {

    private TextView btnLeft;
    private TextView btnRight;
    /**
     * The result of this request arrives at the activity's onRequestPermissionsResult, not here.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    private Activity activity;
    public InfoUpdateTipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_info_update_tip);

        btnLeft = findViewById(R.id.tv_left);
        btnRight = findViewById(R.id.tv_rigth);
        Display dm = getWindow().getWindowManager(). getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dm.getMetrics(displayMetrics);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = (int) (0.85 * displayMetrics.widthPixels);
        win.setAttributes(params);

        btnRight.setOnClickListener(v -> dismiss());
        btnLeft.setOnClickListener(v -> {
            dismiss();
            // If PhoneUtils.checkPermissionCall returns true, PhoneUtils.callPhone places the
            // call. Otherwise only CALL_PHONE is requested, and this dialog never retries the call
            // after a grant.
            if (PhoneUtils.checkPermissionCall(activity)) {
                PhoneUtils.callPhone(activity,"4000000000");
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }
        });
    }
    public void setButtonText(String left, String right){
        btnLeft.setText(left);
        btnRight.setText(right);
    }
}
