/*
 * Shows the fee breakdown for a shipment, lets the user choose which side pays, and then
 * publishes. onCreate binds the views, sets the title, wires the listeners and hands the launching
 * Intent to the presenter, which then sets prices and row visibility through the view callbacks.
 * Publishing goes straight to the presenter when a current user exists and isNullUser is false.
 * Otherwise a quick-login popup collects a phone number with either a code or a password and sends
 * them back through its callback. When the presenter calls toManagerGood, the screen either starts
 * the given Intent at once or shows a success dialog whose dismissal starts it and finishes.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.CostDetailPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ICostDetailView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;

/**
 * 费用明细
 */

public class CostDetailActivity extends WTBaseActivity<ICostDetailView, CostDetailPresenter> implements ICostDetailView, View.OnClickListener {

    /**
     * Set by toManagerGood and read by the success dialog's dismiss listener, so the dialog relies
     * on toManagerGood having run before it is dismissed.
     */
    private Intent intent;

    /**
     * getAutoLogin reports this checkbox to the presenter as 1 when checked and 0 otherwise.
     */
    private CheckBox cbAutoLogin;

    private LinearLayout llSend; //发货费
    private TextView tvSendPrice;
    private LinearLayout llLine; //线路费
    private ImageButton imbBack;
    private TextView tvTitle;
    private LinearLayout llFrom; //支付方
    private LinearLayout llTo;   //支付方
    private TextView tvExpectPrice; //总费用
    private TextView tvLineDirectPrice;  // 干线费
    private TextView tvPickPrice;  // 提货费
    private TextView tvProtectPrice; // 保价费
    private RadioButton rbFrom;
    private RadioButton rbTo;
    private Button btnAccept; //确认发布
    private LinearLayout llPick;
    private LinearLayout llProtect;
    /**
     * Shown only when there is no usable current user; its callback routes the typed credentials
     * back into the presenter.
     */
    private FastGoodsPopWindow fastGoodsPopWindow; //快速登录＋发货


    @Override
    protected CostDetailPresenter createPresenter() {
        return new CostDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        // Views are bound before listeners are attached to them, and parserBundle runs last so the
        // presenter's calls to the setters find bound fields.
        initViews();
        initData();
        setListener();
        mPresenter.parserBundle(getIntent());
    }

    private void initViews() {
        fastGoodsPopWindow = new FastGoodsPopWindow(this);
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phoneNum, String code) {
                // The popup's phone number and code go straight to publishGood, while the
                // logged-in path passes two empty strings instead.
                mPresenter.publishGood(phoneNum, code);
            }

            @Override
            public void backUser(String phoneNum, String password) {
                // Kept in a field so that getPassWord can later return the same password to the
                // presenter.
                loginPassword = password;
                // Concatenating with "" turns a null argument into the text "null" rather than
                // passing null on.
                mPresenter.login("" + phoneNum, "" + password);
            }

