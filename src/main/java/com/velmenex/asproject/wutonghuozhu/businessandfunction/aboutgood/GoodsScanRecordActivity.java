/*
 * Shows one goods source's summary, received as string extras, above a paged list of its browse
 * records fetched from the server. getDetailData builds the query for a page number, and doGet
 * sends it tagged with this activity so that onDestroy can cancel it. The reply either replaces
 * the adapter list ("normal") or is appended to it ("loadmore"). The index field holds the last
 * page loaded: it starts at "1", moves forward only after a load-more reply, and is reset by the
 * adapter's refresh callback. Pull-to-refresh is off, and only load-more paging is enabled.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodsDetailScanAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ScanDetailBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsScanRecordActivity extends BaseActivity implements OnLoadMoreListener {

    protected TextView tvGoodsScanDetailFrom;
    protected TextView tvGoodsScanDetailTo;
    protected TextView tvGoodsScanDetailInfo;
    protected TextView tvGoodsScanDetailPrice;
    protected TextView tvScanTag;
    protected RecyclerView rvScanDetailRecord;
    protected ImageButton imBack;
    protected TextView tvTitle;
    protected TextView tvMenuTitleMenu;


    private String goodInfo;
    private String goodsId;
    private String goodsFrom;
    private String goodsTo;
    private String goodsWeight;
    private String unit;
    private String goodsVolume;
    private String goodsType;
    private String goodsCoin;
    private String scanCount;
    /**
     * Last page number loaded, kept as a string. onLoadMore parses it and asks for the next page.
     */
    private String index = "1";

    private List<ScanDetailBean> mlist;
    private RefreshLayout refreshLayout;
    private ClassicsFooter footer;

    private GoodsDetailScanAdapter goodsDetailScanAdapter;
    /**
     * True until the first reply arrives, because the adapter is attached to the list only at that
     * point.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_goods_scan_record);
        initView();
        initData();
        // Loads the first page with the progress dialog and no refresh layout to finish.
        getDetailData(index, "normal", null, true);
    }

    private void getDetailData(String pid, String type, RefreshLayout refreshLayout, boolean isShowLoad) {
        int huiYuanId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        Map<String, String> map = new HashMap<>();
        // The query holds the request type, the current user's id, the goods id from the intent,
        // the page number and an empty search text.
        map.put("type", "GetGoodsBrowseRecords");
        map.put("huiyuan_id", huiYuanId + "");
        map.put("huo_id", goodsId);
        map.put("pid", pid);
        map.put("search_content", "");
        doGet("https://android.logistics.example/ManageData.ashx", map, this, type, refreshLayout, isShowLoad);
    }

    private void doGet(String path, Map<String, String> map, Object tag, String type, RefreshLayout refreshLayout, boolean isShowLoad) {
        // Load-more calls pass false and rely on the footer animation instead of the dialog.
        if (isShowLoad) {
            showProgressDialog();
        }
        HttpRequest.instance().sendGet(path, map, tag, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On every outcome the load-more animation is finished when a layout was
                        // passed. It is null for the first load and for adapter-triggered reloads.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        dismissProgressDialog();
                        Toast.makeText(GoodsScanRecordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if ("loadmore".equals(type)) {
                            // The page number is read back from the query map, so index advances
                            // only when a load-more reply arrives. For example, index "2" leads a
                            // swipe to request "3", and the reply sets index to "3". A failed
                            // load-more leaves index unchanged, so the next swipe asks for the
                            // same page.
                            index = map.get("pid");
                        }
                        if (isFirst) {
                            // The adapter is attached on the first reply even when that reply is
                            // empty.
                            rvScanDetailRecord.setAdapter(goodsDetailScanAdapter);
                            isFirst = false;
                        }
                        // An empty body keeps the current rows, although for load-more the index
                        // has already moved on.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // TypeToken keeps the generic element type, so Gson builds ScanDetailBean
                        // items.
                        Type listType = new TypeToken<List<ScanDetailBean>>() {
                        }.getType();
                        mlist = new Gson().fromJson(response, listType);
                        switch (type) {
                            case "normal":
                                goodsDetailScanAdapter.setMlist(mlist);
                                break;
                            case "loadmore":
                                // Appends to the adapter's own list and sets it back, so earlier
                                // pages stay visible.
                                List<ScanDetailBean> objectList = goodsDetailScanAdapter.getMlist();
                                objectList.addAll(mlist);
                                goodsDetailScanAdapter.setMlist(objectList);
                                break;
                        }


                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        dismissProgressDialog();
                        Toast.makeText(GoodsScanRecordActivity.this, "请检查网络状态", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initView() {
        tvGoodsScanDetailFrom = findViewById(R.id.tv_goods_scan_detail_from);
        tvGoodsScanDetailTo = findViewById(R.id.tv_goods_scan_detail_to);
        tvGoodsScanDetailInfo = findViewById(R.id.tv_goods_scan_detail_info);
        tvGoodsScanDetailPrice = findViewById(R.id.tv_goods_scan_detail_price);
        tvScanTag = findViewById(R.id.tv_scan_tag);
        rvScanDetailRecord = findViewById(R.id.rv_scan_detail_record);

        refreshLayout = findViewById(R.id.refreshLayout);
        footer = findViewById(R.id.footer);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经到底啦~";
        refreshLayout.setOnLoadMoreListener(this);
        // Only load-more is used, and this activity is its listener.
        refreshLayout.setEnableRefresh(false);
        imBack = findViewById(R.id.im_back);
        tvTitle = findViewById(R.id.tv_title);
        tvMenuTitleMenu = findViewById(R.id.tv_menu_title_menu);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("浏览记录");
        tvMenuTitleMenu.setTextSize(15);
        tvMenuTitleMenu.setText("");

    }

    private void initData() {
        goodInfo = getIntent().getStringExtra("goodInfo");
        goodsId = getIntent().getStringExtra("goodsId");
        goodsFrom = getIntent().getStringExtra("goodsFrom");
        goodsTo = getIntent().getStringExtra("goodsTo");
        goodsWeight = getIntent().getStringExtra("goodsWeight");
        unit = getIntent().getStringExtra("unit");
        goodsVolume = getIntent().getStringExtra("goodsVolume");
        goodsType = getIntent().getStringExtra("goodsType");
        goodsCoin = getIntent().getStringExtra("goodsCoin");
        scanCount = getIntent().getStringExtra("scanCount");
        initTitle();
        initRecycler();
    }

    private void initTitle() {
        tvGoodsScanDetailFrom.setText(StringUtils.TextDeal(goodsFrom));
        tvGoodsScanDetailTo.setText(StringUtils.TextDeal(goodsTo));
        String volumeStr = "";
        StringUtils.dealWeightStr(unit, goodsWeight);
        volumeStr = StringUtils.volumeFormat(goodsVolume);
        volumeStr += TextUtils.isEmpty(volumeStr) ? "" : "方";
        tvGoodsScanDetailInfo.setText(goodInfo);
        // The price line is hidden for an empty value or "0". Otherwise, for example, 50 shows
        // "竞价50物流币".
        if (TextUtils.isEmpty(goodsCoin)||goodsCoin.equals("0")){
            tvGoodsScanDetailPrice.setVisibility(View.GONE);
        }else {
            tvGoodsScanDetailPrice.setVisibility(View.VISIBLE);
            tvGoodsScanDetailPrice.setText("竞价" + goodsCoin + "物流币");
        }
        // The tag is hidden when the count is empty or "0". Otherwise, for example, 5 shows
        // "浏览记录(共5次)".
        if (TextUtils.isEmpty(scanCount)||scanCount.equals("0")){
            tvScanTag.setVisibility(View.GONE);
        }else {
            tvScanTag.setText("浏览记录" + "(共" + scanCount + "次)");
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvScanDetailRecord.setLayoutManager(manager);
        goodsDetailScanAdapter = new GoodsDetailScanAdapter(this);
        // The adapter's refresh action restarts from page 1 with the dialog and replaces all rows.
        goodsDetailScanAdapter.setRefreshListener(new GoodsDetailScanAdapter.RefreshListener() {
            @Override
            public void refreshClick() {
                index = "1";
                getDetailData("1", "normal", null, true);
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // index must hold an integer. The next page is requested, and index moves to it once the reply arrives.
        int index1 = Integer.parseInt(index);
        // For example, index "3" asks for page "4". The layout is passed so its footer is finished
        // whatever the outcome, and no dialog is shown.
        getDetailData(String.valueOf(index1 + 1), "loadmore", refreshLayout, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests sent with this activity as their tag in doGet.
        HttpRequest.instance().cancle(this);
    }
}
