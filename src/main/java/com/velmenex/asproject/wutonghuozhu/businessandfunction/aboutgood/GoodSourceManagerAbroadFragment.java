/*
 * Shows the overseas goods-source list in a pull-to-refresh RecyclerView and hands each load,
 * refresh, page and row action to GoodSourceManagerAbroadPresenter. onCreateView builds the
 * presenter, binds views, then asks for the first load. The results come back through the view
 * callbacks: initAdapter builds the adapter and wires the refresh layout, refreshData swaps in a
 * new list and closes the pull gesture, and noMoreData ends paging. The fragment reloads whenever
 * the host activity shows it again, and its button opens the publish screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.GoodSourceManagerAbroadPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerAbroadView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceManagerAbraodRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.List;

public class GoodSourceManagerAbroadFragment extends BaseFragment implements IGoodSourceManagerAbroadView, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when the publish screen is opened.
     */
    private static final int ACTIVITY_RESULT = 23;
    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private RecyclerView rvManager;
    private Button btnNew;
    private GoodSourceManagerAbraodRecyclerAdapter mAdapter;
    /**
     * Current rows; each initAdapter or refreshData callback replaces it with the list the
     * presenter delivers.
     */
    private List<GoodsSource> mlist;
    private GoodSourceManagerAbroadPresenter mPresenter;
    private FrameLayout flContent;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initView looks up every child through it.
        view = inflater.inflate(R.layout.fragment_good_source_abroad_manager, container, false);
        mPresenter = new GoodSourceManagerAbroadPresenter(mActivity, GoodSourceManagerAbroadFragment.this);
        // Runs before initDate so the fields the presenter callbacks touch (rvManager,
        // smartRefreshLayout, header, footer) are already bound.
        initView();
        mPresenter.initDate();
        return view;
    }

    @Override
    protected void initView() {
        mlist = new ArrayList<>();
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        header = view.findViewById(R.id.huo_head);
        footer = view.findViewById(R.id.huo_foot);
        rvManager = view.findViewById(R.id.rv_good_source_manager);
        btnNew = view.findViewById(R.id.btn_good_source_manager);
        flContent = view.findViewById(R.id.fl_content);
        btnNew.setOnClickListener(this);
        // This is a static field on ClassicsFooter, so the all-loaded text changes for every
        // ClassicsFooter in the app, not only this one.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经到底啦~";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The activity switches tabs with hide/show transactions, so this branch runs each time
        // this tab comes back into view and reloads the list.
        if (!hidden) {//相当于Fragment的onResume
            getList();
        }
    }
    public void getList() {
        mPresenter.initDate();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_good_source_manager:
                Intent intent = new Intent();
                intent.putExtra("intentType","inter");
                // The "intentType" extra set to "inter" goes to PublishGoodNewActivity along with
                // the request code ACTIVITY_RESULT.
                intent.setClass(getContext(), PublishGoodNewActivity.class);
                startActivityForResult(intent, ACTIVITY_RESULT);
                break;
        }
    }
    @Override
    public void initAdapter(ArrayList<GoodsSource> mlist) {
        // An empty list leaves any no-data hint already shown; only a non-empty one dismisses it.
        this.mlist = mlist;
        if (mlist.size() > 0) {
            dismissNoDataHint();
        }
        // A new adapter is built on every call, so the row listeners below are attached again each
        // time.
        mAdapter = new GoodSourceManagerAbraodRecyclerAdapter(getContext(), this.mlist);
        mAdapter.setOnAcceptCheckedChangeListener(new GoodSourceManagerAbraodRecyclerAdapter.OnAcceptCheckedChangeListener() {

            @Override
            public void onAcceptCheckedChange(int position, String logistics_id) {
                mPresenter.acceptGood(position, logistics_id);
            }
        });
        mAdapter.setOnRePublishClickListener(new GoodSourceManagerAbraodRecyclerAdapter.OnRePublishClickListener() {

            @Override
            public void onRePublishClick(int position, String logistics_id) {
                mPresenter.rePublish(position, logistics_id);
            }
        });
        rvManager.setLayoutManager(new LinearLayoutManager(getContext()));
        rvManager.setAdapter(mAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // Clears any earlier finishLoadMoreWithNoMoreData state so pull-up paging works again for
        // the new list.
        smartRefreshLayout.setNoMoreData(false);
        // Pull-down goes to refreshData and pull-up goes to loadMoreData on the presenter; the
        // results come back through refreshData or noMoreData.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.refreshData());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMoreData());
    }

    @Override
    public void refreshData(ArrayList<GoodsSource> mlist) {
        this.mlist = mlist;
        if (mlist.size() > 0) {
            dismissNoDataHint();
        }
        // Only one gesture is closed. An active refresh takes priority, and if neither is running,
        // nothing is finished.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        smartRefreshLayout.setNoMoreData(false);
        // If initAdapter has not run yet, mAdapter is null and the new list is only stored in
        // mlist.
        if (mAdapter != null) mAdapter.setGoodsSourceArrayList(this.mlist);
    }

    @Override
    public void noMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNoDataHint(FrameLayout mContentLayout, String internet_err_warn, String empty_hint, OnInternetErrClickListener mOnInternetErrClickListener) {
        // The passed layout, empty hint and click listener are ignored; the hint always goes into
        // flContent with only the network-error text.
        super.showNoDataHint(flContent, internet_err_warn, null, null);
    }
}
