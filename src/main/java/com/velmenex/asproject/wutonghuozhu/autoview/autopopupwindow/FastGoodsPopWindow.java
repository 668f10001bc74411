/*
 * Shows a centred dialog with two panes: a quick-order pane (phone number plus verification code)
 * and a password-login pane, switched by the tvFast and tvLogin tabs. Input is checked here, and
 * results leave only through CallbackPhoneaAndCode: back for a phone and code, backUser for a user
 * name and hashed password, and goAli with 2000 or 2001. Network callbacks and a countdown thread
 * never touch views directly; they post numbered messages to mHandler, which updates the button,
 * dialogs and toasts. moreTime, strCode, isVoiceNumber and isFirst are shared between those paths,
 * and the callback must be set before any button that reaches it is pressed.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.RegisterActivity;
import com.velmenex.asproject.wutonghuozhu.config.SMSBroadcastReceiver;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in onCreate, which Dialog runs on the first show, so no view field can be used
 * before the dialog has been shown once.
 */
public class FastGoodsPopWindow extends Dialog {

    /**
     * Receiver for every result; getFast and loginNewUser call it without a null check, unlike the
     * other call sites.
     */
    private CallbackPhoneaAndCode callbackPhoneaAndCode;

    @BindView(R.id.et_login_user)
    EditText etLoginUser;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.bt_login_fast)
    Button btLoginFast;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.bt_verify)
    CheckBox btVerify;
    @BindView(R.id.ev_verify)
    EditText evVerify;
    private Context mContext;
    @BindView(R.id.vw_line)
    View vwLine;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_fast)
    CheckBox tvFast;
    @BindView(R.id.tv_login)
    CheckBox tvLogin;
    @BindView(R.id.iv_cha)
    ImageView ivCha;
    @BindView(R.id.ll_fast)
    LinearLayout llFast;

    @BindView(R.id.cb_register_agree)
    CheckBox cbRegisterAgree;
    @BindView(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;

    @BindView(R.id.tv_privacy_statement)
    TextView tvPrivacyStatement;
    @BindView(R.id.tv_privacy_statementtwo)
    TextView tvPrivacyStatementtwo;

    /**
     * Code taken from the last verification-code response; an SMS code fills the input only if it
     * equals this value, so while it is empty nothing is filled in.
     */
    private String strCode = "";
    /**
     * Seconds left on the resend countdown; the timer thread writes it and the handler reads it.
     */
    private int moreTime = 50;
    /**
     * The message codes 0, 2, 3, 101, 102 and 103 must stay distinct because one switch in
     * mHandler dispatches on all of them.
     */
    private final int GET_CODE_SUCCESS = 2;
    private final int GET_CODE_FAILED = 3;
    private final int CHANGE_TIME = 0;
    private final int CHECK_USER_SUCCESS = 102;
    private final int CHECK_USER_FAILED = 103;
    private SMSBroadcastReceiver mObserver;
    private static final int MSG_RECEIVED_CODE = 101;
    private LoadingDialog loadingDialog;
    private IWtUserModule wtUserModule;
    private SampleNewDialog sampleDialog;
    SampleSingleButtonDialog sampleSingleDialog;
    /**
     * Set by PhoneChangeListener; it picks the button label and toast text between the voice and
     * text variants.
     */
    private boolean isVoiceNumber = false;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the dialog, which
     * is how background posts end up on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_TIME:
                    // Each tick shows the remaining seconds; once moreTime reaches 0 the button is
                    // re-enabled and its idle label restored.
                    if (moreTime > 0) {
                        btVerify.setText(moreTime + "S 后重新发送");
                    } else {
                        btVerify.setClickable(true);
                        btVerify.setChecked(false);
                        if (isVoiceNumber) {
                            btVerify.setText("语音验证");
                        } else {
                            btVerify.setText("发送验证码");
                        }
                    }
                    break;
                case GET_CODE_SUCCESS:
                    // A successful code request starts the 50-second lockout before the toast is
                    // shown.
                    dismissProgressDialog();
                    startTimer();
                    if (isVoiceNumber) {
                        Toast.makeText(mContext, "语音验证码已发送成功，请注意接听电话", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "耐心等待验证码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_CODE_FAILED:
                    dismissProgressDialog();
                    // On failure the button is unlocked at once, with no countdown, and msg.obj
                    // carries the server or network error text.
                    btVerify.setClickable(true);
                    btVerify.setChecked(false);
                    if (isVoiceNumber) {
                        btVerify.setText("语音验证");
                    } else {
                        btVerify.setText("发送验证码");
                    }
                    Toast.makeText(mContext, msg.obj+"", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_RECEIVED_CODE:
                    String code = (String) msg.obj;
                    LogUtils.LogEInfo("zhefu_code", "code = " + code);
                    // Only a code matching the server's authCode is written to evVerify; any other
                    // SMS code is logged and ignored.
                    if (!TextUtilWT.isEmpty(strCode) && strCode.equals(code)) {
                        evVerify.setText(code);
                    }
                    break;
                case CHECK_USER_SUCCESS:
                    dismissProgressDialog();
                    // msg.obj holds the user type from checkUser, which picks the dialog shown.
                    showDialog((Integer) msg.obj);
                    break;
                case CHECK_USER_FAILED:
                    dismissProgressDialog();
                    break;
            }
        }
    };

    public FastGoodsPopWindow(Context context) {
        // Only stores the context; the layout, view binding and SMS observer are set up later in
        // onCreate.
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound view lookups find
        // nothing.
        setContentView(R.layout.dialog_fastgoods);
        initWindowParams();
        ButterKnife.bind(this);
        wtUserModule = new WtUserImpl(mContext);
        etRegisterPhone.addTextChangedListener(new PhoneChangeListener());
        // Checks the login account once when the field loses focus, and only if it has exactly 11
        // characters and passes PhoneUtils.isTelPhoneNumber.
        etLoginUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = etLoginUser.getText().toString();
                if (!hasFocus) {
                    if (phone.length() == 11) {
                        // isFirst limits this to one check per show(String); type 20 can never
                        // reach goAli, so this path only opens the registered-user dialogs.
                        if (isFirst) {
                            isFirst = false;
                            if (PhoneUtils.isTelPhoneNumber(phone)) {
                                checkUser(phone, 20);//类型：2000快速下单,2001登录,20查询
                            }
                        }
                    }
                }
            }
        });


        // The permission is read once, here; if it is missing at this point, mObserver stays null
        // for the life of this dialog and no SMS auto-fill happens.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            mObserver = new SMSBroadcastReceiver(mContext, mHandler, MSG_RECEIVED_CODE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop are paired, so the observer only watches
        // the SMS provider while the dialog is started.
        if (mObserver != null) {
            Uri uri = Uri.parse("content://sms");
            mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
    }

    /**
     * Clears all four inputs; strCode, the countdown and isFirst keep their values.
     */
    public void clearUserName() {
        etRegisterPhone.setText("");
        etLoginUser.setText("");
        etLoginPassword.setText("");
        evVerify.setText("");
    }

    /**
     * 查询用户信息
     */
    private void checkUser(String phone, final int type) {
        showProgressDialog();
        wtUserModule.checkUsabilityNew(phone, new IWtUserModule.onLoginCheck() {
            @Override
            public void Success(LoginCheckBean object) {
                //类型：2000快速下单,2001登录,20查询
                dismissProgressDialog();
                if (object != null) {
                    if (object.getUserType() != 2) {
                        if (object.getUserType() == 0) {
                            // User type 0 counts as an error only in the login pane; in the
                            // quick-order pane it continues the order flow and returns before any
                            // dialog is posted.
                            if (llFast.getVisibility() == View.VISIBLE) {
                                if (type == 2000 && callbackPhoneaAndCode != null) {
                                    callbackPhoneaAndCode.goAli(2000);
                                }
                                return;
                            }
                        }
                        Message msg = new Message();
                        msg.what = CHECK_USER_SUCCESS;
                        msg.obj = object.getUserType();
                        mHandler.sendMessage(msg);
                    } else {
                        if (type == 2000 && callbackPhoneaAndCode != null) {
                            callbackPhoneaAndCode.goAli(2000);
                        }
                    }
                } else {
                    if (type == 2000 && callbackPhoneaAndCode != null) {
                        callbackPhoneaAndCode.goAli(2000);
                    }
                }
            }

            @Override
            public void Failed(String errorMsg) {
                dismissProgressDialog();
                if (type == 2000 && callbackPhoneaAndCode != null) {
                    callbackPhoneaAndCode.goAli(2000);
                }
            }
        });
    }

    /**
     * 跳转别的司机app
     */
    private void showDialog(final int userType) {
        String content = "";
        String button = "";
        switch (userType) {
            case 0:
                showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                    @Override
                    public void click() {
                        sampleSingleDialog.dismiss();
                        clearUserName();
                    }
                });
                break;
            case 1:
                content = "您已注册车主版" + "\n" + "同一手机号只能注册一个身份";
                button = "登录车主版";
                break;
            case 3:
                content = "您已注册物流公司版" + "\n" + "同一手机号只能注册一个身份";
                button = "登录物流公司版";
                break;
            case 4:
                content = "您已注册配货经纪人版" + "\n" + "同一手机号只能注册一个身份";
                button = "登录配货经纪人版";
                break;
        }
        if (userType != 0) {
            sampleDialog = new SampleNewDialog(mContext, content, button);
            sampleDialog.setCanceledOnTouchOutside(true);
            // The listener dismisses through this local rather than the field, so it closes the
            // dialog it was attached to even if sampleDialog is later replaced.
            SampleNewDialog sample = sampleDialog;
            sampleDialog.setOnClickListener(new SampleNewDialog.OnClickListener() {
                @Override
                public void toLogin() {
                    lunchApp(userType);
                }

                @Override
                public void onChange() {
                    sample.dismiss();
                    etLoginUser.setText("");
                    etRegisterPhone.setText("");
                }
            });
            sampleDialog.show();
        }

    }

    /**
     * The dialog is created once and reused, so title is applied only on that first call while
     * content, button and listener are updated each time; mContext must be an Activity for the
     * cast to succeed.
     */
    public void showSingleButtonDialog(String title, String content, String button,
                                       SampleSingleButtonDialog.OnClickListener onClickListener) {
        if (null == sampleSingleDialog) {
            sampleSingleDialog = new SampleSingleButtonDialog((Activity) mContext, title, content);
        }
        sampleSingleDialog.setOnClickListener(onClickListener);
        sampleSingleDialog.setMsg(content);
        sampleSingleDialog.setButtonText(button);
        // A failed show is caught and logged rather than thrown to the caller.
        if (!sampleSingleDialog.isShowing()) {
            try {
                sampleSingleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * 跳转其他APP
     */
    public void lunchApp(int userType) {
        ActivityUtils.LaunchApp(mContext, userType);
    }

    /**
     * Locks the button and runs a 50-step countdown on a new thread: each step decrements
     * moreTime, sleeps one second, then posts CHANGE_TIME. The first tick shows 49 after about one
     * second, and the fiftieth finds 0 and unlocks the button after about 50 seconds.
     */
    private void startTimer() {
        moreTime = 50;
        btVerify.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 50; i++) {
                    try {
                        if (moreTime > 0) {
                            moreTime--;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Message msg = new Message();
                        msg.what = CHANGE_TIME;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            // Dropping the reference makes the next showProgressDialog build a fresh
            // LoadingDialog.
            loadingDialog = null;
        }
    }

    /**
     * Accepts a phone that REUtils.isMobilePhoneNum allows and a code of exactly four characters
     * after trimming, hands both to the callback and closes the dialog.
     */
    private void getFast() {
        String phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !REUtils.isMobilePhoneNum(phone)) {
            Toast.makeText(mContext, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = evVerify.getText().toString().trim();
        if (code.length() != 4) {
            Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        callbackPhoneaAndCode.back(phone, code);
        dismiss();
    }

    private void showSoft() {
        LogUtils.LogEInfo("zhefu_show", "showSoft=================");
        etRegisterPhone.setFocusable(true);
        etRegisterPhone.setFocusableInTouchMode(true);
        etRegisterPhone.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private boolean isFirst = true;

    /**
     * show() must come first because the first show runs onCreate and binds the views; calling
     * setText before that would find null fields. Resetting isFirst re-arms the one-time account
     * check.
     */
    public void show(String phone) {
        isFirst = true;
        show();
        etLoginUser.setText(phone);
        etRegisterPhone.setText(phone);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sets the window to 85% of the screen width, so a 1080-pixel-wide display gives (int)(1080 *
     * 0.85) = 918 pixels.
     */
    private void initWindowParams() {

        Window mWindow;
        int width;
        mWindow = getWindow();// 获得窗口
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = (int) (width * 0.85);
            mWindow.setGravity(Gravity.CENTER);
            mWindow.setAttributes(params);
        }
    }

    @OnClick({R.id.iv_cha, R.id.tv_login, R.id.tv_fast, R.id.bt_login_fast, R.id.bt_verify, R.id.bt_fast, R.id.tv_register_protocol, R.id.tv_privacy_statement,R.id.tv_privacy_statementtwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_protocol:
                mContext.startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "http://m.cargo-portal.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议"));
                break;
            //隐私声明
            case R.id.tv_privacy_statement:
            case R.id.tv_privacy_statementtwo:
                mContext.startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "http://m.cargo-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                        .putExtra("title", "网络用户信息保密协议"));
                break;
            // This only signals goAli(2001) after both fields are non-empty; the credentials
            // themselves are sent through loginNewUser.
            case R.id.bt_login_fast:
                if (callbackPhoneaAndCode != null) {
                    String account = etLoginUser.getText().toString().trim();
                    String password = etLoginPassword.getText().toString().trim();
                    if (!account.equals("")) {
                        if (!password.equals("")) {
                            callbackPhoneaAndCode.goAli(2001);
                        } else {
                            Toast.makeText(mContext, "请输入您的密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "请输入您的用户名/手机号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_cha:
                // hideInput runs again inside dismiss, so the keyboard is cleared both before and
                // after the window closes.
                hideInput();
                dismiss();
                break;
            case R.id.tv_login:
                showPassword();
                break;
            case R.id.tv_fast:
                showFast();
                break;
            case R.id.bt_fast:
                // Quick ordering is blocked until the agreement box is ticked; the pane switches
                // and links do not check it.
                if (cbRegisterAgree.isChecked()) {
                    getFast();
                } else {
                    Toast.makeText(mContext, "请勾选已阅读用户协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_verify:
                // The verify button starts a user check with type 2000 instead of requesting a
                // code directly; a code request happens only if the goAli(2000) receiver starts
                // one.
                if (!TextUtils.isEmpty(etRegisterPhone.getText().toString().trim()) && REUtils.isMobilePhoneNum(etRegisterPhone.getText().toString().trim())) {
                    checkUser(etRegisterPhone.getText().toString().trim(), 2000);
                } else {
                    Toast.makeText(mContext, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示快速下单
     */
    private void showFast() {
        llFast.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        tvFast.setChecked(true);
        tvLogin.setChecked(false);
        vwLine.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.GONE);
        tvFast.setTextColor(mContext.getResources().getColor(R.color.textblue));
        tvLogin.setTextColor(mContext.getResources().getColor(R.color.textblack));
    }

    /**
     * 显示登录
     */
    private void showPassword() {
        tvLogin.setChecked(true);
        tvFast.setChecked(false);
        llFast.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
        vwLine.setVisibility(View.GONE);
        vLine.setVisibility(View.VISIBLE);
        tvLogin.setTextColor(mContext.getResources().getColor(R.color.textblue));
        tvFast.setTextColor(mContext.getResources().getColor(R.color.textblack));
    }

    /**
     * 添加加载转圈圈
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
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
     * Same agreement-box gate as quick ordering, applied before the hashed credentials are handed
     * on.
     */
    public void LoginPassword() {
        if (cbRegisterAgree.isChecked()) {
            loginNewUser();
        } else {
            Toast.makeText(mContext, "请勾选已阅读用户协议", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 获取验证码
     */
    public void getAuthCode() {
        String phone = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !REUtils.isMobilePhoneNum(phone)) {
            Toast.makeText(mContext, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> p = new HashMap<>();
        p.put("ver_version", "1");
        p.put("type", "0");
        p.put("phonesendgoods", phone);
        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.cargo-portal.example/Reg_do.ashx", p, RegisterActivity.class, new StringCallBack() {

            @Override
            public void onError(int errorCode, String msg) {
                Message m = new Message();
                m.what = GET_CODE_FAILED;
                m.obj = msg;
                mHandler.sendMessage(m);
            }

            @Override
            public void onNetError(Exception e) {
                Message m = new Message();
                m.what = GET_CODE_FAILED;
                m.obj = mContext.getString(R.string.error_network);
                mHandler.sendMessage(m);
            }

            @Override
            public void onResponse(String ret) {
                try {
                    JSONObject obj = new JSONObject(ret);
                    // A response without a readable authCode is still reported as success, and
                    // strCode then keeps its previous value.
                    strCode = obj.getString("authCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message m = new Message();
                m.what = GET_CODE_SUCCESS;
                mHandler.sendMessage(m);
            }
        });
    }

    public void setCallbackPhoneaAndCode(CallbackPhoneaAndCode callbackPhoneaAndCode) {
        this.callbackPhoneaAndCode = callbackPhoneaAndCode;
    }

    /**
     * Positions passed to goAli in this class are only 2000 and 2001.
     */
    public interface CallbackPhoneaAndCode {
        void back(String phone, String code);

        void backUser(String user, String password);

        /**
         * @param position 2000快速下单,2001登录
         */
        void goAli(int position);
    }

    public void loginNewUser() {
        String user = etLoginUser.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        // The password is trimmed and then hashed with MD5Utils before it leaves the dialog, so
        // the receiver never gets the plain text.
        password = MD5Utils.MD5(password);
        callbackPhoneaAndCode.backUser(user, password);
    }

    /**
     * 隐藏弹窗输入框
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window's view tree does not yet exist, and the null
        // check skips hiding in that case.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Every close, including the one from getFast, also hides the soft keyboard.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        hideInput();
    }

    /**
     * 输入电话号码的时候
     */
    private class PhoneChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 3) {
                if (PhoneUtils.isVoiceNumber(s.toString())) {
                    isVoiceNumber = true;
                    btVerify.setText("语音验证");
                } else {
                    isVoiceNumber = false;
                    btVerify.setText("发送验证码");
                }
            }
        }
    }

}
