/*
 * Runs the login screen in two modes: user name with password, and mobile number with an SMS code.
 * Taps are checked locally, then either pass through checkUser, which asks the user module whether
 * the account may go on, or open AliActivity for a result with request code 20 (login) or 30 (send
 * code). onActivityResult reads that screen's boolean "flag" and only then calls the presenter. A
 * 60-second countdown, the isTimerRunning flag and PhoneCheckWatcher together decide when the code
 * button is enabled. With READ_SMS granted, an SMS content observer sends received codes to
 * mHandler, which fills the code field only when the code matches the one the presenter reported.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.LoginPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILoginView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.AccountRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.SMSBroadcastReceiver;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.ArrayList;

/**
 * Serves as the ILoginView that LoginPresenter drives, as well as wiring up its own widgets.
 */
public class LoginActivity extends WTBaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    private EditText etAccount, etPwd;
    private RadioButton rbUserName, rbPhone;
    private RadioGroup rgLoginType;
    private CheckBox cbAutoLogin, cbPassWordState;
    private LinearLayout llLoginText;
    /**
     * Keeps the account across mode switches: switchLoginMethod saves non-empty input here and
     * writes it back when username mode is chosen, and initData seeds it with the last stored user
     * name.
     */
    private String userAccount = "";
    private TextView tvVersionCode, tvForgetPwd, tvLabelAccount, tvLabelPwd, tvVerificationCode, tvCustomerPhone;
    /**
     * Taken from the "canBack" intent extra, default false; when true, back only finishes,
     * otherwise toMain opens the main screen.
     */
    private boolean canBack;
    private View imgHistory;

    private IWtUserModule wtUserModule;
    PopupWindow popupWindow;
    /**
     * True when the account's first three characters pass PhoneUtils.isVoiceNumber; picks between
     * the voice label and the normal get-code label each time the code button text is reset.
     */
    private boolean isVoiceNumber = false;
    /**
     * The code reported through getCodeSuccess; an SMS code is filled in only when it equals this
     * value, so nothing is filled while it is empty.
     */
    private String strCode = "";
    /**
     * Stays null unless READ_SMS was granted and the observer registered, which is why onDestroy
     * checks it before unregistering.
     */
    private SMSBroadcastReceiver mObserver;
    private static final int MSG_RECEIVED_CODE = 101;//收到短信验证码
    private static Boolean isExit = false;
    private ImageView imgAgree;

    private MyApplication app;
    private CountDownTimer mCountDownTimer;
    /**
     * Set on start and on every tick, cleared by setVCCWidget(true); it stops the watcher from
     * enabling the code button mid-countdown and makes checkUser skip the READ_SMS request.
     */
    private boolean isTimerRunning;
    private static final int REQUEST_CALL_PERMISSION = 2;//拨打电话
    private static final int REQUEST_READ_SMS_PERMISSION = 102;//读取短信
    /**
     * Agreement state, flipped by both the image and its label; Login refuses both modes until it
     * is true.
     */
    private boolean checkAgree = false;
    private TextView tvAgree, tvCallService, tvtishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        wtUserModule = new WtUserImpl(this);
        canBack = getIntent().getBooleanExtra("canBack", false);
        View viewBack = findViewById(R.id.im_back);
        viewBack.setVisibility(View.VISIBLE);
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBack) {
                    finish();
                } else {
                    toMain();
                }
            }
        });

        initView();
        initData();
        // The observer is registered here only if READ_SMS is already granted; otherwise
        // onRequestPermissionsResult registers it after checkUser asks for the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            mObserver = new SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE);
            Uri uri = Uri.parse("content://sms");
            // notifyForDescendants is true, so changes under any sms sub-URI also reach the
            // observer.
            getContentResolver().registerContentObserver(uri, true, mObserver);
        }


    }

    private void initView() {
        TextView tv_agreementOne = findViewById(R.id.tv_protocol);//网站服务协议
        TextView tv_statementOne = findViewById(R.id.tv_statementtwo);//用户信息保密协议
        tvCallService = findViewById(R.id.call_service);
        tvCallService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without CALL_PHONE the permission is requested instead, and
                // onRequestPermissionsResult places the same call once all results are granted.
                if (PhoneUtils.checkPermissionCall(LoginActivity.this)) {
                    PhoneUtils.callPhone(LoginActivity.this, "4000000000");
                } else {
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{
                            Manifest.permission.CALL_PHONE
                    }, REQUEST_CALL_PERMISSION);
                }
            }
        });//拨打电话
        tv_agreementOne.setOnClickListener((v) -> {
            Intent intent = new Intent(LoginActivity.this, AgentWebActivity.class);
            startActivity(intent.putExtra("url", "http://m.shipper.example/Register/AgreeMentForIOS/").
                    putExtra("title", "网站服务协议"));
        }); //网站服务协议
        tv_statementOne.setOnClickListener((v) -> {
            Intent intent = new Intent(LoginActivity.this, AgentWebActivity.class);
            startActivity(intent.putExtra("url", "http://m.shipper.example/Register/SecrecyAgreeMentForIOS?type=hz").putExtra("title", "网络用户信息保密协议"));
        }); //用户信息保密协议

        app = (MyApplication) getApplicationContext();

        etAccount = getView(R.id.et_login_username);
        // Leaving the account field in username mode with an 11-character phone number runs
        // checkUser(20) early, so LoginFailed can report account types other than 0 and 2 before
        // the password is typed; any other result does nothing in this mode.
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && rbUserName.isChecked()) {
                String strUser = etAccount.getText().toString();
                if (rbUserName.isChecked() && strUser.length() == 11 && PhoneUtils.isTelPhoneNumber(strUser)) {
                    checkUser(20);
                }
            }
        });
        rbUserName = getView(R.id.rb_login_username);
        rbPhone = getView(R.id.rb_login_mobile);
        etPwd = getView(R.id.et_login_password);
        cbAutoLogin = getView(R.id.cb_auto_login);
        llLoginText = getView(R.id.ll_login_text);
        cbPassWordState = getView(R.id.cb_login_password_state);
        // Checked means show the password; the selection is set to the end so the cursor stays
        // after the last character once the transformation changes.
        cbPassWordState.setOnClickListener(v -> {
            if (!cbPassWordState.isChecked()) {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
            }
            etPwd.setSelection(etPwd.getText().toString().length());
        });

        rgLoginType = findViewById(R.id.rg_login_type);
        rgLoginType.setOnCheckedChangeListener((group, checkedId) -> {
            switchLoginMethod(checkedId);
        });

        tvLabelAccount = getView(R.id.tv_label_account);
        tvLabelPwd = getView(R.id.tv_label_pwd);
        tvVerificationCode = getView(R.id.tv_verification_code);
        tvForgetPwd = getView(R.id.tv_forget_pwd);
        imgHistory = getView(R.id.img_history);
        imgAgree = findViewById(R.id.img_agree);//同意协议
        tvAgree = findViewById(R.id.tv_agree);//同意协议
        // The label and the image each flip the same flag and icon, so tapping either one toggles
        // agreement.
        tvAgree.setOnClickListener(v -> {
            if (checkAgree) {
                checkAgree = false;
                imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_false));
            } else {
                checkAgree = true;
                imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_true));
            }
        });
        imgAgree.setOnClickListener(v -> {
            if (checkAgree) {
                checkAgree = false;
                imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_false));
            } else {
                checkAgree = true;
                imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_true));
            }
        });


        etAccount.addTextChangedListener(new PhoneCheckWatcher());//验证手机号码(利用监听器实时判断手机号码是否准确)

        // A code request first runs the account check with type 30, which leads to AliActivity
        // and, on a positive flag, to the presenter's getVerificationCode.
        tvVerificationCode.setOnClickListener(v -> {//获取验证码
            checkUser(30);
        });
        this.tvVersionCode = (TextView) findViewById(R.id.tv_login_version_code);
        tvCustomerPhone = (TextView) findViewById(R.id.tv_login_customer_phone);//联系电话
        tvCustomerPhone.setOnClickListener(v -> {
            if (PhoneUtils.checkPermissionCall(this)) {
                PhoneUtils.callPhone(this, "4000000000");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CALL_PHONE
                }, REQUEST_CALL_PERMISSION);
            }
        });//拨打电话
        // The timer setup also disables the code button until PhoneCheckWatcher sees a valid
        // mobile number.
        initCountDownTimer();
    }

    /**
     * type doubles as the AliActivity request code, 20 for login and 30 for sending a code, and
     * decides what each check result leads to.
     */
    private void checkUser(int type) {
        showProgressDialog();
        wtUserModule.checkUsabilityNew(etAccount.getText().toString(), new IWtUserModule.onLoginCheck() {
            @Override
            public void Success(LoginCheckBean loginCheckBean) {
                dismissProgressDialog();
                if (loginCheckBean != null) {
                    // User type 2 continues only for a code request; a type-2 login check ends
                    // here with no action.
                    if (loginCheckBean.getUserType() == 2) {

                        if (type == 30) {
                            if (!isTimerRunning) {
                                // READ_SMS is requested only while no countdown runs; once
                                // granted, the result handler registers the SMS observer so the
                                // new code can be filled in.
                                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_SMS}, REQUEST_READ_SMS_PERMISSION);
                                }
                            }
                            goAliActivity(type);
                        }

                    } else if ((loginCheckBean.getUserType() == 0) && rbPhone.isChecked()) {
                        goAliActivity(type);
                    } else if (loginCheckBean.getUserType() != 0) {
                        mPresenter.LoginFailed(loginCheckBean.getUserType() + "");
                    }
                }
            }

            @Override
            public void Failed(String msg) {
                dismissProgressDialog();
                // If the check itself fails, a code request still goes on to AliActivity, while a
                // login check just stops.
                if (type == 30) {
                    goAliActivity(type);
                }
            }
        });
    }

    private void switchLoginMethod(int checkedId) {
        // Saved before the fields are reconfigured, so clearing etAccount below does not lose the
        // account.
        if (!TextUtilWT.isEmpty(etAccount.getText().toString())) {
            userAccount = etAccount.getText().toString();
        }
        switch (checkedId) {
            case R.id.rb_login_mobile:
                tvLabelAccount.setText("手机号:");
                tvLabelPwd.setText("验证码:");
                etAccount.setHint("请输入手机号");
                etPwd.setHint("请输入验证码");
                etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                // 11 matches the length checkPhone requires for a mobile number.
                etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                // An account that is not a mobile number is cleared from the phone field but stays
                // in userAccount; setText also runs PhoneCheckWatcher, which updates the code
                // button.
                if (!REUtils.isMobilePhoneNum(userAccount)) {
                    etAccount.setText(null);
                }
                etPwd.setText(null);

                imgHistory.setVisibility(View.GONE);
                cbPassWordState.setVisibility(View.GONE);
                tvVerificationCode.setVisibility(View.VISIBLE);
                tvForgetPwd.setVisibility(View.GONE);
                llLoginText.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_login_username:
                tvLabelAccount.setText("用户名:");
                tvLabelPwd.setText("密　码:");
                etAccount.setHint("请输入您的用户名/手机号");
                etPwd.setHint("请输入您的密码");
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                // The class and variation flags use separate bits, so adding them equals OR-ing
                // them, giving a masked text field.
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);

                etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                etAccount.setText(userAccount);
                etPwd.setText(null);
                // Unchecked matches the masked password just set, so the visibility toggle starts
                // in step.
                cbPassWordState.setChecked(false);
                imgHistory.setVisibility(View.VISIBLE);
                cbPassWordState.setVisibility(View.VISIBLE);

                tvVerificationCode.setVisibility(View.GONE);
                llLoginText.setVisibility(View.GONE);
                tvForgetPwd.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initData() {
        String versioncode = getResources().getText(
                R.string.web_version) + WtHeader.getVersionName(this);
        tvVersionCode.setText(versioncode);

        // The last element of the stored user list supplies the prefilled account.
        ArrayList<LocalUser> users = new WtUserImpl(this).getUserListFromShare();
        if (!users.isEmpty()) {
            LocalUser user = users.get(users.size() - 1);
            userAccount = user.getUserName();
            // Only a mobile number is shown in the field; userAccount still keeps any name, so
            // switching to username mode restores it.
            if (!REUtils.isMobilePhoneNum(userAccount)) {
                etAccount.setText(null);
            } else {
                etAccount.setText(userAccount);
            }

            // Math.min protects names shorter than three characters: "ab" yields "ab",
            // "13812345678" yields "138".
            String number = user.getUserName().substring(0, Math.min(3, user.getUserName().length()));
            isVoiceNumber = PhoneUtils.isVoiceNumber(number);
            if (isVoiceNumber) {
                tvVerificationCode.setText("语音验证");
            } else {
                tvVerificationCode.setText("获取验证码");
            }
        }
    }

    private void initCountDownTimer() {
        tvVerificationCode.setEnabled(false);
        // 60 000 ms in total, one tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerRunning = true;
                // Seconds are truncated: 45 300 ms left gives 45, shown as "45s后重发".
                long secondsLeft = millisUntilFinished / 1000;
                tvVerificationCode.setText(String.format("%ss后重发", secondsLeft));

            }

            @Override
            public void onFinish() {
                // When the count ends, the shared reset path restores the label and enabled state.
                setVCCWidget(true);
            }
        };
    }

    @Override
    public void setVCCWidget(boolean isEnable) {
        if (isEnable) {
            mCountDownTimer.cancel();
            isTimerRunning = false;
            // Re-enabled only if the field still holds a valid mobile number; otherwise
            // PhoneCheckWatcher enables it once one is typed.
            boolean isPhone = checkPhone(etAccount.getText().toString().trim());
            if (isPhone) {
                tvVerificationCode.setEnabled(true);
            }
            if (isVoiceNumber) {
                tvVerificationCode.setText("语音验证");
            } else {
                tvVerificationCode.setText("获取验证码");
            }
        } else {
            // start() restarts the 60-second count from the beginning.
            mCountDownTimer.start();
            isTimerRunning = true;
            tvVerificationCode.setEnabled(false);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(LoginActivity.this);
    }

    @Override
    public void setUserName(String userName) {
        etAccount.setText(userName);
    }

    @Override
    public String getUserName() {
        return etAccount.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return etPwd.getText().toString();
    }

    @Override
    public int getAutoLogin() {
        // Sent as 1 when auto-login is checked, else 0.
        if (cbAutoLogin.isChecked()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void Login(View view) {
        // Mobile mode sends the number and code straight to the presenter; username mode goes
        // through AliActivity with code 20 and logs in from onActivityResult.
        switch (rgLoginType.getCheckedRadioButtonId()) {
            case R.id.rb_login_mobile:
                if (checkAgree) {
                    String user = etAccount.getText().toString().trim();
                    String code = etPwd.getText().toString().trim();
                    mPresenter.loginNewUserWithMobile(user, code);
                } else {
                    showShortString("请阅读协议并勾选接受");
                }
                break;
            case R.id.rb_login_username://用户名登陆
                if (checkAgree) {
                    // Empty fields are rejected before the verification screen opens.
                    if (etAccount.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的用户名/手机号", Toast.LENGTH_SHORT).show();
                    } else if (etPwd.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
                    } else {
                        goAliActivity(20);
                    }

                } else {
                    showShortString("请阅读协议并勾选接受");
                }


                break;
        }
    }

    private void goAliActivity(int type) {
        Intent intent = new Intent(this, AliActivity.class);
        // Using type as the request code lets onActivityResult tell a login from a code request;
        // overridePendingTransition(0, 0) removes the transition animation.
        startActivityForResult(intent, type);
        overridePendingTransition(0, 0);
        // 隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token hides the keyboard whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void toMain() {
        // When canBack is false, the main screen is started, then this activity is passed to
        // WTActivityManager.popOneActivity.
        if (canBack) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MasterMainViewActivity.class);
            startActivity(intent);
            WTActivityManager.INSTANCE.popOneActivity(this);
        }
    }


    @Override
    public void toRegister(View view) {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void toForgetPassWord(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ForgetPassWordActivity.class);
        startActivity(intent);
    }

    @Override
    public void getCodeSuccess(String code) {
        // Stored for the exact-match check in mHandler before an SMS code is filled in.
        this.strCode = code;
    }

    @Override
    public void clearUserName() {
        etAccount.setText("");
    }

    @Override
    public void lunchApp(int type) {
        ActivityUtils.LaunchApp(this, type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed like the on-screen back button; other keys return
        // false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBack) {
                finish();
            } else {
                toMain();
            }
            return true;
        }
        return false;
    }

    /**
     * Shows stored accounts in a popup under the tapped view; picking one hands it to the
     * presenter's loginHistoryUser, and a delete only closes the popup.
     */
    public void clickHistory(View view) {
        View contentView = LayoutInflater.from(this).
                inflate(R.layout.pop_account_history, null);
        RecyclerView rvAccount = contentView.findViewById(R.id.rv_account);
        rvAccount.setLayoutManager(new LinearLayoutManager(this));
        AccountRecyclerAdapter recyclerAdapter
                = new AccountRecyclerAdapter(this);
        recyclerAdapter.setItemOperateListener(new AccountRecyclerAdapter.ItemOperateListener() {
            @Override
            public void OnAccountClick(LocalUser localUser) {
                mPresenter.loginHistoryUser(localUser);
                popupWindow.dismiss();
            }

            @Override
            public void OnDeleteClick() {
                popupWindow.dismiss();
            }
        });
        rvAccount.setAdapter(recyclerAdapter);
        // Full width, 340 pixels tall, and focusable so it takes key input while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, 340, true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch be handled normally by the popup.
                return false;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Any length other than 11 is rejected without the pattern check.
     */
    private boolean checkPhone(String phoneNumber) {
        if (phoneNumber.length() == 11) {
            return REUtils.isMobilePhoneNum(phoneNumber);
        } else {
            return false;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages from the SMS observer update views on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECEIVED_CODE:

                    String code = (String) msg.obj;
                    LogUtils.LogEInfo("zhefu_code", "code = " + code);
                    // Fills in only on an exact match with strCode, so a code from an unrelated
                    // SMS, or one arriving before any code was requested, is ignored.
                    if (!TextUtilWT.isEmpty(strCode) && strCode.equals(code)) {
                        etPwd.setText(code);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 验证页返回后，按请求码获取验证码或登录
         */
        switch (requestCode) {
            case 30: // 获取验证码
                // A null result, such as AliActivity closing without setting one, does nothing,
                // and a missing "flag" counts as false.
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);

                    LogUtils.LogEInfo("zhefu_ali", "ali = " + flag);
                    if (flag) {
                        mPresenter.getVerificationCode();
                    }
                }
                break;
            // Login proceeds only after AliActivity returns a true flag for request 20.
            case 20: // 登录
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);
                    LogUtils.LogEInfo("zhefu_ali", "ali = " + flag);
                    if (flag) {
                        mPresenter.loginNewUser();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no later tick touches views of a destroyed activity.
        mCountDownTimer.cancel();
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // The call is placed only if every requested permission came back granted.
                if (hasAllPermissionGranted(grantResults)) {
                    PhoneUtils.callPhone(this, "4000000000");
                }
                break;
            case REQUEST_READ_SMS_PERMISSION:
                // Checks the current permission state rather than grantResults before registering
                // the SMS observer.
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                    mObserver = new SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE);
                    Uri uri = Uri.parse("content://sms");
                    getContentResolver().registerContentObserver(uri, true, mObserver);
                }
                break;
        }
    }

    /**
     * Cleans the account text as it is typed and keeps the code button's label and enabled state
     * in step with it.
     */
    private class PhoneCheckWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Removes characters in 0x4E00–0x9FFF, the CJK Unified Ideographs block; a delete made
            // in afterTextChanged runs the watcher again on the shortened text.
            if (editable.length() > 0) {
                for (int i = 0; i < editable.length(); i++) {
                    char ch = editable.charAt(i);
                    // 判断是否是中文
                    if (ch >= 0x4e00 && ch <= 0x9fff) {
                        editable.delete(i, i + 1);
                    }
                }
            }
            // The prefix is checked only when the text is exactly 3 characters long, such as when
            // the third digit is typed, so text pasted in one step past that length keeps the
            // previous label.
            if (editable.length() == 3) {
                boolean isVoice = PhoneUtils.isVoiceNumber(editable.toString());
                if (isVoice) {
                    isVoiceNumber = true;
                    tvVerificationCode.setText("语音验证");
                } else {
                    isVoiceNumber = false;
                    tvVerificationCode.setText("获取验证码");
                }
            }
            // Enabled only for an 11-character mobile number, and only while the countdown is not
            // running.
            boolean isPhone = checkPhone(editable.toString());
            tvVerificationCode.setEnabled(isPhone && !isTimerRunning);
        }
    }
}
