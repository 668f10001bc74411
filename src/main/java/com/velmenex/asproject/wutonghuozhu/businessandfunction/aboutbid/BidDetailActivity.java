/*
 * Shows a bid form for one route or cargo listing and submits the bid. onCreate wires the views,
 * then initData reads the bid type, both area ids and the line id from the intent, fills the
 * title, area labels and coin balance, and requests the current highest bid. Every module callback
 * only builds a Message for mHandler, which dismisses the progress dialog and updates views or
 * finishes the screen. A bid is sent only after paramsIllegal accepts the typed amount, since that
 * check stores it in finalPx for doBid.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.BiddingImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

/**
 * 线路/货源竞价详情：显示最高竞价、建议竞价和物流币余额，并提交竞价
 */

public class BidDetailActivity extends BaseActivity {

    private Area areaFrom;
    private Area areaTo;
    private TextView tvFrom;
    private TextView tvTo;
    private TextView tvTotalPx;
    private TextView tvTopPx;
    private TextView tvAdvicePx;
    private EditText etPx;
    private TextView tvTitle;

    private IBiddingModule biddingModule;
    private IAreaModule areaModule;
    /**
     * Re-read from WTUserManager each time initTotalPx runs; paramsIllegal takes its balance from
     * here, counting a null user as zero coins.
     */
    private WtUser user;
    private int type;//竞价类型  0车源  1专线 2货源
    /**
     * Area ids kept as the intent's strings: passed as-is to the max-bid queries and parsed with
     * Integer.valueOf only for the area lookup.
     */
    private String fromArea, toArea;//竞价区域
    /**
     * Written only by paramsIllegal from the edit field and read by doBid, so a bid sends the last
     * amount that passed the checks.
     */
    private int finalPx;//竞价价格
    /**
     * Id sent with the bid itself; the max-bid queries use the area ids instead.
     */
    private String line_id;

