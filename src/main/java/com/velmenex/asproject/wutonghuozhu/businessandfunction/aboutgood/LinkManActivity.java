/*
 * Shows the saved frequent contacts for a sender or receiver and lets the user search, page, edit,
 * delete, set a default, or pick one to return. Data work goes to LinkManPresenter. initDate hands
 * it the launching intent, and the presenter drives the view back through initLinkManList,
 * initAdapter, loadMoreData and setTitle. Every search, pull-to-refresh and load-more first passes
 * the trimmed search text to setSkey, so paging uses the current query. Picking a row returns an
 * intent to the caller with RESULT_OK. Editing opens another screen under request code 0, and a
 * successful return from it triggers a refresh.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LinkManPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILinkManView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LinkManRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

/**
 * 发货人页面
 * 收货人页面列表
 * 发货人页面列表
 */
public class LinkManActivity extends WTBaseActivity<ILinkManView, LinkManPresenter> implements ILinkManView {
    /**
     * List handed over by initLinkManList. initAdapter gives this field to the adapter, so it must
     * be assigned before initAdapter runs, or the adapter receives null.
     */
    private ArrayList<FrequentLinkMan> frequentLinkMen;

    private LinkManRecyclerAdapter adapter;

    private PullToOperateRecyclerView rvLinkMan;
    private TextView tvTitle;
    private EditText etSearch;
    private FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman);
        initViews();
        // initViews must run first: callbacks such as setTitle and initAdapter use tvTitle and
        // rvLinkMan, which only initViews assigns.
        initDate();
    }

    @Override
    protected LinkManPresenter createPresenter() {
        return new LinkManPresenter(this);
    }

    @Override
    public void initLinkManList(ArrayList<FrequentLinkMan> list) {
        frequentLinkMen = list;
    }

    private void initViews() {
        flContent = getView(R.id.fl_content);
        ImageButton imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = getView(R.id.tv_title);
        etSearch = getView(R.id.et_link_man_search);
        TextView tvSearch = getView(R.id.tv_link_man_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // The search button reads the box at click time, so the query is whatever is
                // typed, even when the text watcher skipped a refresh.
                mPresenter.setSkey(etSearch.getText().toString().trim());
                mPresenter.reFreshData();
            }
        });
        rvLinkMan = getView(R.id.rv_linkman);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes only when the box is empty or the change inserted nothing (count 0, a
                // deletion). For example, typing "ab" fires twice with count 1 and no refresh,
                // while deleting a letter or clearing the box refreshes with the remaining trimmed
                // text.
                if (!etSearch.getText().toString().equals("") && count != 0) {

                } else {
                    mPresenter.setSkey(etSearch.getText().toString().trim());
                    mPresenter.reFreshData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rvLinkMan.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initDate() {
        mPresenter.initLinkManList(getIntent());
    }

    @Override
    public void initAdapter() {
        // The adapter wraps the list from initLinkManList. Each row callback just forwards the row
        // position to the presenter, which owns the data and decides the action.
        adapter = new LinkManRecyclerAdapter(this, frequentLinkMen);
        adapter.setOnLinkManEditClickListener(new LinkManRecyclerAdapter.OnLinkManEditClickListener() {
            @Override
            public void onClick(int position) {
                mPresenter.editLinkMan(position);
            }
        });//编辑点击
        adapter.setOnItemClickListener(new LinkManRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.backToPublish(position);
            }
        });//列表点击
        adapter.setOnDeleteClickListener(new LinkManRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                mPresenter.deleteLinkMan(position);
            }
        });
        adapter.setOnDefaultChangeListener(new LinkManRecyclerAdapter.OnDefaultChangeListener() {
            @Override
            public void onDefaultClick(boolean isChecked, int position) {
                mPresenter.changeDefault(isChecked, position);
            }
        });
        rvLinkMan.setAdapter(adapter);
        rvLinkMan.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefresh is called on the list before the presenter reloads. The reload is
                // ended later through refreshData or setViewBack, which both call setViewBack on
                // the list.
                rvLinkMan.setRefresh();
                mPresenter.setSkey(etSearch.getText().toString().trim());
                mPresenter.reFreshData();
            }
        });
        rvLinkMan.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more also resends the search text, so a page is fetched for what the box
                // holds now, not for the query of the last refresh.
                mPresenter.setSkey(etSearch.getText().toString().trim());
                mPresenter.loadMoreData();
            }
        });
    }

    @Override
    public void loadMoreData(ArrayList<FrequentLinkMan> links) {
        adapter.setFrequentLinkMen(links);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        rvLinkMan.setViewBack();
    }

    @Override
    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    @Override
    public void backToPublish(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setViewBack() {
        // The null check covers calls that arrive before initViews has assigned rvLinkMan.
        if (rvLinkMan != null) {
            rvLinkMan.setViewBack();
        }
    }

    @Override
    public void showNoDataHint(FrameLayout layout, String err, String des, BaseFragment.OnInternetErrClickListener listener) {
        // The layout argument is ignored; the hint always goes into flContent from this screen's
        // layout.
        super.showNoDataHint(flContent, err, des, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 is the edit screen opened by toLinkManOperate. Only a RESULT_OK
            // return reloads, so backing out of the editor leaves the list as it is.
            case 0:
                if (resultCode == RESULT_OK) {
                    mPresenter.reFreshData();
                }
                break;
        }
    }

    @Override
    public void toLinkManOperate(Intent intent) {
        startActivityForResult(intent, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter is cancelled before super, which still does the default back handling
            // and closes the screen.
            mPresenter.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    //收键盘
    public static void hideKeyboard(View view) {
        // Static so other screens can call it. The window token comes from the given view, so any
        // view attached to the current window works, and flag 0 asks for no special hide
        // behaviour.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }
}
