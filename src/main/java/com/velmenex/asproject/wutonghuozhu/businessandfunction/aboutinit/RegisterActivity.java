/*
 * Registration screen for a new account of user type 2. It collects phone, password, name,
 * company, area and SMS code, checks them in a fixed order and submits them through the user
 * module. Getting a code takes several steps: a tap on the code checkbox opens a slider check
 * (request 20), a passing result calls getAuthCode, and a success message starts a 60-second
 * countdown that relabels the same checkbox. Every network callback and the timer thread report
 * back by sending a Message to mHandler, which does all view work. A successful registration
 * triggers autoLogin, whose success opens the main screen, and an SMS content observer, registered
 * once READ_SMS is granted, fills the code field when an incoming code matches the one the server
 * returned.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.Address;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.RegisterDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.SMSBroadcastReceiver;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {


    /**
     * Message codes handled by mHandler; the timer thread sends CHANGE_TIME once per second. All
     * what values here must stay distinct, because handleMessage switches on them.
     */
    private final int CHANGE_TIME = 0; //刷新验证码剩余时间

    private final int GET_CODE_SUCCESS = 2;
    private final int GET_CODE_FAILED = 3; //获取验证码
    /**
     * Passed to SMSBroadcastReceiver as the what value for a received code; handleMessage expects
     * msg.obj to be the code as a String.
     */
    private static final int MSG_RECEIVED_CODE = 101;//接收到短信
    /**
     * Request code for the READ_SMS prompt; onRequestPermissionsResult matches it before
     * registering the SMS observer.
     */
    private static final int REQUEST_READ_SMS_PERMISSION = 102;

    /**
     * Registration results: REGISTER_SUCCESS carries the WtUser in msg.obj, and REGISTER_FAILED
     * carries an error String.
     */
    private final int REGISTER_SUCCESS = 4;
    private final int REGISTER_FAILED = 5; //注册返回

    /**
     * Results of the automatic login after registering; only LOGIN_FAILED carries an error String.
     */
    private final int LOGIN_SUCCESS = 12;
    private final int LOGIN_FAILED = 11; //登陆返回

    /**
     * Set when the first three typed characters pass PhoneUtils.isVoiceNumber. It decides which of
     * the two code-button labels is shown and which success toast appears.
     */
    private boolean isVoiceNumber = false; //标记当前号码是否使用语音验证，默认不是
    private TextView tvTitle;
    private ImageButton imbBack; //标题栏控件
    private EditText etPhone; //填写电话号码
    private EditText etPassword, etConfirmPwd; //填写密码、确认密码
    private EditText etName; //填写真实姓名
    private EditText etCompany; //填写公司名称
    private EditText etVerifyCode; //填写验证码
    private EditText etReferee; //填写推荐人
    /**
     * cbCodeState is both the send-code button and the countdown label; onActivityResult and
     * mHandler drive its checked and clickable states.
     */
    private CheckBox cbCodeState, cbPwdState, cbEye, cbRegisterAgree; //点击发送验证码、是否显示密码、是否显示确认密码、是否同意用户协议
    private TextView tvAddress, tvReferee; //点击选择地址、点击查看推荐人栏
    private LinearLayout llReferee; //推荐人栏
    private Button btnAccept; //注册按钮
    /**
     * Makes the user network calls (registration, login lookup, phone availability check, local
     * save); it is created in onCreate before any listener can use it.
     */
    private IWtUserModule wtUserModule;
    /**
     * Application instance, read for the last known location when the registration parameters are
     * built.
     */
    private MyApplication myApplication;
    /**
     * SMS content observer; it stays null unless READ_SMS is granted, which is why onDestroy
     * checks it before unregistering.
     */
    private SMSBroadcastReceiver mObserver;

    /**
     * Set only by the area picker result. doRegister refuses to submit while it is null and sends
     * its id as the area parameter.
     */
    private Area areaAddress; //用户选择的县级地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        myApplication = (MyApplication) getApplicationContext();
        wtUserModule = new WtUserImpl(this);
        // initView must run before initData and setListener, because both dereference the fields
        // it assigns.
        initView();
        initData();
        setListener();
        //监测短信发送
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            mObserver = new SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE);
            Uri uri = Uri.parse("content://sms");
            getContentResolver().registerContentObserver(uri, true, mObserver);
        }

    }

    /**
     * 选择地址、选择短信验证
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the area picker, started from tvAddress; request code 20 is the slider
        // verification screen, started from the code checkbox.
        switch (requestCode) {
            case 0: //地址回调
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen area as a JSON string under selectedArea. It
                    // is parsed into an Area and shown as its three name parts separated by
                    // spaces.
                    areaAddress = new Gson().fromJson(data.getStringExtra("selectedArea"), Area.class);
                    tvAddress.setText(areaAddress.getSheng() + " " + areaAddress.getShi() + " " + areaAddress.getXian());
                }
                break;
            case 20:  // 滑动验证
                // A missing result Intent, such as when the screen closes with no result, counts
                // as a failed check. The checkbox is unchecked again because the click handler had
                // already checked it.
                if (data != null) {
                    boolean state = data.getBooleanExtra("flag", false);
                    LogUtils.LogEInfo("reg_ali", "ali = " + state);
                    if (state) {
                        cbCodeState.setChecked(true);
                        // The code request is sent only after the slider check reports true.
                        getAuthCode();//滑动验证通过后获取短信
                    } else {
                        cbCodeState.setChecked(false);
                    }
                } else {
                    cbCodeState.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化主界面控件
     */
    private void initView() {
        tvTitle = getView(R.id.tv_title);
        imbBack = getView(R.id.im_back);
        etPhone = getView(R.id.et_register_phone);
        // The watcher is attached once, so every edit to the phone field runs PhoneChangeListener,
        // including the clearing done by the dialog's Change option.
        etPhone.addTextChangedListener(new PhoneChangeListener()); //监听手机号输入
        etPassword = getView(R.id.et_register_password);
        cbPwdState = getView(R.id.cb_register_password_state);
        cbEye = getView(R.id.cb_eye);
        etConfirmPwd = getView(R.id.et_register_confirm_password);
        etName = getView(R.id.et_register_name);
        etCompany = getView(R.id.et_register_company);
        tvAddress = getView(R.id.tv_register_address);
        etVerifyCode = getView(R.id.et_register_verify_code);
        cbCodeState = getView(R.id.cb_register_verify_code);
        tvReferee = getView(R.id.tv_register_referee);
        llReferee = getView(R.id.ll_register_referee);
        etReferee = getView(R.id.et_register_referee);
        btnAccept = getView(R.id.btn_register_accept);
        cbRegisterAgree = getView(R.id.cb_register_agree);
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        tvTitle.setText("注册");
    }


    /**
     * 注册成功后用于登陆
     */
    private void autoLogin(WtUser user) {
        final String userName = user.userName;
        // The password is read again from the field and hashed the same way as in doRegister, so
        // the login matches only if the field still holds the registered value.
        String mPassWord = MD5Utils.MD5(etPassword.getText().toString().trim());
        showProgressDialog();
        // Both callbacks hand their result to mHandler instead of touching views, so the dialog
        // and navigation work runs on the handler's thread.
        wtUserModule.getUserFromServer(userName, mPassWord, new WtUserImpl.OnGetUserInfoListener() {

            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The user is saved locally and made current before LOGIN_SUCCESS opens the main
                // screen.
                wtUserModule.writeToShare(wtUser);
                WTUserManager.INSTANCE.setCurrentUser(wtUser);
                Message msg = new Message();
                msg.what = LOGIN_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetUserInfoFailed(String errorMsg) {
                Message msg = new Message();
                msg.what = LOGIN_FAILED;
                msg.obj = errorMsg;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 隐藏推荐人栏
     */
    public void hideParent(View view) {
        // Undoes the tvReferee click by hiding the referee row and showing the link again. The
        // typed referee text is not cleared and is still sent at registration.
        llReferee.setVisibility(View.GONE);
        tvReferee.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转主界面
     */
    private void toMain() {
        Intent intent = new Intent();
        intent.setClass(this, MasterMainViewActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back on the main screen does not return to the
        // form.
        finish();
    }

    /**
     * 监听控件点击事件
     */
    private void setListener() {

        //退出
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置密码状态
        cbPwdState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the checkbox, so checked shows the password as
                // plain text and unchecked masks it; the confirm-password eye below follows the
                // same rule.
                if (!cbPwdState.isChecked()) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        //显示确认密码
        cbEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbEye.isChecked()) {
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        //选用户地址
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, SelectAreaNewActivity.class);
                // Request code 0 routes the picker's result to the area branch of
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        //发送验证码
        cbCodeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // Only a well-formed number opens the slider check. The SMS permission is
                // requested at the same moment, so the observer can be registered before the code
                // arrives. The checkbox is forced to checked while the check runs, and
                // onActivityResult unchecks it if the check fails.
                if (REUtils.isMobilePhoneNum(phone)) {
                    if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.READ_SMS}, REQUEST_READ_SMS_PERMISSION);
                    }
                    Intent intent = new Intent(RegisterActivity.this, AliActivity.class);
                    startActivityForResult(intent, 20);
                    cbCodeState.setChecked(true);
                } else {
                    showShortString("请填写正确的手机号");
                    cbCodeState.setChecked(false);
                }

            }
        });
        //显示/隐藏推荐栏
        tvReferee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llReferee.setVisibility(View.VISIBLE);
                // The link hides itself while the row is open, and hideParent swaps them back.
                tvReferee.setVisibility(View.GONE);
            }
        });
        //注册
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegister();
            }
        });
        //查看协议
        findViewById(R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement in the in-app web screen, passing its address and title as
                // the url and title extras; the privacy link below does the same.
                startActivity(new Intent(RegisterActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.logistics-portal.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议"));
            }
        });
        //查看保密协议
        findViewById(R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.logistics-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                        .putExtra("title", "网络用户信息保密协议"));
            }
        });
    }

    /**
     * 检查填写的信息，执行注册命令
     */
    private void doRegister() {
        //检查手机号
        String phoneStr = etPhone.getText().toString().trim();
        // Checks stop at the first failure, and each shows one toast. The order is phone, password
        // length, password match, name, area, code, agreement, and finally company, which is
        // checked only after location and device data are gathered.
        if (TextUtils.isEmpty(phoneStr) || !REUtils.isMobilePhoneNum(phoneStr)) {
            showShortString("请填写正确的手机号");
            return;
        }
        //检查密码
        String passwordStr = etPassword.getText().toString().trim();
        // Length counts the trimmed text, so 6 to 16 characters pass: a 5-character or
        // 17-character password is rejected. Leading and trailing spaces never become part of the
        // hashed password.
        if (passwordStr.length() < 6 || passwordStr.length() > 16) {
            showShortString("填写正确的密码");
            return;
        }
        //二次密码比较
        boolean passwordBoolean = passwordStr.equals(etConfirmPwd.getText().toString().trim());
        if (!passwordBoolean) {
            showShortString("两次填写不一致");
            return;
        }
        //检查真实姓名
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showShortString("请填写您的大名");
            return;
        }
        //检查地址
        if (areaAddress == null) {
            showShortString("请选择地址");
            return;
        }
        //检查验证码
        String codeStr = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            showShortString("请输入验证码");
            return;
        }
        //是否同意用户协议
        if (!cbRegisterAgree.isChecked()) {
            showShortString("请勾选已阅读用户协议");
            return;
        }
        //用户类型,2货主,存放在Map当中
        //地址,存放在Map当中
        String address = areaAddress.getId() + "";
        //推荐人手机号,存放在Map中
        String employeePhone = etReferee.getText().toString().trim();
        //获取用户当前定位
        String position = "";
        // The application's latest location is used first, with its address parts joined without
        // separators. Without a location, the chosen area's three name parts are joined, also
        // without the spaces used in tvAddress.
        if (myApplication.getBdLocation() != null) {
            Address locationAddress = myApplication.getBdLocation().getAddress();
            position = locationAddress.province + locationAddress.city + locationAddress.district + locationAddress.street + locationAddress.streetNumber;
        } else { //未经定位则使用用户选择的
            position = areaAddress.getSheng() + areaAddress.getShi() + areaAddress.getXian();
        }
        //设备IMEI
        String IMEI = WtHeader.getIMEI(this);
        //公司名称
        String company = etCompany.getText().toString().trim();
        // Company is checked after the other fields, so its toast appears only when every earlier
        // check has passed.
        if (TextUtils.isEmpty(company)) {
            showShortString("请填写公司名称");
            return;
        }
        //设置Map
        HashMap<String, String> params = new HashMap<>();
        // Every value is a String. The password is sent as its MD5 hash, and the referee phone can
        // be empty because it is never checked.
        params.put("huiyuanType", "2");
        params.put("login_name", phoneStr);
        params.put("login_passwd", MD5Utils.MD5(passwordStr));
        params.put("username", userName);
        params.put("area", address);
        params.put("CurrentPosition", position);
        params.put("IMEI", IMEI);
        params.put("authCode", codeStr);
        params.put("company_name", company);
        params.put("tuijianren", employeePhone);
        //请求
        showProgressDialog();
        //设置回调接口
        wtUserModule.registerNewUser(params, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The returned WtUser travels in msg.obj to REGISTER_SUCCESS, which passes it to
                // autoLogin.
                Message msg = new Message();
                msg.what = REGISTER_SUCCESS;
                msg.obj = wtUser;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetUserInfoFailed(String errorMsg) {
                // The server's error text becomes the toast shown by REGISTER_FAILED.
                Message msg = new Message();
                msg.what = REGISTER_FAILED;
                msg.obj = errorMsg;
                mHandler.sendMessage(msg);
            }
        });
    }

    //判断手机号是否可用,只在输入完11位之后判断
    private class PhoneChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Two separate checks run after each edit. At exactly three characters the prefix chooses
         * voice or SMS labels, and at eleven or more characters the number's availability is
         * checked with the server.
         */
        @Override
        public void afterTextChanged(Editable s) {
            /*更新验证码文字*/
            if (s.length() == 3) {
                // The label is recomputed only when the length is exactly 3. Pasting a full number
                // skips that length, so the earlier mode is kept, while deleting back to 3
                // characters recomputes it.
                if (PhoneUtils.isVoiceNumber(s.toString())) {
                    isVoiceNumber = true;
                    cbCodeState.setText("语音验证");
                } else {
                    isVoiceNumber = false;
                    cbCodeState.setText("发送验证码");
                }
            }
            /*如果长度合法，直接请求网络*/
            if (s.length() >= 11) {
                // Every edit that leaves 11 or more characters starts a new check with its own
                // progress dialog; for example, typing a 12th character sends a second request.
                showProgressDialog();
                wtUserModule.checkUsability(s.toString(), new IWtUserModule.OnOperateListener() {
                    @Override
                    public void Success() {//手机号可用
                        // Both outcomes post to mHandler so the dialog work runs on its thread;
                        // Success only closes the progress dialog.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });

                    }

                    @Override
                    public void Failed() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // Failed means the number can't be used for a new account. The
                                // dialog receives the number and offers login, password recovery
                                // or changing the number.
                                final RegisterDialog registerDialog = new RegisterDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneStr", etPhone.getText().toString());
                                registerDialog.setArguments(bundle);
                                registerDialog.setOnClickListener(new RegisterDialog.OnClickListener() {
                                    @Override
                                    public void Login() {
                                        // Login only closes this screen, returning to whatever
                                        // screen started it.
                                        finish();
                                    }

                                    @Override
                                    public void Forget() {
                                        startActivity(new Intent().setClass(RegisterActivity.this, ForgetPassWordActivity.class));
                                    }

                                    @Override
                                    public void Change() {
                                        registerDialog.dismiss();
                                        // Clearing the field runs PhoneChangeListener again with
                                        // length 0, which triggers neither check.
                                        etPhone.setText("");
                                    }
                                });
                                registerDialog.show(getSupportFragmentManager(), "Register");
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * 请求获取验证码
     */
    private String strCode = "";//返回的验证码

    /**
     * Asks the server to send a code to the trimmed phone number. The authCode in the response is
     * kept in strCode, so the SMS observer can confirm an incoming code before filling it in.
     */
    private void getAuthCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !REUtils.isMobilePhoneNum(phone)) {
            showShortString("请填写正确的手机号");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneGetAuthCode", phone);
            showProgressDialog();
            // The callbacks only post GET_CODE_FAILED or GET_CODE_SUCCESS to mHandler; a network
            // error uses the error_network string resource as its message.
            HttpRequest.instance().sendPost("https://android.logistics-portal.example/Reg_do.ashx", params, RegisterActivity.class, new StringCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    Message msg = new Message();
                    msg.what = GET_CODE_FAILED;
                    msg.obj = errorMsg;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onNetError(Exception e) {
                    Message msg = new Message();
                    msg.what = GET_CODE_FAILED;
                    msg.obj = getString(R.string.error_network);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(String response) {
                    // A response that isn't JSON or lacks authCode is only logged. Success is
                    // still posted, and strCode keeps its earlier value for the SMS comparison.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        strCode = jsonObject.getString("authCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = GET_CODE_SUCCESS;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }


    /**
     * 携带handle以及消息
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler takes the looper of the thread creating it, here the main
        // thread, because the field is set while the Activity is constructed. Callbacks and the
        // timer route their view changes through it.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_TIME:
                    // The timer thread decrements moreTime before each send, so labels count 59,
                    // 58 down to 1. At 0 the checkbox is made clickable again, unchecked and
                    // relabeled for the current voice mode.
                    if (moreTime > 0) {
                        cbCodeState.setText(moreTime + "S 后重新发送");
                    } else {
                        cbCodeState.setClickable(true);
                        cbCodeState.setChecked(false);
                        if (isVoiceNumber) {
                            cbCodeState.setText("语音验证");
                        } else {
                            cbCodeState.setText("发送验证码");
                        }
                    }
                    break;
                case GET_CODE_SUCCESS:
                    dismissProgressDialog();
                    // The countdown starts only after the server accepts the request; a failure
                    // instead unlocks the checkbox at once.
                    startTimer();
                    if (isVoiceNumber) {
                        showShortString("语音验证码已发送成功，请注意接听电话");
                    }else {
                        showShortString("耐心等待验证码");
                    }
                    break;
                case GET_CODE_FAILED:
                    dismissProgressDialog();
                    cbCodeState.setClickable(true);
                    cbCodeState.setChecked(false);
                    if (isVoiceNumber) {
                        cbCodeState.setText("语音验证");
                    } else {
                        cbCodeState.setText("发送验证码");
                    }
                    String getCodeFailed = (String) msg.obj;
                    showShortString(getCodeFailed);
                    break;
                case REGISTER_SUCCESS: //注册成功，自动登陆
                    dismissProgressDialog();
                    showShortString("注册成功");
                    WtUser wtUser = (WtUser) msg.obj;
                    // autoLogin opens its own progress dialog; the one closed above was opened by
                    // doRegister.
                    autoLogin(wtUser);
                    break;
                case REGISTER_FAILED:
                    dismissProgressDialog();
                    String registerFailed = (String) msg.obj;
                    showShortString(registerFailed);
                    break;
                case LOGIN_SUCCESS:
                    dismissProgressDialog();
                    toMain();
                    break;
                case LOGIN_FAILED:
                    dismissProgressDialog();
                    String loginFailed = (String) msg.obj;
                    // Both buttons only close the dialog, leaving the user on this screen with the
                    // form still filled in.
                    showDialog("", loginFailed, 0, "取消", "确认", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            dismissDialog();
                        }
                    });
                    break;
                case MSG_RECEIVED_CODE:
                    String codeStr = (String) msg.obj;
                    LogUtils.LogEInfo("reg_code", "code received");
                    // The received code is filled in only when getAuthCode stored a code and the
                    // two strings are exactly equal; any other code is ignored.
                    if (!TextUtilWT.isEmpty(strCode) && strCode.equals(codeStr)) {
                        etVerifyCode.setText(codeStr);
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Seconds left in the countdown; the timer thread writes it and mHandler reads it.
     */
    private int moreTime = 60; //默认时间，60秒
    private Thread timerThread; //计时线程

    /**
     * 开始计时器
     */
    private void startTimer() {
        // Resets to 60 and makes the checkbox unclickable, so no new request can start while the
        // countdown runs.
        moreTime = 60;
        cbCodeState.setClickable(false);
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sixty one-second steps: each one decrements moreTime, sleeps, then sends
                // CHANGE_TIME from finally. The label therefore updates once per second, and the
                // 60th message sees 0 and resets the button.
                for (int i = 0; i < 60; i++) {
                    try {
                        if (moreTime > 0) {//如果没到0就减一
                            moreTime -= 1;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace(); // 打印堆栈信息
                        // Catching InterruptedException clears the interrupt flag. Setting it
                        // again makes the finally block skip its message before the thread
                        // returns, so an interrupted timer sends no more updates.
                        Thread.currentThread().interrupt();
                        return;
                    } finally {
                        if (!Thread.currentThread().isInterrupted()) {
                            Message msg = new Message();
                            msg.what = CHANGE_TIME;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
        });
        timerThread.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_SMS_PERMISSION:
                // The permission state is checked again instead of reading grantResults; when
                // granted, the same observer setup as in onCreate runs.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                    mObserver = new SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE);
                    Uri uri = Uri.parse("content://sms");
                    getContentResolver().registerContentObserver(uri, true, mObserver);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the timer and removing queued CHANGE_TIME messages stops countdown updates
        // from reaching views after destruction. The observer is unregistered only if it was
        // registered.
        if (timerThread != null) {
            timerThread.interrupt();
        }
        mHandler.removeMessages(CHANGE_TIME);
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
    }
}