    /**
     * Message codes shared by the module callbacks and mHandler, so all view work happens in
     * handleMessage.
     */
    private final int DO_BID_SUCCESS = 0;
    private final int DO_BID_FAILED = 1;
    private final int GET_MAX_BID_SUCCESS = 2;
    private final int GET_MAX_BID_FAILED = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_detail);
        // Both modules must exist before initData, which needs areaModule for the area lookup and
        // biddingModule for the max-bid request.
        biddingModule = new BiddingImpl(this);
        areaModule = new AreaImpl();
        initView();
        initData();
    }



    private void initView() {

        tvTitle = (TextView) getView(R.id.tv_title);
        ImageButton imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BidDetailActivity.this.finish();
            }
        });
        tvFrom = (TextView) getView(R.id.tv_bid_detail_from);
        tvTo = (TextView) getView(R.id.tv_bid_detail_to);
        tvTotalPx = (TextView) getView(R.id.tv_bid_detail_total_px);
        tvTopPx = (TextView) getView(R.id.tv_bid_detail_top_px);
        tvAdvicePx = (TextView) getView(R.id.tv_bid_detail_advice_px);
        etPx = (EditText) getView(R.id.et_bid_detail_px);
        TextView tvBuyPx = (TextView) getView(R.id.tv_bid_detail_buy_px);
        tvBuyPx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买物流币
                showShortString("购买物流币接口");
            }
        });

        Button btnBid = (Button) getView(R.id.btn_bid_detail_accept);
        btnBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paramsIllegal returns true for a rejected amount after showing why, so doBid
                // runs only once finalPx holds an accepted amount.
                if (!paramsIllegal()) {
                    doBid();
                }
            }
        });
    }

    private void initData() {
        // Without extras the type stays 0 and both areas stay null, and the steps below still run
        // with those values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("bid_type", 0);
            fromArea = bundle.getString("from_area");
            areaFrom = areaModule.getAreaById(Integer.valueOf(fromArea));
            toArea = bundle.getString("to_area");
            areaTo = areaModule.getAreaById(Integer.valueOf(toArea));
            line_id = bundle.getString("line_id");
        }
        initTitle();
        initAreaInfo();
        initTotalPx();
        initTopPx();
    }

    /**
     * A type other than 0, 1 or 2 leaves the layout's title text as it is.
     */
    private void initTitle() {
        switch (type) {
            case 0:
                tvTitle.setText("车源线路竞价");
                break;
            case 1:
                tvTitle.setText("专线线路竞价");
                break;
            case 2:
                tvTitle.setText("货源竞价");
                break;
        }
    }

    private void initAreaInfo() {
        String fromAreaStr = AreaUtils.formatAreaInfo(areaFrom);
        String toAreaStr = AreaUtils.formatAreaInfo(areaTo);

        tvFrom.setText(fromAreaStr);
        tvTo.setText(toAreaStr);
    }

    /**
     * The dialog shown here is dismissed by mHandler on either result code; the query depends on
     * type, and each branch reports the server text in obj.
     */
    private void initTopPx() {
        showProgressDialog();
        switch (type) {
            case 0:
                biddingModule.getCarSourceMaxBid(fromArea, toArea, new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_SUCCESS;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 1:
                biddingModule.getSpeLineMaxBid(fromArea, toArea, new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_SUCCESS;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 2:
                biddingModule.getGoodSourceMaxBid(fromArea, toArea, new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_SUCCESS;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_MAX_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume lets a recharge made in another screen, for example through
        // buyPx, show when the user returns.
        initTotalPx();
    }

    private void initTotalPx() {
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            tvTotalPx.setText("0");
        } else {
            // Spendable balance is paid plus gifted coins: px 30 and present_px 20 show 50.
            int px = user.getPx() + user.getPresent_px();
            String totalPx = "" + px;
            tvTotalPx.setText(totalPx);
        }
    }

    private void setTopPx(int topPx) {
        String topPxStr = "" + topPx;
        tvTopPx.setText(topPxStr);
    }

    private void setAdvicePx(int advicePx) {
        // The suggested bid is one above the given value: a top bid of 25 shows 26.
        String advicePxStr = "" + (advicePx + 1);
        tvAdvicePx.setText(advicePxStr);
    }

    private void setEtPx(int finalPx) {
        // Pre-fills one above the given value; the parameter shadows the finalPx field, which
        // stays untouched until paramsIllegal runs.
        String finalPxStr = "" + (finalPx + 1);
        etPx.setText(finalPxStr);
    }

    //判断参数合法性 公共判断
    private boolean paramsIllegal() {
        // Returns true when the amount must not be sent; checks run in order and the first
        // failure's message is shown.
        String px = etPx.getText().toString().trim();
        if (px.equals("")) {
            showShortString("请输入物流币个数");
            return true;
        } else {
            finalPx = Integer.valueOf(etPx.getText().toString().trim());
        }
        //是否超过了已有的物流币个数（未登录按0个计算）
        int totalPx = user == null ? 0 : user.getPx() + user.getPresent_px();
        // The bid must be strictly below the balance: with 50 coins, 50 is rejected and 49 passes.
        // Because this runs first, with no coins an amount of 0 gets this message rather than the
        // invalid-amount one.
        if (finalPx >= totalPx) {
            showShortString("您没有足够的物流币");
            return true;
        }
        //是否小于等于0
        if (finalPx <= 0) {
            showShortString("输入的物流币个数不合法");
            return true;
        }
        //货源竞价且小于10
        if (type == 2 && finalPx < 10) {
            showShortString("货源竞价最少需要10个物流币");
            return true;
        }
        return false;
    }


    private void doBid() {
        // On success mHandler returns RESULT_OK to the launching activity and closes; on failure
        // the screen stays open and shows the server text.
        showProgressDialog();
        switch (type) {
            case 0:
                biddingModule.carSourceBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = DO_BID_SUCCESS;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        // The server's result text is passed on for the handler to show.
                        Message message = new Message();
                        message.what = DO_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 1:
                biddingModule.speLineBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = DO_BID_SUCCESS;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = DO_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 2:
                biddingModule.goodSourceBid(line_id, finalPx + "", new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String result) {
                        Message message = new Message();
                        message.what = DO_BID_SUCCESS;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = DO_BID_FAILED;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                });
                break;
        }
    }

    /**
     * Built on the thread that constructs the activity, normally the main thread, so handleMessage
     * may update views whichever thread the callbacks use.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DO_BID_SUCCESS:
                    dismissProgressDialog();
                    setResult(RESULT_OK);
                    finish();
                    break;
                case DO_BID_FAILED:
                    dismissProgressDialog();
                    showShortString(msg.obj != null ? (String) msg.obj : "货源未通过审核不可操作");
                    break;
                case GET_MAX_BID_SUCCESS:
                    //设置最高竞价、建议竞价、竞价
                    dismissProgressDialog();
                    String maxBid = (String) msg.obj;
                    // The max bid arrives as a decimal string; for cargo bids anything up to 10
                    // becomes 10, so a reply of 7 shows top 10, suggested 11 and a pre-filled 11,
                    // while 25 gives 25, 26 and 26.
                    int topPx = Integer.valueOf(maxBid);
                    if (type == 2) {
                        if (topPx <= 10) {
                            int min = 10;
                            setTopPx(min);
                            setAdvicePx(min);
                            setEtPx(min);
                        } else {
                            setTopPx(topPx);
                            setAdvicePx(topPx);
                            setEtPx(topPx);
                        }
                    } else {
                        setTopPx(topPx);
                        setAdvicePx(topPx);
                        setEtPx(topPx);
                    }
                    break;
                case GET_MAX_BID_FAILED:
                    //显示没有最高竞价信息
                    dismissProgressDialog();
                    showShortString("没有获取到最高竞价");
                    break;
            }
        }
    };

    /**
     * Opens the recharge screen; the new balance appears when this screen resumes, through
     * initTotalPx.
     */
    public void buyPx(View view) {
        Intent i = new Intent(this,RechargeNewActivity.class);
        startActivity(i);
    }
}
