/*
 * Collects a name, ID-card number and phone number, validates them, charges the user through one
 * of three payment routes, and runs the ID-card check once payment succeeds. onClick validates the
 * input and calls pay, which starts the route for the checked box. The in-app balance route goes
 * straight to doSearch. The Alipay route fetches an order and pays it from handleMessage, and the
 * WeChat route fetches an order and is finished in onResume. Network callbacks post numbered
 * messages to mHandler, so dialogs and views change only in handleMessage. doSearch reads the same
 * checkboxes again to choose which paid query to make, so the box checked when paying decides the
 * query.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.IDCardDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.IDCardResultImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.Order;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WTAliPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WTAlipayGetOrder;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

public class SearchIDCardActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etNum;
    private EditText etMail;
    private Button btnSearch;
    private WTAlipayGetOrder getOrder;
    private WTAliPay wtAliPay;
    /**
     * Created anew for each WeChat payment and read by doSearch and onResume; set back to null
     * after a successful payment.
     */
    private WeChatPay weChatPay;
    /**
     * Filled in when the Alipay order arrives (message 11); doSearch later reads its trade number.
     */
    private Order order;
    IDCardDialog idCardDialog;
    private ImageButton imbBack;
    private TextView tvTitle;
    private LinearLayout llPx;
    private LinearLayout llRmb;
    private CheckBox cbPx;
    private CheckBox cbRmb;
    private CheckBox cbWeChat;
    private IDCardResultImpl idCardResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_idcard);
        initView();
        initData();
    }

    private void initView() {
        // The result dialog and the query helper are built once and reused for every search in
        // this screen.
        idCardDialog = new IDCardDialog(this);
        idCardResult = new IDCardResultImpl(this);
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);

        llPx = (LinearLayout) getView(R.id.ll_search_id_card_wlb);
        llPx.setOnClickListener(this);
        llRmb = (LinearLayout) getView(R.id.ll_serarch_idcard_pay);
        llRmb.setOnClickListener(this);
        LinearLayout llWeChat = (LinearLayout) getView(R.id.ll_search_idcard_wechat_pay);
        llWeChat.setOnClickListener(this);
        cbPx = (CheckBox) getView(R.id.cb_search_id_card_wlb);
        cbRmb = (CheckBox) getView(R.id.cb_search_id_card_rmb);
        cbWeChat = (CheckBox) getView(R.id.cb_search_idcard_wx);

        etName = (EditText) getView(R.id.et_search_id_card_name);
        etNum = (EditText) getView(R.id.et_search_id_card_num);
        etMail = (EditText) getView(R.id.et_search_id_card_mail);
        btnSearch = (Button) getView(R.id.btn_search_id_card_search);
        btnSearch.setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setText("身份证查询");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            // The three payment rows act like a radio group: each row checks its own box and
            // clears the other two.
            case R.id.ll_search_id_card_wlb:
                cbPx.setChecked(true);
                cbRmb.setChecked(false);
                cbWeChat.setChecked(false);
                break;
            case R.id.ll_serarch_idcard_pay:
                cbPx.setChecked(false);
                cbRmb.setChecked(true);
                cbWeChat.setChecked(false);
                break;
            case R.id.ll_search_idcard_wechat_pay:
                cbPx.setChecked(false);
                cbRmb.setChecked(false);
                cbWeChat.setChecked(true);
                break;
            case R.id.btn_search_id_card_search:
                // paramIllegal has already shown its own toast when it returns true, so the click
                // just stops here.
                if (paramIllegal()) return;
                pay();
                break;
            default:
                break;
        }
    }

    private void pay() {
        // If no box is checked, nothing happens. Only the balance route requires login, and a true
        // result from goLogin abandons the payment.
        if (cbPx.isChecked()) {
            if (MasterMainViewActivity.goLogin(this)) return;
            payByPx();
        }
        if (cbRmb.isChecked()) {
            payByRmb();
        }

        if(cbWeChat.isChecked()){
            payByWeChat();
        }
    }

    private void payByWeChat() {
        weChatPay = new WeChatPay(this);
        // The progress dialog is dismissed in both order callbacks, whether the order succeeds or
        // fails.
        showProgressDialog();
        weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
            @Override
            public void success(WeChatPay.WXOrder wxOrder) {
                SearchIDCardActivity.this.dismissProgressDialog();
                // Payment is handed off here; its result is picked up in onResume when the user
                // comes back to this screen.
                weChatPay.doWeChatPay(wxOrder);
            }

            @Override
            public void failed(String msg) {
                SearchIDCardActivity.this.dismissProgressDialog();
                showShortString(msg);
            }
        });

        String mail = etMail.getText().toString();
        String name = etName.getText().toString();
        String number = etNum.getText().toString();
        weChatPay.searchIdCard(mail,name,number);
    }

    private void payByPx() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // With no current user, the click silently does nothing.
        if (user == null) return;

        // A balance below 40 offers the recharge screen; 40 or more runs the query directly. For
        // example, 39 shows the dialog and 40 calls doSearch.
        if (user.getPx() < 40) {
            showDialog("提示", "您没有足够的物流币，请充值", 0, "取消", "去充值", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    SearchIDCardActivity.this.dismissDialog();
                    Intent intent = new Intent().setClass(SearchIDCardActivity.this, RechargeNewActivity.class);
                    SearchIDCardActivity.this.startActivity(intent);
                }

                @Override
                public void onNegative() {
                    SearchIDCardActivity.this.dismissDialog();
                }
            });
        } else {
            doSearch();
        }
    }

    private void payByRmb() {
        // The user id is joined with an empty string so it can be passed as text.
        getOrder = new WTAlipayGetOrder(this, WTUserManager.INSTANCE.getCurrentUser().userId + "");
        getOrder.setOnWTGetOrderListener(new WTAlipayGetOrder.OnWTGetOrderListener() {
            @Override
            public void OnParamsIllegal() {
                Message msg = mHandler.obtainMessage();
                msg.what = 13;
                mHandler.sendMessage(msg);
            }

            @Override
            public void OnGetOrderSuccess(Order order) {
                Message msg = mHandler.obtainMessage();
                msg.what = 11;
                msg.obj = order;
                mHandler.sendMessage(msg);
            }

            @Override
            public void OnGetOrderFailed() {
                Message msg = mHandler.obtainMessage();
                msg.what = 12;
                mHandler.sendMessage(msg);
            }
        });
        showProgressDialog();
        // The order request gets an empty first argument, then the trimmed phone, name and number,
        // in that order. Its callbacks only post messages, so the UI work happens in
        // handleMessage.
        getOrder.WTGetCarIdOrder("", etMail.getText().toString().trim(), etName.getText().toString().trim(), etNum.getText().toString().trim());
    }

    /**
     * Returns true at the first failing check and shows one toast for it. The checks run in order:
     * name blank, number blank, number format, then phone format. For example, a blank name with a
     * bad number shows only the name message.
     */
    private boolean paramIllegal() {
        if (etName.getText().toString().trim().equals("")) {
            showShortString("请输入正确的姓名");
            return true;
        }
        if (etNum.getText().toString().trim().equals("")) {
            showShortString("请输入正确的身份证号");
            return true;
        }
        if (!REUtils.checkIDCard(etNum.getText().toString().trim())) {
            showShortString("请输入正确的身份证号");
            return true;
        }
        if (!REUtils.isMobilePhoneNum(etMail.getText().toString().trim())) {
            showShortString("请输入正确的手机号");
            return true;
        }
        return false;
    }

    private void doSearch() {
        // The helper gets the current trimmed name, number and phone; the fields are read again
        // here, not taken from the payment step.
        idCardResult.setMsg(etName.getText().toString().trim(),etNum.getText().toString().trim(),etMail.getText().toString().trim());
        idCardResult.setOnGetIDCardResultListener(new IDCardResultImpl.OnGetIDCardResultListener() {
            @Override
            public void onGetIdCardResultSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 23;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetIdCardResultFailed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = 24;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }
        });

        // Each checked box starts its own query. The progress dialog shown here is dismissed when
        // message 23 or 24 arrives.
        if (cbPx.isChecked()) {
            showProgressDialog();
            idCardResult.getByPx();
        }

        if (cbRmb.isChecked()) {
            showProgressDialog();
            // This uses the order stored by message 11, which onWtPaySuccess reaches only after
            // that order was paid.
            idCardResult.getByAlipay(order.getOut_trade_no());
        }

        if(cbWeChat.isChecked()){
            showProgressDialog();
            // The WeChat order's trade number is passed to the same getByAlipay call as the Alipay
            // route.
            idCardResult.getByAlipay(weChatPay.getWxOrder().out_trade_num);
        }
    }

    // 11/12/13: Alipay order result; 23/24: ID card query result
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 13:
                    dismissProgressDialog();
                    showShortString("传入的身份证号格式错误");
                    break;
                case 23:
                    dismissProgressDialog();
                    // The dialog shows the query result together with the name and number as they
                    // stand in the fields right now.
                    idCardDialog.setMsg((String) msg.obj, etName.getText().toString().trim(), etNum.getText().toString().trim());
                    idCardDialog.show();

                    // The explanatory tip is shown only after a successful query and is hidden
                    // again on a failure.
                    TextView tvResultTip = (TextView) getView(R.id.tv_result_tip);
                    tvResultTip.setVisibility(View.VISIBLE);
                    tvResultTip.setText("尊敬的用户,您好: \n接全国公民身份证号码查询服务中心的通知，从2014年5月9号起，全国身份证号码验证服务不再提供被验证人照片，由此给您带来的不便，敬请谅解！");
                    break;
                case 24:
                    TextView tvResultTip1 = (TextView) getView(R.id.tv_result_tip);
                    tvResultTip1.setVisibility(View.GONE);

                    dismissProgressDialog();
                    String s = (String) msg.obj;
                    // A result equal to the 不一致 text is shown in the result dialog like a normal
                    // outcome; any other failure text becomes a short toast.
                    if (s.equals("不一致")) {
                        idCardDialog.setMsg(s, etName.getText().toString().trim(), etNum.getText().toString().trim());
                        idCardDialog.show();
                    } else {
                        showShortString(s);
                    }
                    break;
                case 11:
                    dismissProgressDialog();
                    // The order is kept in the field because doSearch needs its trade number after
                    // the payment succeeds.
                    order = (Order) msg.obj;
                    wtAliPay = new WTAliPay(SearchIDCardActivity.this, order);
                    wtAliPay.setOnWtPayListener(new WTAliPay.OnWtPayListener() {
                        @Override
                        public void onWtPaySuccess() {
                            // With the Alipay box still checked, doSearch takes the Alipay branch
                            // and uses the order stored above.
                            doSearch();
                        }

                        @Override
                        public void onWtPayFailed() {
                            // The toast is posted through mHandler so it runs on that handler's
                            // thread, not on the thread of the payment callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showShortString("支付失败");
                                }
                            });
                        }

                        @Override
                        public void onWtPayIsChecked() {

                        }
                    });
                    wtAliPay.Pay();
                    break;

                case 12:
                    dismissProgressDialog();
                    showShortString("获取订单失败");
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // weChatPay is non-null only after payByWeChat has run, and it is set to null after a
        // successful payment. Later resumes therefore don't repeat the query.
        if(weChatPay!=null && cbWeChat.isChecked()){
            weChatPay.payResult(new WeChatPay.PayResultListener() {
                @Override
                public void success() {
                    doSearch();
                    weChatPay = null;
                }

                @Override
                public void failed() {
                    showShortString("支付失败");
                }
            });
        }
    }
}
