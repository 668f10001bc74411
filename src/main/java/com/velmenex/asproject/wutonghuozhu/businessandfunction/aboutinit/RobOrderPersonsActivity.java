/*
 * Shows the people who have bid on one goods source, loads them from the server page by page, and
 * lets the owner call a bidder or choose one. The goods id comes from the "GoodSource" JSON extra.
 * When the "origin" extra is "pushServive", checkOrigin replaces it with the goods id from the
 * notification JSON. Each fetch asks the module for page pid, appends the rows to
 * robOrderPersonList and messages mHandler, which rebinds the adapter and closes the progress
 * dialog and the pull view. Refresh goes back to page 1 with a new list, load more raises pid, and
 * failed or empty responses lower it again.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.RobOrderRecycleAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RobOrderPerson;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.RobOrderPersonImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRobOrderPersonModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class RobOrderPersonsActivity extends BaseActivity {
    private GoodsSource goodsSource;
    private PullToOperateRecyclerView rvRobOrder;
    private RobOrderRecycleAdapter mAdapter;
    private IRobOrderPersonModule robOrderPersonModule;
    /**
     * Page number sent to the server, starting at 1. Load more raises it before fetching, and each
     * failure or empty page lowers it again but never below 1, so the next attempt asks for the
     * same page.
     */
    private int pid = 1;
    /**
     * Fetch callbacks send GET_DATA_SUCCESS or GET_DATA_FAILED here, so the adapter and view
     * updates run on the thread that created this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA_SUCCESS) {
                // the list may have been replaced by refreshData, so hand it to the adapter again
                mAdapter.setRobOrderPersons(robOrderPersonList);
                dismissProgressDialog();
                mAdapter.notifyDataSetChanged();
                rvRobOrder.setViewBack();
            } else if (msg.what == GET_DATA_FAILED) {
                // Undoes the increment made by loadMoreData so the failed page is retried; for
                // example, a failed page 3 sets pid back to 2.
                if (pid > 1)
                    pid--;
                showShortString("获取数据失败");
                dismissProgressDialog();
                rvRobOrder.setViewBack();
            }
        }
    };
    private final int GET_DATA_SUCCESS = 1;
    private final int GET_DATA_FAILED = 2;
    /**
     * Set at the end of onCreate so the onResume that follows it skips refreshData; every later
     * resume reloads from page 1.
     */
    private boolean isFirst = false;
    /**
     * Shared with the adapter. refreshData swaps in a new instance, so the adapter has to be given
     * each new list.
     */
    private ArrayList<RobOrderPerson> robOrderPersonList;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_order_person);
        extras = getIntent().getExtras();
        initTitle();
        initRecycleView();
        initData();
        isFirst = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst)
            refreshData();
        isFirst = false;
    }

    private void initTitle() {
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("接单人详情");
        ImageView imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RobOrderPersonsActivity.this.finish();
            }
        });
    }

    private void initData() {
        // Gson returns null for a null string, so a missing "GoodSource" key leaves goodsSource
        // null, and getDataFromServer then shows the missing goods info toast.
        Bundle bundle = getIntent().getExtras();
        String goodSourceStr = bundle.getString("GoodSource");
        Gson gson = new Gson();
        goodsSource = gson.fromJson(goodSourceStr, GoodsSource.class);

        // The module is created only once and is reused by any later call.
        if (robOrderPersonModule == null) {
            robOrderPersonModule = new RobOrderPersonImpl(RobOrderPersonsActivity.this);
        }
        robOrderPersonModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // The error callbacks post to mHandler so the toasts and dialog changes run on
                // that handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("网络不给力，请您检查后重试");
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No data for a later page means that page does not exist, so pid falls
                        // back to the last page that had rows.
                        if (pid > 1)
                            pid--;
                        showShortString("没有获取到新的抢单人信息");
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("网络不给力，请您检查后重试");
                    }
                });

            }
        });
        initDataFromServer();
    }

    private void initDataFromServer() {
        showProgressDialog();
        // checkOrigin must run before the fetch, because it can replace goodsSource with one built
        // only from a pushed notification's goods id.
        checkOrigin();
        getDataFromServer();
    }

    private void checkOrigin() {
        if (extras != null) {
            String origin = extras.getString("origin");
            if ("pushServive".equals(origin)) {
                String notificationStr = extras.getString("notification");
                Gson gson = new Gson();
                MyNotification notification = gson.fromJson(notificationStr, MyNotification.class);
                // An empty notification goods id leaves the goodsSource parsed from the
                // "GoodSource" extra in place.
                if (!notification.getGoodsId().equals("")) {
                    goodsSource = new GoodsSource();
                    goodsSource.setGoodsId(Integer.valueOf(notification.getGoodsId()));
                }

            }
        }
    }

    private void getDataFromServer() {
        if (goodsSource != null) {
            if (!String.valueOf(goodsSource.getGoodsId()).equals("")) {
                robOrderPersonModule.getRobOrderPerson(pid, String.valueOf(goodsSource.getGoodsId()),
                        new IRobOrderPersonModule.IGetDataListener() {
                            @Override
                            public void Success(List<RobOrderPerson> list) {
                                // Rows are appended rather than replaced, so pages build up in the
                                // list; only refreshData starts it over with a new list.
                                robOrderPersonList.addAll(list);
                                // An empty page after the first marks the end. For example, if
                                // page 4 returns nothing, pid drops back to 3 and the next load
                                // more asks for page 4 again.
                                if (list.isEmpty() && pid > 1)
                                    pid--;
                                Message message = mHandler.obtainMessage();
                                message.what = GET_DATA_SUCCESS;
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void Failed(String error) {

                                Message message = mHandler.obtainMessage();
                                message.what = GET_DATA_FAILED;
                                mHandler.sendMessage(message);

                            }
                        });
            } else {
                // Both branches that lack goods data close the progress dialog themselves, because
                // no server callback follows.
                Toast.makeText(this, "没有获得货物id", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        } else {
            Toast.makeText(this, "没有获得货物信息", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }

    }

    private void initRecycleView() {
        rvRobOrder = getView(R.id.rv_rob_list);
        rvRobOrder.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RobOrderRecycleAdapter(getApplicationContext());
        // The fetch callbacks append to this instance until refreshData replaces it.
        robOrderPersonList = new ArrayList<>();
        mAdapter.setRobOrderPersons(robOrderPersonList);
        mAdapter.setOnItemOperateListener(new RobOrderRecycleAdapter.OnItemOperateListener() {
            @Override
            public void Call(String phone) {
                // Stored in a field so onRequestPermissionsResult can place the call once
                // CALL_PHONE is granted.
                phoneNum = phone;
                if (PhoneUtils.checkPermissionCall(RobOrderPersonsActivity.this)) {
                    PhoneUtils.callPhone(RobOrderPersonsActivity.this, phoneNum);
                } else {
                    ActivityCompat.requestPermissions(RobOrderPersonsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void Pull(int position, String offer) {
                String offerText;
                // An empty offer, or any of the three zero spellings, is shown as 面议; other offers
                // get the 元 suffix, so "350" becomes 350元.
                if (TextUtils.isEmpty(offer) || offer.equals("0.0") || offer.equals("0") || offer.equals("0.00")) {
                    offerText = "面议";
                } else {

                    offerText = offer + "元";
                }
                showDialog("", "您所选车辆的报价为" + offerText + "，您确定要选择该车辆吗？", 0, "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        showProgressDialog();
                        // position is the tapped adapter row and is used as an index into
                        // robOrderPersonList, the list the adapter shows.
                        pullGood(position);
                        dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });


            }
        });
        rvRobOrder.setAdapter(mAdapter);
        rvRobOrder.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull view returns to normal when mHandler calls setViewBack after the fetch
                // ends.
                rvRobOrder.setRefresh();
                refreshData();
            }
        });
        rvRobOrder.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fewer than 10 loaded rows is taken to mean everything is already loaded, so no
                // further page is requested; with 10 or more rows, the next page is fetched.
                if (robOrderPersonList.size() < 10) {
                    showShortString("已加载全部抢单人信息");
                } else {
                    loadMoreData();
                }

            }
        });
    }

    private void refreshData() {
        // This resets to page 1 and replaces the list with a new instance, which is handed to the
        // adapter at once so the rows shown always match the list.
        pid = 1;
        robOrderPersonList = new ArrayList<>();
        mAdapter.setRobOrderPersons(robOrderPersonList);
        mAdapter.notifyDataSetChanged();
        showProgressDialog();
        getDataFromServer();

    }

    private void loadMoreData() {
        // Raised before fetching; the failure and empty-page paths lower it back.
        pid++;
        showProgressDialog();
        getDataFromServer();
    }

    private void pullGood(int position) {
        // Whether choosing the bidder succeeds or fails, the list is reloaded from page 1 so it
        // matches the server.
        robOrderPersonModule.pullGood(robOrderPersonList.get(position), new IRobOrderPersonModule.IPullResultListener() {
            @Override
            public void Success() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        refreshData();
                    }
                });

            }

            @Override
            public void Failed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络不给力，请您检查后重试");
                        refreshData();
                    }
                });


            }
        });

    }

    private String phoneNum = "";
    private static final int REQUEST_CALL_PERMISSION = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // The call is placed only when every requested permission was granted, using the
            // number stored when the row's call button was tapped.
            if (hasAllPermissionGranted(grantResults)) {
                PhoneUtils.callPhone(RobOrderPersonsActivity.this, phoneNum);
            }
        }
    }


}
