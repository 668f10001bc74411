/*
 * Shows the shipper's own goods-source list with pull-to-refresh, load-more and two area filters,
 * and sends row actions either to other screens or to the presenter. The fragment keeps the from
 * and to area ids, both starting as "0", and passes them on every presenter load. A filter change,
 * a swipe, a return from a child screen or becoming visible again therefore all reload with the
 * current filters. The view callbacks feed data back: initAdapter(ArrayList) builds the adapter
 * and wires every row and refresh listener, refreshData updates rows only once that adapter
 * exists, and noMoreData ends paging. The publish, bid-detail and once-again screens are opened
 * for a result so that onActivityResult can reload.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.GoodSourceManagerHomePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerHomeView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.RobOrderPersonsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceManagerHomeRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodSourceManagerHomeFragment extends BaseFragment implements IGoodSourceManagerHomeView, View.OnClickListener {
    private View view;
    private GoodSourceManagerHomePresenter mPresenter;
    private GoodSourceManagerHomeRecyclerAdapter mAdapter;
    private Button btnNew;
    private ArrayList<GoodsSource> mlist;
    private CheckBox cbFrom;
    private CheckBox cbTo;
    private AreaPopUpWindow toWindow;
    private AreaPopUpWindow fromWindow;
    /**
     * Area filter ids sent with every load. Each stays "0" until a city is picked in the matching
     * popup, then holds that city's id as a string.
     */
    private String toArea = "0";
    private String fromArea = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_good_source_home_manager, container, false);
        mPresenter = new GoodSourceManagerHomePresenter(mActivity, this);
        initView();

        setListener();
        // First load uses both filters at "0". Row, swipe and load-more handlers exist only after
        // initAdapter(ArrayList) has run.
        mPresenter.initDate(fromArea, toArea);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again. The null check in getList covers
        // calls made before onCreateView has created the presenter.
        if( !hidden ){
            getList();
        }
    }

    //获取数据
    public void getList(){
        if( null != mPresenter ){
            mPresenter.initDate(fromArea, toArea);
        }
    }

    @Override
    protected void initData() {
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_good_source_manager:
                // The publish screen is opened with ACTIVITY_RESULT, so onActivityResult reloads
                // the list when it returns, whatever its result.
                dismissProgressDialog();
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishGoodNewActivity.class);
                startActivityForResult(intent, ACTIVITY_RESULT);
                break;
            case R.id.cb_search_factory_list_from:
                // Each popup is built lazily on its first tap and then reused, so its selection
                // listener is set only once.
                if (null == fromWindow) {
                    initFromWindow(v);
                }
                fromWindow.showPopWindow(v);
                break;
            case R.id.cb_search_factory_list_to:
                if (null == toWindow) {
                    initToWindow(v);
                }
                toWindow.showPopWindow(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 0 (toBidDetail), 1 and ACTIVITY_RESULT (23) refresh whatever the result; 2 and
        // 4 refresh only on RESULT_OK.
        if (requestCode == 0 || requestCode == 1 || requestCode == ACTIVITY_RESULT){
            mPresenter.refreshData(fromArea, toArea);
        }
        else if ((requestCode == 2 || requestCode == 4) && resultCode == Activity.RESULT_OK){
            mPresenter.refreshData(fromArea, toArea);
        }
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvManager;
    private FrameLayout flContent;
    private Handler mHandler = new Handler();
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private static final int ACTIVITY_RESULT = 23;

    //初始化 view
    @Override
    protected void initView() {
        mlist = new ArrayList<>();
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        header = view.findViewById(R.id.huo_head);
        footer = view.findViewById(R.id.huo_foot);
        rvManager = view.findViewById(R.id.rv_good_source_manager);
        btnNew = view.findViewById(R.id.btn_good_source_manager);
        flContent = view.findViewById(R.id.fl_content);
        cbFrom = view.findViewById(R.id.cb_search_factory_list_from);
        cbTo = view.findViewById(R.id.cb_search_factory_list_to);
        // These are static ClassicsFooter fields, so the texts are shared process-wide, not set
        // for this footer alone.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经到底啦~";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    private void setListener() {
        btnNew.setOnClickListener(this);
        cbFrom.setOnClickListener(this);
        cbTo.setOnClickListener(this);
    }

    private void initAdapter() {
        mAdapter = new GoodSourceManagerHomeRecyclerAdapter(getContext(), mlist);
        mAdapter.setOnItemClickListener((position, checked, text, index, goodsId) -> {
            Intent intent = new Intent(getContext(), GoodsScanRecordActivity.class);
            intent.putExtra("goodsId", goodsId);
            GoodsSource goods = mAdapter.getGoodsSourceArrayList().get(position);
            String fromSheng = StringUtils.TextDeal(goods.getFrom_sheng());
            String fromShi = StringUtils.TextDeal(goods.getFrom_shi());
            String state = goods.getState();
            String goodInfo;
            String goodsName = goods.getGoods_name();
            String weight = GoodSourceRecyclerAdapter.weightConvrtation(goods);
            String volume = GoodSourceRecyclerAdapter.volumeConvertation(goods);
            String carType = goods.getCarType().replace(",", "，");
            String carLength = StringUtils.getCarLengthShow(goods.getCarLength());
            // For example, weight text W, empty volume, name N, car length L and car types "A,B"
            // give "W，N/L米，A，B". The car type is added only when a car length is shown, and its
            // ASCII commas become full-width.
            goodInfo = weight.equals("") ? "" : weight + "，";
            goodInfo += volume.equals("") ? "" : volume + "，";
            goodInfo += goodsName;
            if (!carLength.equals("")) {
                goodInfo += "/" + carLength + "米";
                if (!carType.equals("")) {
                    goodInfo += "，"+carType;
                }
            }
            intent.putExtra("goodInfo", goodInfo);
            String fromXian = StringUtils.TextDeal(goods.getFrom_xian());
            // The county part is dropped when it equals the fixed district placeholder. Each of
            // the province and city parts adds a trailing space only when non-empty, so province
            // P, city C and a dropped county give "P C ".
            fromXian = fromXian.equals("市辖区") ? "" : fromXian;
            String goodsFrom = fromSheng + (fromSheng.equals("") ? "" : " ")
                    + fromShi + (fromShi.equals("") ? "" : " ")
                    + fromXian;
            String toSheng = StringUtils.TextDeal(goods.getTo_sheng());
            String toShi = StringUtils.TextDeal(goods.getTo_shi());
            String toXian = StringUtils.TextDeal(goods.getTo_xian());
            toXian = toXian.equals("市辖区") ? "" : toXian;
            String goodsTo = toSheng + (toSheng.equals("") ? "" : " ")
                    + toShi + (toShi.equals("") ? "" : " ")
                    + toXian;

            // This uses the same key as the earlier putExtra, so this String value replaces it.
            // GoodsScanRecordActivity reads goodsId with getStringExtra.
            intent.putExtra("goodsId", goodsId + "");
            intent.putExtra("goodsFrom", goodsFrom);
            intent.putExtra("goodsTo", goodsTo);
            intent.putExtra("goodsWeight", goods.getZaizhong());
            intent.putExtra("unit", goods.getHuounit());
            intent.putExtra("goodsVolume", goods.getTiji());
            intent.putExtra("goodsType", goods.getGoods_name());
            // No bid price is passed for an empty state or for states "-2" and "-1". The record
            // screen hides its price line when it receives an empty string or "0".
            String goodsCoin = ( TextUtils.isEmpty(state) || state.equals("-2") || state.equals("-1"))? "": goods.getBidpx();
            intent.putExtra("goodsCoin", goodsCoin);
            intent.putExtra("scanCount", goods.getBrowseRecords());
            startActivity(intent);
        });
        // Only a check triggers accept, and an uncheck does nothing. The bidding listener below
        // calls doBid on both.
        mAdapter.setOnAcceptCheckedChangeListener((position, checked) -> {
            if (checked) {
                mPresenter.acceptGood(position);
            }
        });

        mAdapter.setOnBiddingCheckedChangeListener((position, checked) -> mPresenter.doBid(position));

        /**
         * 货源管理一键再发所用的监听
         */
        mAdapter.setOnRePublishClickListener(new GoodSourceManagerHomeRecyclerAdapter.OnRePublishClickListener() {
            @Override
            public void onRePublishClick(int position) {
                mPresenter.rePublish(position);
            }

            @Override
            public void onLookReceivePersonClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole row item is handed over as JSON under "GoodSource" rather than field
                // by field.
                String result3 = new Gson().toJson(mlist.get(position));
                bundle.putString("GoodSource",result3);
                intent.putExtras(bundle);
                intent.setClass(getContext(), RobOrderPersonsActivity.class);
                startActivity(intent);
            }

            @Override
            public void onGoodsOnceAgainClick(int position) {
                if(mlist != null){
                    initOnceAgainGoods(mlist.get(position));
                }
            }
        });

        //初始化 recyclerview , 设置 adapter
        rvManager.setLayoutManager(new LinearLayoutManager(getContext()));
        rvManager.setAdapter(mAdapter);

        //刷新监听
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        //设置 header 和 footer
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // Clears any earlier no-more-data state so paging can resume after a reload.
        smartRefreshLayout.setNoMoreData(false);

        //设置 刷新 监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.refreshData(fromArea, toArea));

        //设置 加载 监听
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMoreData(fromArea, toArea));
    }

    /**
     * 一键再发功能
     */
    private void initOnceAgainGoods(GoodsSource goodsSource) {

        Intent intent = new Intent(getContext(), PublishGoodNewActivity.class);
        Bundle bundle = new Bundle();
        PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
        // Copies the row into a publish bean and flags it with oneMoreAgain, then passes it as
        // JSON under "PublishGoodInfo". ACTIVITY_RESULT makes onActivityResult reload when the
        // publish screen returns.
        PublishGoodNewBean publishGoodNewBean1 = publishGoodNewBean.convertGoodsSource2PublishGoodNewBean(goodsSource, publishGoodNewBean);
        publishGoodNewBean1.oneMoreAgain = true;
        String result = new Gson().toJson(publishGoodNewBean1);
        bundle.putString("PublishGoodInfo", result);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    @Override
    public void initAdapter(ArrayList<GoodsSource> data) {
        // The list reference is replaced before the adapter is built, because the row handlers for
        // JSON hand-over and once-again publishing read mlist by position.
        this.mlist = data;
        if (data.size() > 0) {
            dismissNoDataHint();
        }
        initAdapter();
    }

    @Override
    public void refreshData(ArrayList<GoodsSource> data) {
        this.mlist = data;
        if (data.size() > 0) {
            dismissNoDataHint();
        }
        // Ends whichever animation started the load. If both flags were set, only the refresh is
        // finished.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        smartRefreshLayout.setNoMoreData(false);
        // Before initAdapter has run there is no adapter, so the data is only kept in mlist. Every
        // successful replacement scrolls back to the top.
        if (null != mAdapter) {
            mAdapter.setGoodsSourceArrayList(mlist);
            rvManager.scrollToPosition(0);
        }


    }

    @Override
    public void toBidDetail(Intent intent) {
        // Request code 0 makes onActivityResult reload on any return from the bid detail.
        startActivityForResult(intent, 0);
    }

    @Override
    public void noMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNoDataHint(FrameLayout parentView, String hint, String hintInstruct, OnInternetErrClickListener listener) {
        // Always shows the hint in flContent, and ignores the caller's parent view, instruction
        // text and click listener.
        super.showNoDataHint(flContent, hint, null, null);
    }

    private void initToWindow(View v) {
        toWindow = new AreaPopUpWindow(mActivity, v);
        toWindow.setSelectAreaListener((city, _v) -> {
            // Only a selection reported for the to checkbox updates the to filter and its label.
            // The list then reloads with both current filters.
            if (_v.getId() == R.id.cb_search_factory_list_to) {
                toArea = String.valueOf(city.getId());
                cbTo.setText(city.getShi());
                cbTo.setTextColor(getActivity().getResources().getColor(R.color.black));
                mPresenter.refreshData(fromArea, toArea);
            }
        });
    }

    private void initFromWindow(View v) {
        fromWindow = new AreaPopUpWindow(mActivity, v);
        fromWindow.setSelectAreaListener((city, _v) -> {
            // Mirrors the to popup: the from id is stored as a string, the city name is shown in
            // black, and the list reloads.
            if (_v.getId() == R.id.cb_search_factory_list_from) {
                fromArea = String.valueOf(city.getId());
                cbFrom.setText(city.getShi());
                cbFrom.setTextColor(getActivity().getResources().getColor(R.color.black));
                mPresenter.refreshData(fromArea, toArea);
            }
        });
    }
}
