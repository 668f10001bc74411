/*
 * Lets the signed-in user change their password. The user name comes from WTUserManager and is
 * shown read-only, and two masked fields take the current and the new password, each with a
 * checkbox that toggles masking. On submit, the inputs are checked in a fixed order, both
 * passwords are hashed with MD5Utils, and an UpdatePassword request is posted. Its callbacks go
 * through mHandler, so the toast and, on success, finish() run on the UI thread.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles its own back and submit clicks through onClick, while the two checkboxes use separate
 * anonymous listeners.
 */
public class AlterPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imBack;
    private TextView etUserName;
    private EditText etPassword;
    private EditText etPassword2;
    private Button btnBinding;
    private TextView tvTitle;
    private CheckBox cbPwdState;  //是否显示密码按钮
    private CheckBox cbPwdState2;  //是否显示密码按钮

    /**
     * Created in initData with the no-argument constructor, so it is bound to the main thread's
     * looper, and the request callbacks post their UI work through it.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd);
        initview();
        initData();
        initListener();
    }
    private void initview() {
        // Each checkbox controls the masking of one field: cbPwdState for etPassword, cbPwdState2
        // for etPassword2.
        cbPwdState = (CheckBox) findViewById(R.id.cb_login_password_state);
        cbPwdState2 = (CheckBox) findViewById(R.id.cb_login_password_state2);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imBack = (ImageButton) findViewById(R.id.im_back);
        etUserName = (TextView) findViewById(R.id.et_user_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPassword2 = (EditText) findViewById(R.id.et_password2);
        btnBinding = (Button) findViewById(R.id.btn_binding);

    }

    private void initData() {
        // The shown name comes from the session user, so the non-empty check in onClick passes
        // whenever that user has a name, and the view cannot be edited here.
        etUserName.setText(WTUserManager.INSTANCE.getCurrentUser().getUserName());
        etUserName.setClickable(false); //点击无效果
        tvTitle.setText("修改密码");
        mHandler = new Handler();
        cbPwdState.setChecked(false);
        cbPwdState2.setChecked(false);
        // Both fields start masked to match the unchecked boxes set just above.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void initListener() {
        imBack.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
        cbPwdState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the state after the tap: checked shows plain text via
                // HideReturnsTransformationMethod, and unchecked masks the field again.
                if (!cbPwdState.isChecked()) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        cbPwdState2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbPwdState2.isChecked()) {
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and only btn_binding leads to the network request.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_binding:   //提交修改密码
                // Checks run in order and stop at the first failure: empty current password, empty
                // new password, new password failing REUtils.checkPassword, then new equal to
                // current. For example, current "abc123" and new "abc123" pass the first three
                // checks and are rejected by the fourth.
                if (!etUserName.getText().toString().equals("")) {
                    if (etPassword.getText().toString().equals("")) {
                        Toast.makeText(AlterPasswordActivity.this, "请输入当前密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etPassword2.getText().toString().equals("")) {
                        Toast.makeText(AlterPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!REUtils.checkPassword(etPassword2.getText().toString())) {
                        Toast.makeText(AlterPasswordActivity.this, "密码由6-16位数字或者英文字母组成", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                        Toast.makeText(AlterPasswordActivity.this, "新密码和原密码不能一样", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both values are hashed before sending, so userPasswd and newUserPasswd carry
                    // digests rather than the typed text.
                    String password = MD5Utils.MD5(String.valueOf(etPassword.getText()));
                    String newPassword = MD5Utils.MD5(String.valueOf(etPassword2.getText()));
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "UpdatePassword");   //修改密码
                    params.put("userName", String.valueOf(etUserName.getText()));
                    params.put("userPasswd", String.valueOf(password));
                    params.put("newUserPasswd", String.valueOf(newPassword));
                    // The member id of the current user is sent along with the displayed name.
                    params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                    HttpRequest
                            .instance()
                            .sendPost(
                                    "https://android.freightapp.example/UpdateUserInfo.ashx",
                                    params,
                                    this,
                                    new StringCallBack() {
                                        @Override
                                        public void onError(final int code,
                                                            final String errorMsg) {
                                            //  请求失败
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Shows the server's error message; the "" prefix
                                                    // turns a null message into the text "null" instead
                                                    // of throwing.
                                                    Toast.makeText(AlterPasswordActivity.this,"" + errorMsg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(final String response) {
                                            //  请求成功
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The raw response text is appended to the success
                                                    // toast, then the screen closes.
                                                    Toast.makeText(AlterPasswordActivity.this, "修改成功" + response, Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNetError(Exception e) {
                                            //  网络出错
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Network failures leave the screen open so the user
                                                    // can submit again.
                                                    Toast.makeText(AlterPasswordActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                } else {
                    // Reached only when the user name view is empty, and no request is sent.
                    Toast.makeText(AlterPasswordActivity.this, "请检查用户名或密码是否填写正确", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

}
