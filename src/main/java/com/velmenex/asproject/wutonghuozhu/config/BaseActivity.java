/*
 * Base activity that every screen extends. onCreate first runs the permission flow, then registers
 * the activity with WTActivityManager and starts StatService statistics; onDestroy unregisters it.
 * The permission flow asks the subclass for getPermissions and requests any that are missing. On
 * denial it shows a tip dialog that either requests again or opens the app settings page. Success
 * ends in getAllGrantedPermission, which subclasses override. The class also keeps one current
 * message dialog and one loading dialog, both closed in onPause, along with lazily inflated
 * no-data and network-error overlays and Toast helpers.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SimpleDialogWithNoTitle;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RuntimePermissionsUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends AppCompatActivity {
    public RuntimePermissionsUtils checkPermission;
    public final static int PERMISSION_DENIEG = 1;
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Prefix for the URI built in startAppSettings: "package:" followed by getPackageName().
     */
    public static final String PACKAGE_URL_SCHEME = "package:";
    //判断是否开启百度日志统计功能
    private boolean ifOpenTotal = true;
    //判断是否开启百度日志捕获功能
    private boolean ifOpenBaiduLog = true;
    private int sendLogTime = 1; //每天发送上限次数
    private boolean sendLogOnlyByWifi = false; //是否仅在WIFI下启动时发送日志
    private int sendLogDelayed = 1; //发送延时时间
    private int sessionTime = 30; //默认为30秒
    /**
     * Holds whichever dialog a show*Dialog method opened last. dismissDialog closes and clears
     * only this one.
     */
    private Dialog sampleDialog; //尖包风格的Dialog提示
    private LoadingDialog loadingDialog; //加载dialog

    /**
     * Built once and then reused. Later calls only update its content, button text and listener.
     */
    SimpleDialogWithNoTitle simpleDialogWithNoTitle; //无标题简单提示Dialog

    SampleSingleButtonDialog sampleSingleDialog; //无标题单个按钮的提示Dialog

    private boolean isrequestCheck = true;
    /**
     * Inflated on first use and added to the caller's container. Later calls only change its
     * visibility.
     */
    protected View noDataHintView = null;
    protected View internetErrView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // process runs before the activity is pushed onto WTActivityManager and before statistics
        // start. A getAllGrantedPermission override called directly from it therefore runs before
        // both.
        process(savedInstanceState);
        WTActivityManager.INSTANCE.pushOneActivity(this);
        initStatService();
    }

    private void initStatService() {
        // Everything here is gated by ifOpenBaiduLog. The setters below call this method again, so
        // the session timeout, send delay and start are re-applied after each change.
        if (ifOpenBaiduLog) {
            StatService.setSessionTimeOut(sessionTime);
            StatService.setOn(this, StatService.EXCEPTION_LOG);
            StatService.setLogSenderDelayed(sendLogDelayed);
            //启动百度统计
            StatService.start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ifOpenTotal only decides whether StatService.onResume is called here.
        if (ifOpenTotal) {
            StatService.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WTActivityManager.INSTANCE.popOneActivity(this);
    }

    /**
     * 设置是否开启百度的统计
     *
     * @param ifOpen
     */
    protected void controlBaiduMobstat(boolean ifOpen) {
        this.ifOpenTotal = ifOpen;
        initStatService();
    }

    /**
     * 设置是否开启百度日志捕获功能
     *
     * @param ifOpenBaiduLog
     */
    protected void controlBaiduLog(boolean ifOpenBaiduLog) {
        this.ifOpenBaiduLog = ifOpenBaiduLog;
        initStatService();
    }

    /**
     * 设置一天发送日志数量
     *
     * @param sendLogTime
     */
    protected void setSendLogTime(int sendLogTime) {
        // Accepted only from 1 to 24. Values such as 0, 25 or a negative are ignored, and the
        // earlier value stays.
        if (sendLogTime > 0 && sendLogTime < 25) {
            this.sendLogTime = sendLogTime;
            initStatService();
        }
    }

    /**
     * 设置是否仅在WIFI下启动
     *
     * @param sendLogOnlyByWifi
     */
    protected void setSendLogOnlyByWifi(boolean sendLogOnlyByWifi) {
        this.sendLogOnlyByWifi = sendLogOnlyByWifi;
        initStatService();
    }

    /***
     * 界面加载无数据提示
     */
    public void showNoDataHint(FrameLayout container, String hint, String btnText, final BaseFragment.OnInternetErrClickListener onInternetErrClickListener) {
        Button btn_reload = null;
        // On the first call the view is inflated, given the hint and button text, and given a
        // reload listener. On later calls btn_reload stays null, so only visibility is restored
        // and the texts and listener from the first call remain.
        if (noDataHintView == null) {
            noDataHintView = View.inflate(getBaseContext(), R.layout.dialog_no_data_hint, null);
            container.addView(noDataHintView);
            btn_reload = noDataHintView.findViewById(R.id.btn_reload);
            TextView tvHint = noDataHintView.findViewById(R.id.tv_hint);
            tvHint.setText(hint);
            btn_reload.setText(btnText);
        } else {
            noDataHintView.setVisibility(View.VISIBLE);
        }
        // A null or empty btnText hides the reload button.
        if (btnText == null || "".equals(btnText)) {
            if (btn_reload != null) {
                btn_reload.setVisibility(View.GONE);
            }
        } else {
            if (btn_reload != null) {
                btn_reload.setVisibility(View.VISIBLE);
            }
        }
        if (btn_reload != null) {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInternetErrClickListener.reload();
                    // A reload tap calls the listener first and then hides the hint.
                    noDataHintView.setVisibility(View.GONE);
                }
            });
        }
        // Brought to the front so it covers any view added to the container after it.
        noDataHintView.bringToFront();
    }

    /***
     * 隐藏无数据提示
     */
    public void dismissNoDataHint() {
        if (noDataHintView != null) {
            noDataHintView.setVisibility(View.GONE);
        }
    }

    /**
     * * 加载数据提示网络异常，带重新加载功能
     *
     * @param container
     * @param onInternetErrClickListener
     */
    public void showInternetErr(FrameLayout container, final BaseFragment.OnInternetErrClickListener onInternetErrClickListener) {
        Button btn_reload = null;
        // Same pattern as the no-data hint: inflated and wired on the first call only, and made
        // visible again on later calls.
        if (internetErrView == null) {
            internetErrView = View.inflate(this, R.layout.dialog_internet_err, null);
            container.addView(internetErrView);
            btn_reload = internetErrView.findViewById(R.id.btn_reload);
        } else {
            internetErrView.setVisibility(View.VISIBLE);
        }
        if (btn_reload != null) {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInternetErrClickListener.reload();
                    internetErrView.setVisibility(View.GONE);
                }
            });
        }

        internetErrView.bringToFront();
    }

    /**
     * 设置日志发送时延
     *
     * @param sendLogDelayed 单位秒
     */
    protected void setSendLogDelayed(int sendLogDelayed) {
        // Accepted only from 1 to 30 seconds; other values are ignored.
        if (sendLogDelayed > 0 && sendLogDelayed < 31) {
            this.sendLogDelayed = sendLogDelayed;
            initStatService();
        }
    }

    /**
     * 设置Session间隔时间
     *
     * @param time 单位秒
     */
    protected void setSessionTime(int time) {
        // Zero is accepted; only negative values are ignored.
        if (time >= 0) {
            this.sessionTime = time;
            initStatService();
        }
    }

    /**
     * The generic return lets callers assign without a cast. A wrong target type only fails at run
     * time, with a ClassCastException.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * 显示已简短时间停留的Toast
     *
     * @param text
     */
    public void showShortString(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示以长时间停留的Toast
     *
     * @param text
     */
    public void showLongString(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Dialog
     *
     * @param title      标题
     * @param msg        内容
     * @param cancelBle  是否能通过点击边缘或是返回键关闭Dialog
     * @param leftText
     * @param rightText
     * @param clickListener
     */
    public void showDialog(String title, String msg, int cancelBle, String leftText, String rightText, SampleDialog.OnClickListener clickListener) {
        // A cancelBle of 2 selects the EtDialog branch: a white 20sp message on the
        // shape_semicircle_hint background, with no title, buttons or listener. Any other value is
        // passed to SampleDialog as its cancel mode.
        if (cancelBle == 2) {
            sampleDialog = new EtDialog(this, R.style.DialogTransparentStyle);
            sampleDialog.show();
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
            // 设置提示内容
            TextView contentView = new TextView(this);
            contentView.setText(msg);
            contentView.setTextSize(20);
            contentView.setTextColor(Color.WHITE);
            contentView.setPadding(60, 20, 60, 20);
            linearLayout.addView(contentView);
            sampleDialog.setContentView(linearLayout);
        } else {
            // A failure in show is only logged, and the button texts are still set afterwards.
            sampleDialog = new SampleDialog(this,title, msg, cancelBle);
            SampleDialog dialog = (SampleDialog) sampleDialog;
            dialog.setOnClickListener(clickListener);
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            dialog.setButtonText(leftText, rightText);
        }
    }

    /**
     * 显示Dialog
     *
     * @param title      标题
     * @param msg        内容
     * @param clickListener
     */
    public void showDialogNew(String title, String msg, SampleNewDialog.OnClickListener clickListener) {
        sampleDialog = new SampleNewDialog(this,title, msg);
        SampleNewDialog dialog = (SampleNewDialog) sampleDialog;
        dialog.setOnClickListener(clickListener);
        sampleDialog.show();
    }

    public void showDialogWithNoTitleSingleButton(String msg, String buttonText, SimpleDialogWithNoTitle.ButtonClickListener clickListener) {
        // Built with the msg and buttonText of the first call. Because later calls reuse it, the
        // content, text and listener are set again each time.
        if (simpleDialogWithNoTitle == null) {
            simpleDialogWithNoTitle = new SimpleDialogWithNoTitle(this, msg, buttonText);
        }
        simpleDialogWithNoTitle.setButtonClickListener(clickListener);
        simpleDialogWithNoTitle.setContent(msg);
        simpleDialogWithNoTitle.setButtonText(buttonText);
        sampleDialog = simpleDialogWithNoTitle;
        // Shown only if it is not already visible, so repeated calls update a visible dialog in
        // place.
        if (!sampleDialog.isShowing()) {
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用" + e.getMessage());
            }
        }
    }

    public void showSingleButtonDialog(String title, String msg, String buttonText, SampleSingleButtonDialog.OnClickListener clickListener) {
        if (sampleSingleDialog == null) {
            sampleSingleDialog = new SampleSingleButtonDialog(this, title, msg);
        }
        sampleSingleDialog.setOnClickListener(clickListener);
        sampleSingleDialog.setMsg(msg);
        sampleSingleDialog.setButtonText(buttonText);
        sampleDialog = sampleSingleDialog;
        if (!sampleDialog.isShowing()) {
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * The reference is cleared even if dismiss threw, so the next show call starts afresh.
     */
    public void dismissDialog() {
        if (sampleDialog != null) {
            try {
                sampleDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            sampleDialog = null;
        }
    }

    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
        }
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    /**
     * tipMsg is used only when the loading dialog is created. A dialog that is still held is shown
     * with its earlier message. Unlike the no-argument form, this one calls show even when the
     * dialog is already visible.
     */
    public void showProgressDialog(String tipMsg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog, tipMsg);
        }
        try {
            loadingDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a hidden dialog is kept for
        // reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            loadingDialog = null;
        }
    }

    //在子线程里面关闭加载页面的Dialog的时候调用
    public void dismissProgressDialogInMainThead() {
        // Posts to the UI thread so it can be called from a worker thread. The checks run when the
        // runnable executes, not at the time of the call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (RuntimeException e) {
                        Log.d("debug_msg", "Dialog没有有效的引用");
                    }
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * 页面暂停时关闭Dialog
     */
    @Override
    protected void onPause() {
        // Both dialogs are closed and their references cleared on pause, so onResume does not
        // bring them back.
        super.onPause();
        dismissProgressDialog();
        dismissDialog();
    }

    /**
     * 显示权限要求弹框，用户必须同意权限使用才能进行下一步操作
     */
    public void showPermissionTipDialog() {
        // The dialog is shown before its content is set. getPermissions must return a non-null
        // array, because both loops below iterate over it.
        final Dialog contentDialog = new AlertDialog.Builder(this).create();
        contentDialog.show();
        View v = View.inflate(getBaseContext(), R.layout.dialog_require_permissions, null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = v.findViewById(R.id.tv_dialog_content);
        TextView btn_dialog_negative = v.findViewById(R.id.btn_dialog_negative);
        TextView btn_dialog_positive = v.findViewById(R.id.btn_dialog_positive);
        btn_dialog_negative.setOnClickListener(view -> {
            contentDialog.dismiss();
            // Refusing ends the whole app, not just this activity.
            WTActivityManager.INSTANCE.finishAllActivity();
        });
        btn_dialog_positive.setOnClickListener(view -> {
            contentDialog.dismiss();
            String[] allPermissions = getPermissions();
            int requestType = 0;
            // Only a permission that is still denied and has no rationale to show leads to app
            // settings. If there is none, the permissions are requested again.
            for (String requestPermission : allPermissions) {
                // 注意这里存在永久拒绝的情况
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getApplicationContext(), requestPermission) == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(requestPermission)) {
                    requestType = 1;//永久拒绝
                    break;
                }
            }
            if (requestType == 1) {
                startAppSettings();
            } else {
                requestPermissions(allPermissions);
            }
        });
        tv_dialog_title.setText("温馨提示");

        //区分具体拒绝了哪些权限
        StringBuilder sbr = new StringBuilder();
        for (String requestPermission : getPermissions()) {
            // Lists every denied permission except fine location. Storage and phone state get
            // names, and any other denied permission gets empty brackets. For example, with
            // storage and phone state denied the text is 【存储】【手机设备信息】.
            if (ContextCompat.checkSelfPermission(getBaseContext(), requestPermission) == PackageManager.PERMISSION_DENIED && !Manifest.permission.ACCESS_FINE_LOCATION.equals(requestPermission)) {
                sbr.append("【");
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(requestPermission)) {
                    sbr.append("存储");
                }else if (Manifest.permission.READ_PHONE_STATE.equals(requestPermission)){
                    sbr.append("手机设备信息");
                }
                sbr.append("】");
            }
        }
        // An empty list means every permission except possibly location is granted. The dialog
        // then closes, the success hook runs, and statistics are switched on and started again.
        // The content below is still set on the dismissed dialog.
        if (TextUtilsWT.isEmpty(sbr.toString())) {
            contentDialog.dismiss();
            getAllGrantedPermission();
            ifOpenBaiduLog = true;
            initStatService();
        }

        tv_dialog_content.setText(getString(R.string.permission_tip_content, sbr.toString()));

        contentDialog.setContentView(v);
        // A transparent window background, so only the inflated layout is visible.
        contentDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        contentDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 提示缺少权限并引导权限管理界面开启权限
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        // 拒绝，退出应用
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Quit finishes only this activity, unlike the negative button of the tip dialog,
                // which finishes all of them.
                finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // The dialog cannot be cancelled, so the user has to choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 判断是否接受全部的权限
     */
    public boolean hasAllPermissionGranted(int[] grantResults) {
        // A single denial gives false, and an empty array gives true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动应用程序设置界面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 申请权限
     */
    public void requestPermissions(String... permissions) {
        // Every request uses PERMISSION_REQUEST_CODE, the only code onRequestPermissionsResult
        // acts on.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_REQUEST_CODE is handled. An empty grantResults is ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionGranted(grantResults)) {
            // All granted: the flag is set and the success hook runs.
            isrequestCheck = true;
            getAllGrantedPermission();
        } else if (!hasAllPermissionGranted(grantResults) && requestCode == PERMISSION_REQUEST_CODE) {
            // Any denial shows the tip dialog, which can call requestPermissions again and so
            // repeat the cycle until everything is granted or the app is closed.
            isrequestCheck = false;
            showPermissionTipDialog();
        }

    }

    protected void process(Bundle saveInstanceState) {
        // getPermissions is called again on each use, so a subclass override should return the
        // same set every time.
        if (getPermissions() != null) {
            checkPermission = new RuntimePermissionsUtils(this);
            // When permissionSet reports true, the permissions are requested and the answer
            // arrives in onRequestPermissionsResult. Otherwise the success hook runs at once.
            if (checkPermission.permissionSet(getPermissions())) {
                requestPermissions(getPermissions());
            } else {
                getAllGrantedPermission();
            }
        }

    }

    //返回权限(用来自定义)
    public String[] getPermissions() {
        // Returning null turns off the whole permission flow. Subclasses override this to return
        // the permissions they need.
        return null;
    }

    //获取所有权限成功
    public void getAllGrantedPermission() {

    }


}
