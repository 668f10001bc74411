/*
 * Shows the current user's insurance policies in a paged pull-to-refresh list, with a drop-down
 * status filter and a tap action that opens a policy's PDF. initData fetches one page for the
 * current status and page index. Its callback parses the JSON array into a local list, then hands
 * work to mHandler, which appends the rows, resets the list view, hides the progress dialog and
 * redraws. Refresh and every filter choice go through clearData, which resets paging and bumps a
 * generation counter so rows from an older request are not appended after the reset. Tapping a row
 * opens a cached PDF, or downloads it to the same path first and then opens it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter.InsurePolicyAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsurePolicy;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * desc   :  保单列表
 */
public class PolicyListActivity extends BaseActivity implements View.OnClickListener, PullToOperateRecyclerView.OnRefreshListener, PullToOperateRecyclerView.OnLoadMoreListener, InsurePolicyAdapter.OnPolicyLookListener {

    ImageButton imBack;
    TextView tvTitle;
    ImageView iv_menu;
    ImageView iv_triangle;
    PullToOperateRecyclerView mRecyclerView;

    private List<InsurePolicy> mList;
    private InsurePolicyAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private TextView tv_manage_1;
    private TextView tv_manage_2;
    private TextView tv_manage_3;
    private TextView tv_manage_4;
    private TextView tv_manage_5;
    /**
     * One-based page index sent as page_index; load-more raises it by one and clearData sets it
     * back to 1.
     */
    private int pagerCount = 1;
    /**
     * Status filter sent with every list request. It starts empty and is later set to the text of
     * the tapped popup label, so the label text itself is the value sent.
     */
    private String status = "";
    /**
     * Generation counter bumped by each clearData; a response only adds rows if the counter still
     * equals the value captured when its request started.
     */
    private int requestGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_policys);

        // The dialog stays up until mHandler gets a result message or an error callback dismisses
        // it.
        showProgressDialog();

        initView();
        initData();
    }

    private void initView() {
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);

        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText(getString(R.string.managePolicy));

        iv_menu = (ImageView) getView(R.id.iv_menu);
        iv_menu.setImageResource(R.drawable.ins_icon_filter);
        iv_menu.setOnClickListener(this);

        iv_triangle = (ImageView) getView(R.id.iv_triangle);
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is given this same list instance, so every later addAll or clear on mList
        // shows up after notifyDataSetChanged.
        mList = new ArrayList<>();
        mAdapter = new InsurePolicyAdapter(this, mList);
        mAdapter.setOnPolicyLookLintener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    private void initData() {
        // Captures the generation at request time. For example, a load-more sent at generation 0
        // whose answer arrives after a refresh moved the counter to 1 has its rows dropped.
        final int gen = requestGen;
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        // The session id is read from the pushService preferences with the user id as key,
        // defaulting to an empty string.
        params.put("cust_sid", PreferenceUtils.getPrefString(this, "pushService", WTUserManager.INSTANCE.getCurrentUser().userId + "", ""));
        params.put("status", status);
        params.put("page_index", pagerCount + "");

        HttpRequest.instance().sendGet("https://www.insure-portal.example/bx/InterfaceLayer/getapplicationlist.ashx", params, PolicyListActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                // An empty body means no further rows: the loaded-all hint is shown and nothing is
                // appended.
                if (TextUtils.isEmpty(response)) {
                    Message message = mHandler.obtainMessage();
                    message.obj = getString(R.string.loadAllHint);
                    message.what = 0;
                    mHandler.sendMessage(message);
                } else {
                    // Rows are parsed into this local list, and mList itself is changed only in
                    // the runnable posted to mHandler.
                    final List<InsurePolicy> items = new ArrayList<>();
                    String hint = null;
                    try {
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            InsurePolicy mInsurePolicy = InsurePolicy.parsePolicy(array.getJSONObject(i));
                            items.add(mInsurePolicy);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hint = "没有获取到信息";
                    }
                    // Posting the append before sending message 0 on the same handler queues them
                    // in that order, so the rows are in mList before handleMessage calls
                    // notifyDataSetChanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == requestGen) {
                                mList.addAll(items);
                            }
                        }
                    });
                    // A null hint means success; handleMessage then shows no toast but still
                    // resets the list view and redraws.
                    mHandler.sendMessage(mHandler.obtainMessage(0, hint));
                }
            }

            // Errors send no message 0, so the list is not redrawn or reset; only the dialog is
            // closed and a toast shown.
            @Override
            public void onError(int code, String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("没有获取到信息");
                    }
                });
            }

            @Override
            public void onNetError(Exception ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络错误,请重试");
                    }
                });
            }
        });
    }

    /**
     * Pull-down reloads page 1 of the current filter, calling setRefresh on the list view first.
     */
    @Override
    public void onRefresh() {
        mRecyclerView.setRefresh();
        clearData();
    }

    /**
     * After page 1, for example, the next request asks for page 2, and its rows are appended after
     * the earlier pages rather than replacing them.
     */
    @Override
    public void onLoadMore() {
        pagerCount++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The filter icon toggles the popup: it opens the popup if hidden and closes it if
            // shown.
            case R.id.iv_menu:
                showPopManage(iv_menu);
                break;
            case R.id.tv_manage_1:
                // Each filter row stores its label as the status, closes the still-open popup
                // through the same toggle, shows the progress dialog and reloads from page 1.
                status = tv_manage_1.getText().toString();
                showPopManage(iv_menu);
                showProgressDialog();
                clearData();

                break;
            case R.id.tv_manage_2:
                status = tv_manage_2.getText().toString();
                showPopManage(iv_menu);
                showProgressDialog();
                clearData();
                break;
            case R.id.tv_manage_3:
                status = tv_manage_3.getText().toString();
                showPopManage(iv_menu);
                showProgressDialog();
                clearData();
                break;
            case R.id.tv_manage_4:
                status = tv_manage_4.getText().toString();
                showPopManage(iv_menu);
                showProgressDialog();
                clearData();
                break;
            case R.id.tv_manage_5:
                status = tv_manage_5.getText().toString();
                showPopManage(iv_menu);
                showProgressDialog();
                clearData();
                break;
        }
    }

    /**
     * Bumping requestGen before clearing means any request still in flight cannot append its rows
     * into the emptied list.
     */
    private void clearData() {
        requestGen++;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        pagerCount = 1;
        initData();
    }

    /**
     * The popup and its five label views are built only on the first call, which always shows it;
     * later calls just toggle it. The tv_manage fields stay null until then, and their click cases
     * can only fire once this has built them.
     */
    private void showPopManage(final View v) {
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.insure_pop_manage, null);
            tv_manage_1 = (TextView) view.findViewById(R.id.tv_manage_1);
            tv_manage_1.setText(getString(R.string.filter_policy_1));
            tv_manage_1.setOnClickListener(this);
            tv_manage_2 = (TextView) view.findViewById(R.id.tv_manage_2);
            tv_manage_2.setText(getString(R.string.filter_policy_2));
            tv_manage_2.setOnClickListener(this);
            tv_manage_3 = (TextView) view.findViewById(R.id.tv_manage_3);
            tv_manage_3.setVisibility(View.VISIBLE);
            tv_manage_3.setText(getString(R.string.filter_policy_3));
            tv_manage_3.setOnClickListener(this);
            tv_manage_4 = (TextView) view.findViewById(R.id.tv_manage_4);
            tv_manage_4.setVisibility(View.VISIBLE);
            tv_manage_4.setText(getString(R.string.filter_policy_4));
            tv_manage_4.setOnClickListener(this);
            tv_manage_5 = (TextView) view.findViewById(R.id.tv_manage_5);
            tv_manage_5.setVisibility(View.VISIBLE);
            tv_manage_5.setText(getString(R.string.filter_policy_5));
            tv_manage_5.setOnClickListener(this);

            // Passing true makes the popup focusable, so it takes touches while shown.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The triangle marker is shown whenever the popup opens and hidden here however the
            // popup is closed.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_triangle.setVisibility(View.INVISIBLE);
                }
            });

            mPopupWindow.showAsDropDown(v);
            iv_triangle.setVisibility(View.VISIBLE);
            return;
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(v);
            iv_triangle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row with no attachment URL has no policy generated yet, so only a toast is shown.
     */
    @Override
    public void onClickPolicy(int position) {
        final String url = mList.get(position).getAttchUrl();
        if (TextUtils.isEmpty(url)) {
            showShortString("未生成保单");
            return;
        }
        // The file name comes from the application id, e.g. id 1234 gives 1234.pdf under
        // Const.POLICY_PATH. The download below is given the same directory and name.
        final String nameAttach = mList.get(position).getApplicationId() + ".pdf";
        final File pdfFile = new File(Const.POLICY_PATH + File.separatorChar + nameAttach);
        // An existing local copy is opened at once with any app that handles application/pdf; if
        // none is installed, the exception is caught and a toast is shown.
        if (pdfFile.exists()) {
            Uri uri = Uri.fromFile(pdfFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showShortString("打开失败");
            }
            return;
        }

        // Shown only on the download path; message 1 dismisses it on success, the error callbacks
        // on failure.
        showProgressDialog();

        try {
            // downFile can throw IOException before any callback runs; the catch below closes the
            // dialog and shows a toast.
            HttpRequest.instance().downFile(url, new FileCallBack(Const.POLICY_PATH, nameAttach) {

                @Override
                public void inProgress(long total, float progress) {

                }

                @Override
                public void onResponse(final File response) {

                    final Message message = mHandler.obtainMessage();
                    // Message 1 only closes the dialog; handleMessage never displays the text in
                    // obj.
                    message.what = 1;
                    message.obj = "打开成功";

                    Uri uri = Uri.fromFile(response);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        message.obj = "打开失败";
                    }
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(int code, String msg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showShortString("文件下载失败");
                        }
                    });
                }

                @Override
                public void onNetError(Exception ex) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showShortString("网络错误,请重试");
                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgressDialog();
            showShortString("文件下载失败");
        }

    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs there
     * and all list and dialog updates from network callbacks pass through it. Message 0 ends a
     * list load, and message 1 ends a PDF download.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        showShortString("" + msg.obj.toString());
                    }
                    // Called after every finished list load, whether rows arrived or not, so the
                    // list view is reset after a refresh or load-more.
                    mRecyclerView.setViewBack();
                    dismissProgressDialog();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    dismissProgressDialog();
                    break;
            }
        }
    };
}
