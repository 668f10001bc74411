/*
 * Loads a paged list of line entries from a remote endpoint into a RecyclerView inside a
 * pull-to-refresh layout, without asking the user to accept the agreement first. Any item tap,
 * phone tap or click on the listed views only opens the agreement popup. Accepting it clears the
 * first-start flag, initialises the SDK and moves to LoadingActivity. The page number and clear
 * flag are set by the refresh listener and read or rolled back by the response callbacks. onCreate
 * must run init before initClick and initData, because both use the views and adapter it creates.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpLineNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.PopupXieYi;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

// 未同意协议时的浏览页，展示专线列表，任何操作都会弹出协议对话框
public class VisitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One-based page index sent as pageindex. Refresh resets it to 1, and load-more adds one
     * before each request.
     */
    private int pid = 1;
    /**
     * When true, the next successful response replaces the list instead of appending to it. It
     * starts true so the first load builds a fresh list.
     */
    private boolean isClear = true;
    private SpLineNewAdapter mAdapter;
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    /**
     * Accumulates every page loaded since the last refresh and is handed to the adapter whole each
     * time.
     */
    private ArrayList<SeachLineResponse> allLines;
    private FrameLayout fl_empty;
    private TextView tv_empty;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        init();
        initClick();
        initData();
    }

    /**
     * Requests one page of 15 with fixed filter values and the current pid. The callback decides
     * whether the page replaces or extends allLines.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("linetype", "物流公司");
        params.put("pagesize", "15");
        params.put("pageindex", pid + "");
        params.put("fromareaid", "9");
        params.put("toareaid", "0");
        params.put("usertype", "货源提供商");
        params.put("listarea", "2");
        HttpUtils.loadUrlNewNoUserAgent("https://webapi.freight.example/api/AppWshiMainLine/GetAppWshiMainLineList", params, new HttpUtils.CallBack3() {
            @Override
            public void success(String s) throws Exception {
                // Both spinners are stopped on every outcome so that neither gesture stays stuck.
                srl.finishRefresh().finishLoadMore();
                if (allLines == null || isClear) {
                    allLines = new ArrayList<>();
                }
                List<SeachLineResponse> velmenexLines = new ArrayList<>();
                // Each array element is turned back into a string and parsed by Gson into one
                // SeachLineResponse. A body that is not a JSON array throws from here.
                JSONArray array = new JSONArray(s);
                int size = array.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject object = array.getJSONObject(i);
                        velmenexLines.add(new Gson().fromJson(object.toString(), SeachLineResponse.class));
                    }
                }
                // A full page means more may follow. For example, 15 items keep load-more on,
                // while 7 turn it off and tell the adapter the whole list is shown.
                srl.setEnableLoadMore(velmenexLines.size() >= 15);
                mAdapter.showAll(velmenexLines.size() < 15);
                allLines.addAll(velmenexLines);
                mAdapter.setList(allLines);
                if (allLines.size() > 0) {
                    fl_empty.setVisibility(View.GONE);
                } else {
                    // Only reached when no loaded page had any items, so the empty message takes
                    // the list's place.
                    showErrorView("暂无专线");
                }
            }

            @Override
            public void fail(String s) {
                srl.finishRefresh().finishLoadMore();
                // A failed load-more steps pid back so the next pull asks for the same page again;
                // for example, a failure on page 3 leaves pid at 2. A failed refresh keeps pid at
                // 1.
                if (!isClear && pid > 1) {
                    pid--;
                }
                showErrorView("网络异常，请重试");
            }
        });
    }


    /**
     * The empty frame starts visible from init as a loading state. This hides its progress bar and
     * shows the text instead.
     */
    private void showErrorView(String text) {
        fl_empty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
        tv_empty.setText(text);
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isClear = true;
                pid = 1;
                initData();
            }
        });

        // Both item callbacks ignore their arguments and only open the agreement popup.
        mAdapter.setOnClickListener(new SpLineNewAdapter.onClickListener() {
            @Override
            public void onClick(String lineId, String custId, String companyType, String phone, SpeLine.FromBean from, SpeLine.ToBean to, String px, boolean isSupreme) {
                showXieYiDialog();
            }

            @Override
            public void callPhone(String phone, String custId, String lineId, String companyType, String companyName, SpeLine.FromBean from, SpeLine.ToBean to, String px, boolean isSupreme) {
                showXieYiDialog();
            }
        });
    }


    private void init() {
        fl_empty = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.progressBar);
        tv_empty = findViewById(R.id.tv_empty);
        fl_empty.setVisibility(View.VISIBLE);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpLineNewAdapter(this);
        rl.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhaohuo:
                showXieYiDialog();
                break;
            case R.id.cbSearchFrom:
                showXieYiDialog();
                break;
            case R.id.cbSearchTo:
                showXieYiDialog();
                break;
            default:
                break;
        }
    }

    private void showXieYiDialog() {
        // On acceptance, the first-start flag is cleared before the SDK is initialised and
        // LoadingActivity is opened. This screen then finishes so that back does not return to it.
        PopupXieYi.getInstance().create(this).setNext(false).setCallBack(v -> {
            ActivityUtils.setFirstStart(false);
            MyApplication.getInstance().initSdk();
            Intent intent = new Intent(VisitActivity.this, LoadingActivity.class);
            startActivity(intent);
            finish();
        }).show();
    }


    /**
     * Static, so it is shared by every instance and outlives a recreated activity while the
     * process lives.
     */
    private static Boolean isExit = false;//标识退出

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {//判断isExit标识
                isExit = true;
                ToastUtils.showToast("再按一次退出程序");
                // The reset runs on the Timer's own thread after 2000 ms, giving a two-second
                // window for the second press.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                // A second back press inside the window asks WTActivityManager to finish all
                // activities.
                WTActivityManager.INSTANCE.finishAllActivity();
            }
            // Back is always consumed here. Other keys return false and are reported as unhandled.
            return true;
        }
        return false;
    }

}
