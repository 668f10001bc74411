/*
 * Invisible helper activity that explains a denied permission. It reads the permission name from
 * the "permission" intent extra and, when the system reports that no rationale should be shown,
 * opens a dialog that points the user to the app's settings screen; otherwise it closes at once.
 * The window and layout are transparent and edge-to-edge, so only the dialog is seen. Either
 * dialog button closes the activity, and the positive one first opens the app details settings
 * page.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

/**
 * 完成权限请求中间件
 */
public class EmptyActivity extends AppCompatActivity {

    /*** 当前需要申请的权限 */
    private String requestPermission;
    /*** 权限提示对话框 */
    private Dialog tipDialog;
    /**跳转到应用设置页面时使用的 URI 前缀 */
    private static final String PACKAGE_URL_SCHEME = "package:";
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.empty_activity_layout);
        linearLayout = findViewById(R.id.ll_permission);
        // Both the layout and the whole window are set to alpha 0; the tip dialog is drawn in its
        // own window.
        linearLayout.setAlpha(0);//设置布局透明度
        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置页面常亮
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.alpha = 0f;//设置界面透明度
        window.setAttributes(layoutParams);
        //获取权限
        requestPermission = getIntent().getStringExtra("permission");
        // Below API 23, or with an empty extra, neither branch runs and the activity stays open
        // until back is pressed. A true rationale result finishes with no dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtilsWT.isEmpty(requestPermission)) {
            // 如果用户选择了“不再提示”或拒绝了权限，则弹出一个对话框，告知用户必须开启权限才能完成操作
            if (!shouldShowRequestPermissionRationale(requestPermission)) {
                showPermissionTipDialog();
            } else {
                finishSelf();
            }
        }
    }

    /***
     * 弹出是否开启权限的对话框，若点击设置，则跳转到的权限设置页面
     */
    private void showPermissionTipDialog() {
        // The dialog object is built once and reused, while its content view is inflated again on
        // each call.
        if (tipDialog == null) {
            tipDialog = new AlertDialog.Builder(this).create();
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        /**通过自定义布局实现dialog*/
        View view = View.inflate(getBaseContext(), R.layout.dialog_require_permissions, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvNegative = view.findViewById(R.id.btn_dialog_negative);
        TextView tvPositive = view.findViewById(R.id.btn_dialog_positive);

        tvNegative.setOnClickListener(view1 -> {
            tipDialog.dismiss();
            finishSelf();
        });

        tvPositive.setOnClickListener(view2 -> {
            tipDialog.dismiss();
            startAppSettings();//用户点击确定后，则跳转到权限设置界面开启权限
            finishSelf();
        });
        tvTitle.setText("温馨提示");
        StringBuilder message = new StringBuilder();
        // Only these three permissions get a message; any other leaves the content empty. The
        // checks are separate ifs, but at most one can match.
        if (requestPermission.equals(Manifest.permission.CALL_PHONE)) {
            message.append("为使用拨打电话功能，请前往设置界面授予电话权限");
        }
        if (requestPermission.equals(Manifest.permission.CAMERA)) {
            message.append("为使用拍照功能，请前往设置界面授予拍照权限");
        }
        if (requestPermission.equals(Manifest.permission.RECORD_AUDIO)) {
            message.append("为使用语音识别功能，请前往设置界面授予麦克风权限");
        }
        tvContent.setText(message.toString());
        tipDialog.setContentView(view);//显示dialog
        tipDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tipDialog.setCanceledOnTouchOutside(false);//设置对话框以外区域不让点击
    }

    /**
     * 跳转到权限设置界面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Gives a URI of the form package: followed by the app's package name, which the details
        // settings screen uses to pick this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSelf();
    }

    private void finishSelf() {
        finish();
    }
}