            @Override
            public void goAli(int code) {
                Intent intent = new Intent(CostDetailActivity.this, AliActivity.class);
                // The request code comes from the popup; onActivityResult handles 2000 and 2001
                // and ignores any other code.
                startActivityForResult(intent, code);
                overridePendingTransition(0, 0);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard left open by the popup's input fields while the other
                // screen shows.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        // Created eagerly here, so the null check in showSuccessTip only matters if this field is
        // later cleared.
        dialogPublishSuccess = new DialogPublishSuccess(this);
        dialogPublishSuccess.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Starts the Intent saved by toManagerGood and then closes this screen, so any
                // dismissal of the dialog leaves the page.
                startActivity(intent);
                finish();
            }
        });
        cbAutoLogin = getView(R.id.cb_auto_login);
        llSend = getView(R.id.ll_cost_detail_send);
        tvSendPrice = getView(R.id.tv_cost_detail_send);
        llLine = getView(R.id.ll_cost_detail_line);
        tvTitle = getView(R.id.tv_title);
        imbBack = getView(R.id.im_back);
        llFrom = getView(R.id.ll_cost_detail_from);
        llTo =  getView(R.id.ll_cost_detail_to);
        tvExpectPrice =  getView(R.id.tv_cost_detail_expect);
        tvLineDirectPrice = getView(R.id.tv_cost_detail_line_direct);
        tvPickPrice = getView(R.id.tv_cost_detail_pick);
        tvProtectPrice = getView(R.id.tv_cost_detail_protect);
        rbFrom = getView(R.id.rb_cost_detail_from);
        // Pay method 1 is the default and matches the "from" row; onClick sets 1 for that row and
        // 0 for the "to" row.
        mPresenter.setPayMethod(1);
        rbTo = getView(R.id.rb_cost_detail_to);
        btnAccept =  getView(R.id.btn_cost_detail_accept);
        llPick = getView(R.id.ll_cost_detail_pick);
        llProtect = getView(R.id.ll_cost_detail_protect);
    }

    private void setListener() {
        imbBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        llFrom.setOnClickListener(this);
        llTo.setOnClickListener(this);
        // Both radio buttons ignore direct taps; only the row click handlers change them, and each
        // handler checks one button and unchecks the other.
        rbFrom.setClickable(false);
        rbTo.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cost_detail_accept:    //确认发布
                // getCurrentUser is called twice, and publishing proceeds directly only when it is
                // non-null and isNullUser returns false.
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    mPresenter.publishGood("", "");
                } else {
                    fastGoodsPopWindow.show();
                }
                break;
            case R.id.im_back:   //back icon
                finish();
                break;
            case R.id.ll_cost_detail_from:
                rbFrom.setChecked(true);
                rbTo.setChecked(false);
                mPresenter.setPayMethod(1);
                break;
            case R.id.ll_cost_detail_to:
                rbTo.setChecked(true);
                rbFrom.setChecked(false);
               mPresenter.setPayMethod(0);
                break;
        }
    }


    private String loginPassword="";
    public DialogPublishSuccess dialogPublishSuccess;

    private void initData() {
        tvTitle.setText("费用明细");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 2000 asks the popup to fetch a code and 2001 asks it to log in with the
            // password, but each happens only when data is present and its "flag" extra is true.
            case 2000:
                if (data != null) {
                    boolean isPass = data.getBooleanExtra("flag", false);
                    if (isPass) {
                        fastGoodsPopWindow.getAuthCode();
                    }
                }
                break;
            case 2001:
                if (data != null) {
                    boolean isPass = data.getBooleanExtra("flag", false);
                    if (isPass) {
                        fastGoodsPopWindow.LoginPassword();
                    }
                }
                break;
        }
    }

    @Override
    public void hideSendPrice() {
        llSend.setVisibility(View.GONE);
    }

    @Override
    public void showSendPrice() {
        llSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSendPrice(String price) {
        tvSendPrice.setText(price);
    }

    @Override
    public void hidePickPrice() {
        llPick.setVisibility(View.GONE);
    }
    @Override
    public void showPickPrice() {
        llPick.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProtectPrice() {
        llProtect.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProtectPrice() {
        llProtect.setVisibility(View.GONE);
    }

    @Override
    public int getAutoLogin() {
        // Maps the checkbox to an int flag: checked gives 1 and unchecked gives 0.
        if (cbAutoLogin.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String getPassWord() {
        return loginPassword;
    }

    @Override
    public void hideLine() {
        llLine.setVisibility(View.GONE);
    }

    @Override
    public void setTotalPrice(String price) {
        tvExpectPrice.setText(price);
    }

    @Override
    public void setLinePrice(String price) {
        tvLineDirectPrice.setText(price);
    }

    @Override
    public void setPickPrice(String price) {
        tvPickPrice.setText(price);
    }

    @Override
    public void setProtectPrice(String price) {
        tvProtectPrice.setText(price);
    }

    @Override
    public void toManagerGood(Intent intent, int resultCode) {
        // Saved before branching so the dismiss listener of the success dialog can start the same
        // Intent later.
        this.intent = intent;
        // Result code 0 starts the Intent immediately and keeps this screen open; any other value
        // shows the dialog, and dismissing it starts the Intent and finishes.
        if (resultCode == 0) {
            startActivity(intent);
        } else {
            showSuccessTip();
        }
    }

    public void showSuccessTip() {
        // Creates a dialog only when the field is null; a dialog made here gets no dismiss
        // listener, unlike the one built in initViews.
        if (dialogPublishSuccess == null) {
            dialogPublishSuccess = new DialogPublishSuccess(this);
        }
        dialogPublishSuccess.show();
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    public void isFast() {
        // Closes the popup and then publishes with empty credentials, the same call the logged-in
        // path makes in onClick.
        fastGoodsPopWindow.dismiss();
        mPresenter.publishGood("", "");
    }

    @Override
    public void lunchApp(int type) {
        ActivityUtils.LaunchApp(this, type);
    }

    @Override
    public void clearUserName() {
        fastGoodsPopWindow.clearUserName();
    }

}
