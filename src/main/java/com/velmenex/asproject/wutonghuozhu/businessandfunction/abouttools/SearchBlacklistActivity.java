/*
 * Checks whether a mobile number has complaints against it. searchBlack validates the trimmed
 * number with REUtils, then posts it with type "blacklist". The callback forwards the body or a
 * failure to mHandler on the main thread. An empty body reveals the "no complaints" hint. Any
 * other body hides the hint and shows a warning dialog. Request errors and network errors both
 * show a retry toast.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.HashMap;

/**
 * The activity is its own click listener. onClick tells the back image and the search button apart
 * by view id.
 */
public class SearchBlacklistActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton imbBack;
    private TextView tvTitle;
    private TextView tvBlack;   //查询后出现的提示
    private Button btnSearch;  //搜索按钮
    private EditText etPhone;  //手机号

    /**
     * Message codes passed from the HTTP callbacks to mHandler. SEARCH_SUCCESS carries the
     * response body in obj.
     */
    private final int SEARCH_SUCCESS = 123;
    private final int SEARCH_FAILED = 124;

    /**
     * This Handler is bound to the thread that creates the activity, the main thread, so the
     * callbacks reach the views only through it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SEARCH_SUCCESS:
                    String blackList = (String) msg.obj;
                    // Only an exactly empty body counts as no complaints. Any other content, even
                    // whitespace, is treated as a complaint.
                    if(blackList.equals("")){   //为空，说明没有人投诉
                        tvBlack.setVisibility(View.VISIBLE);
                    }else {  //有投诉
                        tvBlack.setVisibility(View.INVISIBLE);
                        // Both dialog buttons just dismiss the dialog. Dismissing is the only
                        // action either choice has.
                        showDialog("警告","该用户被投诉过，请谨慎选择！",1,
                                "取消","好的", new SampleDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                dismissDialog();
                            }

                            @Override
                            public void onNegative() {
                                dismissDialog();
                            }
                        } );
                    }
                    break;
                case SEARCH_FAILED:
                    showShortString("请求失败，请重试");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        initView();
        initData();
    }

    private void initView() {
        imbBack = (ImageButton)getView(R.id.im_back);
        imbBack.setOnClickListener(this);
        tvTitle = (TextView)getView(R.id.tv_title);
        tvBlack = (TextView)getView(R.id.tv_black_list_yes);
        btnSearch = (Button)getView(R.id.btn_black_list_search);
        btnSearch.setOnClickListener(this);
        etPhone = (EditText)getView(R.id.et_black_list_phone);
    }

    private void initData() {
        tvTitle.setText("黑名单查询");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_black_list_search:
                // The keyboard closes before validation, so it closes even when the number is
                // rejected.
                hideInputMethod();
                searchBlack();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideInputMethod(){
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from etPhone's window, the window holding the focused input.
        imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
    }



    private void searchBlack() {
        //要查询黑名单的手机号
        final String phone = etPhone.getText().toString().trim();
        // An invalid number stops the flow here, so no request is sent.
        if (!REUtils.isMobilePhoneNum(phone)) {
            showShortString("请输入正确的手机号码");
            return;
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("phone", phone);
        params.put("type","blacklist");
        HttpRequest.instance().sendPost("https://app.freight-tools.example/ComServer.ashx?",params,SearchBlacklistActivity.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // obtainMessage takes a Message from the shared pool with mHandler as its target.
                // Failures carry no payload, because the handler shows a fixed text.
                Message msg = mHandler.obtainMessage();
                msg.what = SEARCH_FAILED;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String t) {
                Message msg = mHandler.obtainMessage();
                msg.what = SEARCH_SUCCESS;
                msg.obj = t;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = mHandler.obtainMessage();
                msg.what = SEARCH_FAILED;
                mHandler.sendMessage(msg);
            }
        });
    }
}
