/*
 * Collects the policy holder's company and contact details, validates them, and submits an
 * insurance order built from the InsureInfo passed in by the previous screen. isCompleteInfo must
 * run first because it fills the str_ fields that both submit methods read. The insurer name picks
 * between two posts: a full order carrying all cargo and route data, or a shorter company-info
 * post tied to the order named by wtOrderId. On success the screen finishes with RESULT_OK and
 * opens the order list. The title menu icon dials the service phone and asks for the call
 * permission first if it is not held.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsureInfo;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 提交订单
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    ImageButton imBack;
    TextView tvTitle;
    ImageView img_menu_title_menu;

    EditText et_compName;
    EditText et_orgNo;
    EditText et_contactName;
    EditText et_email;
    EditText et_address;
    EditText et_mobile;

    /**
     * These hold the form values after isCompleteInfo strips spaces; they stay unset until a
     * submit click runs it.
     */
    private String str_compName;                    //公司名称
    private String str_orgNo;                       //代码
    private String str_name;                        //联系人
    private String str_email;
    private String str_mobile;                      //手机
    private String str_address;                     //公司地址

    /**
     * Read once in initData from the pushService preferences keyed by the user id; the full order
     * sends it and the company-info post does not.
     */
    private String cust_sid;

    /**
     * Request code shared with onRequestPermissionsResult, so only this call-permission prompt
     * triggers the dial.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    private final String TAG = "----" + getClass().getSimpleName();

    private InsureInfo mInsureInfo;
    /**
     * Stays null unless the launching intent carries wtOrderId; only submitOrderSun sends it.
     */
    private String mWtOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_order_submit);

        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The previous screen passes the InsureInfo under the key insureInfo, and every submit
        // path reads from it.
        mInsureInfo = (InsureInfo) intent.getSerializableExtra("insureInfo");

        if (intent.hasExtra("wtOrderId")) {
            mWtOrderId = intent.getStringExtra("wtOrderId");
        }

        cust_sid = PreferenceUtils.getPrefString(this, "pushService", WTUserManager.INSTANCE.getCurrentUser().userId + "", "");
    }

    private void initView() {
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);

        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText(R.string.toInsure);

        img_menu_title_menu = (ImageView) getView(R.id.img_menu_title_menu);
        img_menu_title_menu.setImageResource(R.drawable.ins_icon_service_tel);
        img_menu_title_menu.setOnClickListener(this);

        getView(R.id.submit_insure).setOnClickListener(this);

        et_compName = (EditText) getView(R.id.et_compName);
        et_orgNo = (EditText) getView(R.id.et_orgNo);
        et_contactName = (EditText) getView(R.id.et_contact_name);
        et_email = (EditText) getView(R.id.et_email);
        et_address = (EditText) getView(R.id.et_address);
        et_mobile = (EditText) getView(R.id.et_mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_menu_title_menu:
                //拨打客服电话
                if (PhoneUtils.checkPermissionCall(this)) {
                    // If the permission is already held, the service number is dialed at once;
                    // otherwise the dial happens in onRequestPermissionsResult once the permission
                    // is granted.
                    PhoneUtils.callPhone(this, getString(R.string.servicePhone));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.submit_insure:
                // Validation runs before either submit and sets the str_ fields that they send.
                if (isCompleteInfo()) {
                    // Compares the insurer name with a string resource: a match takes the
                    // company-info post, and any other name takes the full order post.
                    if (mInsureInfo.getInsComName().equals(getString(R.string.insCompNameSun))) {
                        submitOrderSun();
                    } else {
                        submitOrder();
                    }
                }

                break;
        }
    }

    /**
     * Flattens the InsureInfo and the form fields into one POST. Paired keys are joined with a
     * comma, e.g. province key P and city key C give FromPoint "P,C", and coded fields are also
     * sent with their display text under the _text keys.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("description", mInsureInfo.getStr_goodsName());                   //货物名称
        params.put("auantityAndPackage", mInsureInfo.getStr_goodsNumber());          //货物数量
        params.put("category", mInsureInfo.getKey_goodsType_2());                    //货物类别
        params.put("packType", mInsureInfo.getKey_packType_2());                     //包装类别
        params.put("invoiceNo", mInsureInfo.getStr_invoiceNo()); //发票号
        params.put("waybillNo", mInsureInfo.getStr_waybillNo()); //提单号
        params.put("Conveyance", mInsureInfo.getKey_trafficType() + "," + mInsureInfo.getKey_trafficTool());  //运输方式,运输工具
        params.put("FromPoint", mInsureInfo.getKey_FromPoint1() + "," + mInsureInfo.getKey_FromPoint2());  //起运点 省份,城市
        params.put("ToPoint", mInsureInfo.getKey_ToPoint1() + "," + mInsureInfo.getKey_ToPoint2());   //目的地 省份,城市
        params.put("startDate", mInsureInfo.getStr_startDate()); //启运日期
        params.put("invoiceAmt", mInsureInfo.getStr_invoiceAmt());                   //发票金额

        // Risk text is added only for 0 or 1; any other value sends mainRisks with no
        // mainRisks_text.
        params.put("mainRisks", mInsureInfo.getInt_mainRisks() + "");
        if (mInsureInfo.getInt_mainRisks() == 0) {
            params.put("mainRisks_text", "基本险");
        } else if (mInsureInfo.getInt_mainRisks() == 1) {
            params.put("mainRisks_text", "综合险");
        }
        params.put("insComName", mInsureInfo.getInsComName()); //保险公司名称


        params.put("comName", str_compName);
        params.put("orgNo", str_orgNo);
        params.put("name", str_name);
        params.put("email", str_email);
        params.put("address", str_address);
        params.put("mobile", str_mobile);


        params.put("category_text_2", mInsureInfo.getStr_goodsType_2());
        params.put("packType_text_2", mInsureInfo.getStr_packType_2());
        params.put("Conveyance_text_1", mInsureInfo.getStr_trafficType());
        params.put("Conveyance_text_2", mInsureInfo.getStr_trafficTool());
        params.put("FromPoint_text_1", mInsureInfo.getStr_pro_1());
        params.put("FromPoint_text_2", mInsureInfo.getStr_city_1());
        params.put("ToPoint_text_1", mInsureInfo.getStr_pro_2());
        params.put("ToPoint_text_2", mInsureInfo.getStr_city_2());
        params.put("planId", mInsureInfo.getPlanId() + "");
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");

        params.put("cust_sid", cust_sid);
        // Type 0 is sent by the full order post; the company-info post sends orderComInfo instead.
        params.put("type", "0");

        showProgressDialog();

        // Each outcome sends message 0, so handleMessage closes the dialog and toasts the text; on
        // success the screen then moves to the order list.
        HttpRequest.instance().sendPost("https://www.insure-portal.example/bx/InterfaceLayer/wtpostAddOrder.ashx", params, TrialActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {

                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = "投保成功";
                mHandler.sendMessage(message);

                //跳转订单列表
                toIntentOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                // The server's error text is shown as it was received.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = msg;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception ex) {
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = getString(R.string.error_network);
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Sends only the contact fields, plus the fixed planId 550, type orderComInfo and the order id
     * from mWtOrderId; phone is always sent blank.
     */
    private void submitOrderSun() {
        Map<String, String> params = new HashMap<>();
        params.put("comName", str_compName);
        params.put("orgNo", str_orgNo);
        params.put("name", str_name);
        params.put("email", str_email);
        params.put("address", str_address);
        params.put("mobile", str_mobile);
        params.put("phone", "");
        params.put("planId", "550");
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        params.put("type", "orderComInfo");
        params.put("wtOrderId", mWtOrderId);

        showProgressDialog();

        HttpRequest.instance().sendPost("http://android.insure-portal.example/bx_ygpay.ashx", params, TrialActivity.class, new StringCallBack() {
            // Success leaves for the order list; the two error callbacks below take no action.
            @Override
            public void onResponse(String response) {
                //跳转订单列表
                toIntentOrderList();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onNetError(Exception ex) {

            }
        });

    }

    /**
     * Removes every space, not just those at the ends, e.g. "Ab Cd " becomes "AbCd". Checks run in
     * a fixed order and stop at the first failure with a toast, and all six emptiness checks come
     * before the email and mobile format checks.
     */
    private boolean isCompleteInfo() {

        str_compName = et_compName.getText().toString().replace(" ", "");
        str_orgNo = et_orgNo.getText().toString().replace(" ", "");
        str_name = et_contactName.getText().toString().replace(" ", "");
        str_email = et_email.getText().toString().replace(" ", "");
        str_address = et_address.getText().toString().replace(" ", "");
        str_mobile = et_mobile.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(str_compName)) {
            showShortString("公司名称不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_orgNo)) {
            showShortString("组织机构代码编号不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_name)) {
            showShortString("姓名不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_email)) {
            showShortString("邮箱不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_mobile)) {
            showShortString("联系手机不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(str_address)) {
            showShortString("公司地址不能为空！");
            return false;
        }

        if (!REUtils.isEmail(str_email)) {
            showShortString("请填写正确的邮箱！");
            return false;
        }
        if (!REUtils.isMobilePhoneNum(str_mobile)) {
            showShortString("请填写正确的联系手机！");
            return false;
        }
        return true;
    }

    /**
     * setResult comes before finish so the caller receives RESULT_OK, and the order list is then
     * started from this finishing activity.
     */
    private void toIntentOrderList() {

        setResult(RESULT_OK);
        finish();

        Intent intent = new Intent();
        intent.setClass(SubmitOrderActivity.this, OrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Only message 0 is handled: it closes the progress dialog and toasts the message text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissProgressDialog();
                    showShortString(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * The service call is placed only for this request code and when hasAllPermissionGranted
     * accepts the results; otherwise nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            PhoneUtils.callPhone(this, getString(R.string.servicePhone));
        }
    }

}
