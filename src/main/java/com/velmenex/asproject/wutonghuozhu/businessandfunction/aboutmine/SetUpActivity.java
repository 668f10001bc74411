/*
 * Runs the settings screen for the signed-in user. On create it loads the current user to show the
 * bound phone number, then wires controls for changing that phone, the push switch, update checks,
 * agreement pages, account deletion and logout. Callbacks from the user module and the update
 * checker report back through mHandler, which runs their UI work on the thread that built the
 * activity. The user field is only set in initData, so the phone dialog relies on onCreate having
 * finished first.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.UserLogoutDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.showAlterPhoneDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.UpdataService;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.CheckUpdateVersion;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.List;

public class SetUpActivity extends BaseActivity {

    /**
     * Shows the bound phone number; a successful change writes the new number here.
     */
    private TextView tvPhone;
    private IWtUserModule wtUserModule;
    private WtUser user;
    /**
     * Holds the last number submitted in the phone dialog, so the success message can show it
     * after the request finishes.
     */
    private String phone;
    private TextView tvTitle;
    private ImageButton imbBack;
    private SwitchCompat scPush;
    private LinearLayout llUpdata;

    /**
     * Message codes for mHandler's switch; the two values only need to differ from each other.
     */
    private final int OPERATE_FAILED = 1;
    private final int OPERATE_SUCCESS = 0;
    private Dialog alterPhoneDialog;
    private Dialog sampleDialog;
    private LookingForUpdate lookingForUpdate;
    private ProgressDialog progressDialog;
    /**
     * Set only by onActivityResult for request code 111; onRestart reads it to decide whether to
     * resume an install.
     */
    private boolean isInstall = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        // Built before initView and initData, so the user module is ready by the time any control
        // can be pressed.
        wtUserModule = new WtUserImpl(this);
        initView();
        initData();
    }

    private void initView() {
        tvPhone = getView(R.id.tv_phone);
        tvTitle = getView(R.id.tv_title);//设置标题
        imbBack= getView(R.id.im_back);
        llUpdata= getView(R.id.ll_updata);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scPush = getView(R.id.sc_set_up_push);

        // The stored flag defaults to true, so a fresh install shows push as enabled.
        boolean push = PreferenceUtils.getPrefBoolean(this, "pushService",
                "IsPushNotification", true);
        // The initial state is set before the change listener below is attached, so restoring it
        // shows no toast and calls neither push method.
        if (push) {
            scPush.setChecked(true);
        } else {
            scPush.setChecked(false);
        }
        llUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        scPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showShortString("开启推送");
                    openPushServer();
                } else {
                    closePushServer();
                    showShortString("关闭推送");
                }
            }
        });
    }

    public void showPhone(View v) {
        doSoowDialog();
    }

    /**
     * Opens the phone dialog with theme 0 and handles submit and cancel; the progress dialog is
     * shown before validation, so every branch below has to dismiss it again.
     */
    private void doSoowDialog() {
        showAlterPhoneDialog(0, "取消", "提交", new showAlterPhoneDialog.OnClickListener() {
            @Override
            public void onPositive(final String newPhone) {
                phone = newPhone;
                showProgressDialog();
                // An invalid number only shows a toast and leaves the phone dialog open, so the
                // user can correct it without retyping.
                if (!REUtils.isMobilePhoneNum(newPhone) ) {
                    showShortString("请输入正确手机号");
                    dismissProgressDialog();
                } else {
                    // The user id is converted to a string by concatenation; user comes from
                    // initData.
                    wtUserModule.completePhone(newPhone, user.userId+"", new IWtUserModule.OnOperateListener() {
                        @Override
                        public void Success() {
                            dismissProgressDialog();
                            alterPhoneDialog.dismiss();
                            // The label update is posted through mHandler so it runs on the
                            // handler's thread, whatever thread delivers this callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvPhone.setText(phone);
                                }
                            });

                            // The success message dismisses the progress dialog a second time and
                            // refreshes the cached current user from the latest stored user.
                            Message message = new Message();
                            message.what = OPERATE_SUCCESS;
                            mHandler.sendMessage(message);
                        }

                        @Override
                        public void Failed() {
                            Message message = new Message();
                            message.what = OPERATE_FAILED;
                            mHandler.sendMessage(message);
                            dismissProgressDialog();
                            alterPhoneDialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onNegative() {
                dismissProgressDialog();
                alterPhoneDialog.dismiss();
            }
        });
    }


    /**
     * Creates a fresh phone dialog on each call and keeps it in alterPhoneDialog so the listener
     * callbacks above can dismiss it.
     */
    public void showAlterPhoneDialog(int themeResId, String positive,
                                      String negative, showAlterPhoneDialog.OnClickListener listener) {
        alterPhoneDialog = new showAlterPhoneDialog(this, themeResId);
        ((showAlterPhoneDialog) alterPhoneDialog).setOnClickListener(listener);

        try {
            // A failed show is logged and otherwise ignored, for example when the window is no
            // longer valid; the button text and prefill below still run on the unshown dialog.
            alterPhoneDialog.show();

        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        ((showAlterPhoneDialog) alterPhoneDialog).setButtonText(positive, negative);

        // Prefills the current phone number when the user has one; otherwise the field keeps its
        // default content.
        if (user.getWanshanRen() != null) {
            ((showAlterPhoneDialog) alterPhoneDialog).setPhoneText(user.getWanshanRen());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread for activities.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case OPERATE_SUCCESS:
                    dismissProgressDialog();
                    showShortString("手机号变更为" + phone);
                    // Reloads the newest stored user and makes it current, so other screens pick
                    // up the changed phone.
                    LocalUser user = WTUserManager.INSTANCE.getLatestUser();
                    WTUserManager.INSTANCE.setCurrentUser(user);
                    break;
                case OPERATE_FAILED:
                    showShortString("操作失败，请重试");
                    break;
            }
        }
    };

    private void openPushServer() {
    }

    private void closePushServer() {
    }

    /**
     * Scans all running services for one whose class name matches the push service;
     * Integer.MAX_VALUE keeps the returned list from being cut short.
     */
    private boolean checkPushService() {
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
            if ("com.velmenex.asproject.wutonghuozhu.config.PushService".equals(runningServiceInfo.service
                    .getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void initData() {
        user= WTUserManager.INSTANCE.getCurrentUser();
        tvTitle.setText("设置");
        // The local phone hides the field of the same name; a null number shows as an empty label.
        String phone=user.getWanshanRen() != null ? user.getWanshanRen() : "";
        tvPhone.setText(phone);
    }

    public void toAlterPassword(View view) {
        startActivity(new Intent().setClass(this, AlterPasswordActivity.class));
    }

    public void toAbout(View view) {
        startActivity(new Intent().setClass(this, AboutActivity.class));
    }
    /**
     * Every listener callback posts its dialog through mHandler, so the dialogs are built on the
     * handler's thread even if the checker reports from elsewhere.
     */
    private void checkUpdate() {
        CheckUpdateVersion checkUpdateVersion = new CheckUpdateVersion(this, false);
        checkUpdateVersion.setCheckUpdateListener(new CheckUpdateVersion.CheckUpdateListener() {
            @Override
            public void showNeedUpdateDialog() {
                mHandler.post(() -> showDialog(getString(R.string.string_update_alart), getString(R.string.string_request_update),
                        1, "否", "是", new SampleDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                dismissDialog();
                                updataByService();
                            }

                            @Override
                            public void onNegative() {
                                dismissDialog();
                            }
                        }));
            }

            @Override
            public void showAdvert(LoadingNewAdvert advert) {
                mHandler.post(() -> showSingleButtonDialog("", getString(R.string.string_need_update), "是", () -> dismissDialog()));
            }

            @Override
            public void showNoUpdateDialog() {
                mHandler.post(() -> {

                    showSingleButtonDialog("", getString(R.string.string_need_update), "是", () -> dismissDialog());
                });
            }

            @Override
            public void showNoNetworkDialog() {

            }

            @Override
            public void mustUpdateDialog() {
                // A required update uses a dialog that cannot be cancelled, and the negative
                // button closes every activity, so the app cannot be used without updating.
                mHandler.post(() -> unCancelDialog(getString(R.string.string_update_alart), getString(R.string.string_must_update),
                        1, "否", "是", new SampleDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                dismissDialog();
                                updataByService();
                            }

                            @Override
                            public void onNegative() {
                                WTActivityManager.INSTANCE.finishAllActivity();
                            }
                        }));
            }

            @Override
            public void initApplicationKey() {
                LogUtils.LogEInfo("update_check", "initApplicationKey");
                mHandler.post(() -> showSingleButtonDialog("", getString(R.string.string_need_update), "是", () -> dismissDialog()));
            }
        });
    }

    /**
     * 显示不可取消的对话框，按钮点击交给 listener 处理
     */
    public void unCancelDialog(String title, String content, int nType, String negative,
                               String positive, SampleDialog.OnClickListener listener) {
        // Replaces the previous sampleDialog; setCancelable(false) blocks dismissal by back press
        // or outside touch, leaving only the two buttons.
        sampleDialog = new SampleDialog(this, title, content, nType);
        sampleDialog.setCancelable(false);
        ((SampleDialog) sampleDialog).setOnClickListener(listener);

        try {
            sampleDialog.show();

        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        ((SampleDialog) sampleDialog).setButtonText(negative, positive);
    }

    public void updataByService() {
        // Uses the application context, so starting the update service does not depend on this
        // activity's context.
        Intent i = new Intent(MyApplication.getContext(), UpdataService.class);
        MyApplication.getContext().startService(i);
    }
    public void exitApp(View view) {
        // The logout dialog is a local variable, so its own cancel callback dismisses it directly.
        UserLogoutDialog dialog1 = new UserLogoutDialog(SetUpActivity.this,
                R.style.DialogTransparentStyle, "温馨提示", "退出后您将无法收到示例网推送的消息，您确定退出吗？", "取消", "确定");
        dialog1.setClickListener(new UserLogoutDialog.OnClickListener() {

            @Override
            public void cancel() {
                dialog1.dismiss();
            }

            @Override
            public void sure() {
                SetUpActivity.this.dismissDialog();
                // Logout is written to the stored user first: auto_login is set to -9 and userId
                // to 0 before it is saved, then notifications are cleared and all stored users are
                // deleted.
                WtUser user= WTUserManager.INSTANCE.getCurrentUser();
               if(user!=null){
                   user.setAuto_login(-9);
                   user.setUserId(0);
                   WTUserManager.INSTANCE.updateCurrentUser(user);
                   NotificationManager mNM = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                   mNM.cancelAll();
                    WTUserManager.INSTANCE.deleteAllUser();
                    StatService.onEvent(getApplicationContext(), "logOut", "", 1);
               }
                // NEW_TASK with CLEAR_TASK starts login in a new task and clears the old back
                // stack, so back cannot return to the signed-in screens; this runs even when no
                // current user was found.
                Intent intent = new Intent().setClass(SetUpActivity.this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SetUpActivity.this.startActivity(intent);
            }
        });
        dialog1.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The install resumes only when code 111 was flagged and a lookingForUpdate instance
        // exists; otherwise the restart does nothing extra.
        if (isInstall && lookingForUpdate !=null){
            lookingForUpdate.startInstall();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 111 sets the flag, whatever resultCode is, and nothing
        // resets it afterwards.
        if (requestCode == 111){
            isInstall = true;
        }

    }


    public void toXieYi1(View view) {
        // The web screen reads the page to load from the url extra and the header from the title
        // extra.
        startActivity(new Intent(this,AgentWebActivity.class)
                .putExtra("url","http://m.logistics-portal.example/Register/AgreeMentForIOS/")
                .putExtra("title","网站服务协议"));

    }

    public void toXieYi2(View view) {

        // Same pattern as toXieYi1; this address adds a type query parameter with the value hz.
        startActivity(new Intent(this,AgentWebActivity.class)
                .putExtra("url","http://m.logistics-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                .putExtra("title","网络用户信息保密协议"));

    }

    public void toDelAccount(View view) {
        startActivity(new Intent(this,ApplyDelAccountActivity.class));
    }
}
