/*
 * Lets the user buy logistics coins: it shows the current balance, estimates the price as the
 * entered amount changes, and starts a payment. With the WeChat box checked, doPay asks WeChatPay
 * for an order and hands it straight to the WeChat payment. Later, onResume asks the same
 * WeChatPay object for the outcome and updates the balance text. The Alipay order path in getOrder
 * and pay posts its results to mHandler, which shows a confirm dialog, pays and reports the
 * outcome. The user snapshot from WTUserManager is read once in onCreate and used for every
 * balance shown.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.Order;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WTAliPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WTAlipayGetOrder;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

/**
 * 描述：充值
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Two checkboxes used as one choice of payment method; aliPay and weChatPay each check one box
     * and clear the other.
     */
    private CheckBox cbAli;
    private CheckBox cbWx;
    private ImageButton imbBack;
    private TextView tvTitle, tvCurrentPx,tvCall,tvCost;
    private EditText etPx;
    private Button btnAccept;
    /**
     * Kept after doPay so onResume can ask the same object for the payment result; it is null
     * until a WeChat payment is started.
     */
    private WeChatPay weChatPay;
    /**
     * Message codes for mHandler: the order fetch result first, then the payment result.
     */
    private final int GET_ORDER_SUCCESS=0;
    private final int GET_ORDER_FAILED=1;

    private final int PAY_SUCCESS=2;
    private final int PAY_FAILED=3;

    private WtUser user;
    private Order order;

    /**
     * Request code for CALL_PHONE, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION =2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Read once; every balance shown later adds to this snapshot rather than to a freshly
        // fetched user.
        user=WTUserManager.INSTANCE.getCurrentUser();
        initView();
        initData();
    }

    private void initView() {
        tvCall = (TextView) getView(R.id.tv_link_velmenex);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With permission the number shown in tvCall is dialled; otherwise permission is
                // requested and the call happens in onRequestPermissionsResult.
                if(PhoneUtils.checkPermissionCall(RechargeActivity.this)){
                    PhoneUtils.callPhone(RechargeActivity.this,tvCall.getText().toString().trim());
                }else{
                    ActivityCompat.requestPermissions(RechargeActivity.this,new String[]{android.Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                }
            }
        });
        cbAli = (CheckBox) getView(R.id.cb_recharge_ali);
        cbWx = (CheckBox) getView(R.id.cb_recharge_wx);

        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeActivity.this.finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        etPx = (EditText) getView(R.id.et_recharge_px);
        tvCost = (TextView) getView(R.id.tv_recharge_cost);
        tvCurrentPx = (TextView) getView(R.id.tv_recharge_current_px);
        btnAccept = (Button) getView(R.id.btn_recharge_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPay();
            }
        });

        etPx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field leaves the last cost shown. The cost is the amount divided by
                // 10, rounded to two decimals: 1234 gives 123.4, times 100 is 12340, rounded and
                // divided back to 123.4.
                if(editable.length()>0){
                    float tmpCost=Float.valueOf(editable.toString());
                    float baseCost = 10.0f;
                    float cost=Math.round(tmpCost/baseCost*100.0)/100f;
                    tvCost.setText(String.valueOf(cost));
                }
            }
        });
    }

    /**
     * 支付宝支付
     * @param view
     */
    public void aliPay(View view) {
        cbAli.setChecked(true);
        cbWx.setChecked(false);
    }

    /**
     * 微信支付方式
     * @param view
     */
    public void weChatPay(View view) {
        cbAli.setChecked(false);
        cbWx.setChecked(true);
    }

    /**
     * 开始支付
     */
    private void doPay() {
        // The Alipay branch only shows a notice; the WeChat branch is the only one that starts a
        // payment here.
        if (cbAli.isChecked()) {
            showShortString("支付宝正在开发中,请选择其他支付方式~");
        }else if(cbWx.isChecked()){
            weChatPay=new WeChatPay(this);
            // getSum turns both a blank field and anything below 500 into 0, so this one check
            // covers both cases; for example, 300 becomes 0 and is refused.
            int sum=getSum();
            if (sum<500){
                showShortString("最少购买500个物流币");
                return;
            }
            showProgressDialog();
            // The listener is set before buyPx so the order reply has a receiver; on success the
            // order goes straight to WeChat with no confirm dialog.
            weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
                @Override
                public void success(WeChatPay.WXOrder wxOrder) {
                    dismissProgressDialog();
                    weChatPay.doWeChatPay(wxOrder);
                }

                @Override
                public void failed(String failedReason) {
                    dismissProgressDialog();
                    showShortString(failedReason);
                }
            });
            // The amount is sent as a string; the payment result is read back later in onResume.
            weChatPay.buyPx("22",""+sum);
        }else{
            showShortString("请选择一种付款方式");
        }
    }

    private void initData() {
        tvTitle.setText("充值物流币");
        setCurrentPx();
    }

    /**
     * 获得目前物流币
     */
    private void setCurrentPx() {
        // Balance is the present coins plus the bought coins, e.g. 100 + 400 shows 500.
        int px = user.getPresent_px() + user.getPx();
        tvCurrentPx.setText("目前您有" + px + "个物流币");
    }


    /**
     * 获得充值物流币的数量
     *
     * @return
     */
    private int getSum() {
        // Returns 0 for a blank field or an amount under 500, otherwise the entered integer;
        // callers then reject anything under 500.
        int mPX = 0;
        if (!etPx.getText().toString().trim().equals("")) {
            mPX = Integer.valueOf(etPx.getText().toString().trim());
            if (mPX < 500) {
                mPX = 0;
            }
        }

        return mPX;
    }


    private void getOrder() {
        // The order is requested for the current user id, with the fixed first argument and the
        // amount passed as strings.
        WTAlipayGetOrder mWTAlipayGetOrder = new WTAlipayGetOrder(this, user.userId + "");

        int sum =getSum();
        if (sum < 500 ) {
            showShortString("最少购买500个物流币");
            return;
        }

        showProgressDialog();
        // The accept button stays unclickable until mHandler receives either order message, and
        // both of those branches re-enable it.
        btnAccept.setClickable(false);
        mWTAlipayGetOrder.setOnWTGetOrderListener(new WTAlipayGetOrder.OnWTGetOrderListener() {
            @Override
            public void OnParamsIllegal() {
                Message failedMsg=new Message();
                failedMsg.what=GET_ORDER_FAILED;
                mHandler.sendMessage(failedMsg);
            }

            @Override
            public void OnGetOrderSuccess(Order mOrder) {
                Message successMsg=new Message();
                successMsg.what=GET_ORDER_SUCCESS;
                successMsg.obj=mOrder;
                mHandler.sendMessage(successMsg);
            }

            @Override
            public void OnGetOrderFailed() {
                Message failedMsg=new Message();
                failedMsg.what=GET_ORDER_FAILED;
                mHandler.sendMessage(failedMsg);
            }
        });
        //总的物流币
        mWTAlipayGetOrder.WTGetBxOrder("22", sum + "");
    }

    private void pay(Order mOrder) {
        // A null order leaves without paying and only shows a notice.
        if (mOrder == null) {
            showShortString("请选择支付方式");
            return;
        }
        WTAliPay mAliPay = new WTAliPay(this, mOrder);
        mAliPay.setOnWtPayListener(new WTAliPay.OnWtPayListener() {
            @Override
            public void onWtPaySuccess() {
                Message susMsg=new Message();
                susMsg.what=PAY_SUCCESS;
                mHandler.sendMessage(susMsg);
            }

            @Override
            public void onWtPayFailed() {
                Message susMsg=new Message();
                susMsg.what=PAY_FAILED;
                mHandler.sendMessage(susMsg);
            }

            @Override
            public void onWtPayIsChecked() {
                Message susMsg=new Message();
                susMsg.what=PAY_FAILED;
                mHandler.sendMessage(susMsg);
            }
        });
        mAliPay.Pay();
    }

    /**
     * Order and payment callbacks arrive as Messages, so the views are updated on the thread that
     * created this Handler.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_ORDER_SUCCESS:
                    dismissProgressDialog();
                    btnAccept.setClickable(true);
                    order=(Order) msg.obj;
                    // The server's total fee replaces the local estimate in tvCost and is quoted
                    // in the confirm dialog; pay runs only from the positive button.
                    String realNum=String.valueOf(order.getTotal_fee());
                    tvCost.setText(realNum);
                    showDialog("支付提示", "本次购买" + etPx.getText().toString() + "个物流币,花费"+order.getTotal_fee()+"元,是否确认购买？"
                            , 1, "取消", "确定", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            dismissDialog();
                            pay(order);
                        }

                        @Override
                        public void onNegative() {
                            dismissDialog();
                        }
                    });
                    break;
                case GET_ORDER_FAILED:
                    dismissProgressDialog();
                    btnAccept.setClickable(true);
                    showShortString("没有获取到订单信息，请重试");

                    break;
                case PAY_SUCCESS:
                    showShortString("支付成功");
                    // The new balance adds the entered amount to the cached snapshot and is shown
                    // as a bare number; WTUserManager is then asked to update the current user.
                    int px = Integer.parseInt(etPx.getText().toString().trim());
                    String sum=String.valueOf(user.getPresent_px() + user.getPx() + px);
                    tvCurrentPx.setText(sum);
                    WTUserManager.INSTANCE.updateCurrentUser();
                    break;
                case PAY_FAILED:
                    showShortString("支付失败，请重试");
                    break;
            }
        }
    };



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       // Dials only when every requested permission was granted, and then calls a fixed number
       // rather than the tvCall text.
       if(requestCode==REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)){
           PhoneUtils.callPhone(this,"400-000-0000");
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen first appears, so it returns early until doPay has
        // created a WeChatPay.
        if (cbWx.isChecked()){
            if (weChatPay==null){
                return;
            }
            weChatPay.payResult(new WeChatPay.PayResultListener() {
                @Override
                public void success() {
                    showShortString("付款成功");
                    // Same balance sum as PAY_SUCCESS, but wrapped in the same text that
                    // setCurrentPx uses.
                    int px = Integer.parseInt(etPx.getText().toString().trim());
                    String info="目前您有"+String.valueOf(user.getPresent_px() + user.getPx() + px)+"个物流币";
                    tvCurrentPx.setText(info);
                    WTUserManager.INSTANCE.updateCurrentUser();
                }

                @Override
                public void failed() {
                    showShortString("支付失败");
                }
            });
        }

    }
}
