/*
 * Collects user feedback: the user enters an advice text and a contact phone, and submit validates
 * them, builds an ErrorMsg with account and device details, and sends it through ErrorMsgBiz. The
 * send callbacks post to mHandler, which dismisses the progress dialog and then either thanks the
 * user and finishes or asks for a retry. A text link dials a fixed service number, requesting
 * CALL_PHONE first when it is missing and dialing from onRequestPermissionsResult once it is
 * granted. paramIllegal must run before initMsg because it fills the advice and phone fields that
 * initMsg reads.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

public class FindErrorActivity extends BaseActivity {
    private ImageButton imbBack;
    private TextView tvTitle, tvCallVelmenex;
    private EditText etAdvice, etLink;
    /**
     * Filled by paramIllegal from the trimmed input; initMsg reads them.
     */
    private String advice, phone;
    private Button btnSubmit;
    private ErrorMsg errorMsg;
    private IErrorMsgBiz errorMsgBiz;
    private WtUser user;
    /**
     * Matched in onRequestPermissionsResult to dial after a grant.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_error);
        errorMsgBiz = new ErrorMsgBiz(this);
        user = WTUserManager.INSTANCE.getCurrentUser();
        initView();
        initData();
    }

    /**
     * 描述：初始化控件
     */
    private void initView() {
        tvCallVelmenex = (TextView) getView(R.id.tv_find_error_link_velmenex);
        tvCallVelmenex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials directly when the permission is already held; otherwise the dialing
                // happens later in onRequestPermissionsResult.
                if (PhoneUtils.checkPermissionCall(FindErrorActivity.this)) {
                    PhoneUtils.callPhone(FindErrorActivity.this, "4000000000");
                } else { //未开启 拨打电话的 权限，申请权限
                    ActivityCompat.requestPermissions(FindErrorActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etAdvice = (EditText) getView(R.id.et_find_error_advice);
        etLink = (EditText) getView(R.id.et_find_error_link);
        // This link phone is overwritten in initData by the account phone, because initData runs
        // after initView.
        etLink.setText(user.getLinkPhone());
        btnSubmit = (Button) getView(R.id.btn_find_error_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paramIllegal returns true when input is invalid, and it has already shown the
                // reason as a toast.
                if (!paramIllegal()) {
                    initMsg();
                    sendAdvice();
                }
            }
        });
    }

    /**
     * 描述：初始化数据
     */
    private void initData() {
        tvTitle.setText("挑错有礼");
        etLink.setText(WTUserManager.INSTANCE.getCurrentUser().getPhone());
    }

    /**
     * 描述：初始化错误消息bean
     */
    private void initMsg() {
        String phoneModel = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        // Stays empty if the package lookup fails, and the message is still built and sent.
        String version = "";
        PackageManager pm = this.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        errorMsg = new ErrorMsg();
        errorMsg.setImei(WtHeader.getIMEI(this));
        // Uses the phone typed in the form, not the stored account phone.
        errorMsg.setMsg("(用户姓名=" + user.getCompany_person_name() + ";用户账号=" + user.userName + ";联系方式=" + phone + ";错误描述=" + advice+";)");
        errorMsg.setTime(DateUtils.getyMdhmsDateString());
        // The url field carries a semicolon-separated device description, such as the app version,
        // IMEI, model and Android release.
        errorMsg.setUrl("version=" + version + ";imei=" + WtHeader.getIMEI(this) + ";mobile_model=" + phoneModel + ";system_version=" + androidVersion);
        errorMsg.setSender(user.userName);
    }

    /**
     * 描述：发送反馈消息
     */
    private void sendAdvice() {
        // Both handler branches dismiss this dialog.
        showProgressDialog();
        errorMsgBiz.sendAdviceToServer(errorMsg, new ErrorMsgBiz.OnSendErrorMsgListener() {
            @Override
            public void onSendErrorMsgSuccess() {
                Message message = new Message();
                message.what = SEND_ADVICE_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSendErrorMsgFailed() {
                Message message = new Message();
                message.what = SEND_ADVICE_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    private final int SEND_ADVICE_SUCCESS = 0;
    private final int SEND_ADVICE_FAILED = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_ADVICE_SUCCESS:
                    dismissProgressDialog();
                    showShortString("感谢您的建议!");
                    // Only success closes the screen; a failure keeps the form filled so the user
                    // can resubmit.
                    finish();
                    break;
                case SEND_ADVICE_FAILED:
                    dismissProgressDialog();
                    showShortString("操作失败，请重试");
                    break;

            }
        }
    };

    /**
     * 描述：判断输入的参数是否合法
     */
    private boolean paramIllegal() {
        // Input is trimmed, so whitespace-only advice counts as empty. Advice is checked before
        // the phone, so only one toast shows per attempt.
        advice = etAdvice.getText().toString().trim();
        phone = etLink.getText().toString().trim();
        if (advice.equals("")) {
            showShortString("请填写您的建议");
            return true;
        } else if (!REUtils.isMobilePhoneNum(phone)) {
            showShortString("请输入正确的联系方式");
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dials only when every requested permission was granted; a denial is ignored here.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            PhoneUtils.callPhone(this, "4000000000");
        }
    }
}
