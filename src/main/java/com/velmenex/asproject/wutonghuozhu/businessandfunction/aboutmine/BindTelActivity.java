package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.BindTelSpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.HashMap;

/**
 * 绑定号码: shows the number the user's calls to carriers go out from and binds another one
 * (Reg_do.ashx type=setbindtel, huiyuan_id, phone). After binding, the bound numbers are fetched
 * again and the screen returns RESULT_OK with the new number in the extra "phone" (the call popup
 * starts it for result).
 */
public class BindTelActivity extends BaseActivity implements View.OnClickListener {

    private static final String URL_BIND_TEL = "https://android.freight-app.example/Reg_do.ashx";

    private ImageButton imBack;
    private TextView tvTitle;
    private TextView tvBindTel;
    private EditText etTel;
    private Button btnBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tel);
        imBack = findViewById(R.id.im_back);
        tvTitle = findViewById(R.id.tv_title);
        tvBindTel = findViewById(R.id.tv_bind_tel);
        etTel = findViewById(R.id.et_tel);
        btnBind = findViewById(R.id.btn_bind);
        tvTitle.setText("绑定手机号");
        imBack.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        loadBindTel();
    }

    /** Shows the number calls go out from: the bound one (callNum 0) or the account's own. */
    private void loadBindTel() {
        ActivityUtils.getBindTel(true, new ActivityUtils.CallBack() {
            @Override
            public void onSuccess(BindTelResult xuNiTel, BindTelResult realTel) {
                BindTelResult tel = BindTelSpUtils.getCallNum() == 0 ? xuNiTel : realTel;
                tvBindTel.setText(tel == null || TextUtils.isEmpty(tel.getPhone()) ? "未绑定" : tel.getPhone());
            }

            @Override
            public void onFail() {
                tvBindTel.setText("未绑定");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_bind:
                final String phone = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortString("请填写手机号");
                    return;
                }
                if (!REUtils.isMobilePhoneNum(phone)) {
                    showShortString("手机号格式错误");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "setbindtel");
                map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                map.put("phone", phone);
                showProgressDialog();
                HttpUtils.loadUrl(URL_BIND_TEL, map, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        showShortString("绑定成功");
                        tvBindTel.setText(phone);
                        // The cached numbers are replaced, so the call popup shows the new one.
                        ActivityUtils.getBindTel(true, new ActivityUtils.CallBack() {
                            @Override
                            public void onSuccess(BindTelResult xuNiTel, BindTelResult realTel) {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        setResult(RESULT_OK, new Intent().putExtra("phone", phone));
                        finish();
                    }

                    @Override
                    public void fail() {
                        dismissProgressDialog();
                    }
                });
                break;
        }
    }
}
