/*
 * Lets the user edit collection-on-delivery details (amount, payee name, signed account, bank name
 * and card number) prefilled from the launching Intent's extras, and returns them as the activity
 * result. onCreate finds the views first, because filling them and attaching the shared click
 * listener both need them. Accept reads every field back, validates, and only then finishes with
 * RESULT_OK and the values. Back finishes with RESULT_CANCELED and no data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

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

public class InsteadPriceActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvTitle;
    private TextView tvRate;
    private EditText etInsteadPrice;
    private EditText etPersonName;
    private EditText etSignAccount;
    private EditText etBankName;
    private EditText etBankNo;
    private Button btnAccept;
    private ImageButton imbBack;
    /**
     * Hold the values passed in and, after Accept, the trimmed field text; rate is only displayed
     * and never returned.
     */
    private String rate, insteadPrice, personName, signAccount, bankName, bankNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_price);
        initViews();
        initData();
        setListener();
    }

    private void initViews() {
        imbBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tvRate = getView(R.id.tv_instead_price_rate);
        etInsteadPrice = getView(R.id.et_instead_price);
        etPersonName = getView(R.id.et_instead_price_person_name);
        etSignAccount = getView(R.id.et_instead_price_sign_account);
        etBankName = getView(R.id.et_instead_price_bank_name);
        etBankNo = getView(R.id.et_instead_price_bank_no);
        btnAccept = getView(R.id.btn_instead_price_accept);

    }

    /**
     * Reads keys instead_price_rate, money, name, signAccount, bankName and bankAccount; a missing
     * key gives null, which setText shows as empty.
     */
    private void initData() {
        tvTitle.setText("代收货款");
        Bundle bundle = getIntent().getExtras();
        rate = bundle.getString("instead_price_rate");
        insteadPrice = bundle.getString("money");
        personName = bundle.getString("name");
        signAccount = bundle.getString("signAccount");
        bankName = bundle.getString("bankName");
        bankNo = bundle.getString("bankAccount");
        etInsteadPrice.setText(insteadPrice);
        etPersonName.setText(personName);
        etSignAccount.setText(signAccount);
        etBankName.setText(bankName);
        etBankNo.setText(bankNo);
        tvRate.setText(rate);
    }

    private void setListener() {
        imbBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    //获取代收货款
    private void setPrice() {
        insteadPrice = etInsteadPrice.getText().toString().trim();
    }


    //获取收款人姓名
    private void setPersonName() {
        personName = etPersonName.getText().toString().trim();
    }

    //获取签约账号
    private void setSignAccount() {
        signAccount = etSignAccount.getText().toString().trim();
    }

    //获取银行名称
    private void setBankName() {
        bankName = etBankName.getText().toString().trim();
    }

    //获取银行卡号
    private void setBankNo() {
        bankNo = etBankNo.getText().toString().trim();
    }

    //参数不合法提示信息
    private boolean paramsIllegal() {
        if (insteadPrice.equals("")) {
            showShortString("请输入代收金额");
            return true;
        }
        if (personName.equals("")) {
            showShortString("请输入收款人姓名");
            return true;
        }
        if (!TextUtils.isEmpty(bankNo)) {
            if (bankNo.length() != 16 && bankNo.length() != 19) {
                showShortString("请填写正确的银行卡号");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_instead_price_accept:
                // All five setters must run before paramsIllegal, which reads the fields they
                // refresh.
                setPrice();
                setPersonName();
                setSignAccount();
                setBankName();
                setBankNo();
                if (!paramsIllegal()) {
                    // The result uses different keys from the incoming extras (instead_price,
                    // person_name, sign_account, bank_name, bank_no), so the caller must read
                    // these names.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("instead_price", insteadPrice);
                    bundle.putString("person_name", personName);
                    bundle.putString("sign_account", signAccount);
                    bundle.putString("bank_name", bankName);
                    bundle.putString("bank_no", bankNo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
