/*
 * Shows a paged list of goods orders with pull-to-refresh and load-more, and opens a detail screen
 * for a tapped row. Each request passes the page number pid to GoodsSourceImpl. The success
 * callback parses a JSON array, appends the rows to goodsSourceList and posts a message to
 * mHandler. The handler then refreshes the adapter, resets the list's pull state and closes the
 * progress dialog. Refresh resets pid to 1 and clears the list, load-more raises pid before
 * fetching, and a failure takes the raise back.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodOrderRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.OnRecyclerItemClickListener;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsFragment extends BaseFragment {

    private View rootView;
    private PullToOperateRecyclerView rvGoodOrderList;
    private GoodOrderRecyclerAdapter mAdapter;
    /**
     * Handed to the adapter in initView. Rows are only added by appending in getDataFromServer and
     * only removed by refreshData.
     */
    private List<GoodsSource> goodsSourceList = new ArrayList<>();
    private IGoodsSourceModule goodsSourceModule;
    /**
     * The page number is 1-based and goes with every request. Example: at page 3, load-more sends
     * 4, and if that request fails the handler sets it back to 3.
     */
    private int pid = 1;
    private final int GET_DATA_SUCCESS = 11;
    private final int GET_DATA_FAILED = 12;

    /**
     * Callback results come back as messages, so adapter and dialog updates run on the looper of
     * the thread that built this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    mAdapter.notifyDataSetChanged();
                    rvGoodOrderList.setViewBack();
                    dismissProgressDialog();
                    break;
                case GET_DATA_FAILED:
                    // Undoing load-more's raise lets the next load-more ask for the same page
                    // again. The guard keeps pid at 1 when the first page or a refresh fails.
                    if (pid > 1) {
                        pid -= 1;
                    }
                    rvGoodOrderList.setViewBack();
                    dismissProgressDialog();
                    // The same toast appears for a JSON parse error and for a Failed callback.
                    showShortString("没有获取到货单数据");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        rvGoodOrderList = (PullToOperateRecyclerView) getChildView(rootView, R.id.rv_goods_order_list);
        rvGoodOrderList.setRootView(rootView);
        mAdapter = new GoodOrderRecyclerAdapter(mActivity);
        mAdapter.setGoodsSourceList(goodsSourceList);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toDetail(position);//跳转到货单详情
            }
        });
        rvGoodOrderList.setLayoutManager(new LinearLayoutManager(mActivity));
//        设置适配器
        rvGoodOrderList.setAdapter(mAdapter);
//        设置下拉刷新
        rvGoodOrderList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
//        设置加载更多
        rvGoodOrderList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        // Called from onCreateView after initView, so mAdapter and rvGoodOrderList exist before
        // any handler message can use them.
        showProgressDialog();
        getDataFromServer();
    }

    /**
     * 下拉刷新的回调方法
     */
    private void refreshData(){
        rvGoodOrderList.setRefresh();
        pid = 1;
        // Clearing and notifying before the fetch removes the old rows at once, so page 1 is not
        // appended after stale rows.
        goodsSourceList.clear();
        mAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * 加载更多的回调方法
     */
    private void loadMoreData(){
        // The raise happens before the request, so the request carries the new page number.
        pid += 1;
        showProgressDialog();
        getDataFromServer();
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer(){
        goodsSourceModule = new GoodsSourceImpl(mActivity);
        goodsSourceModule.getGoodsListNew(pid, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String info) {
                try {
                    // An empty response still counts as success and adds no rows, so pid stays
                    // raised. Example: a load-more to page 5 that returns "" leaves pid at 5, and
                    // the next load-more asks for 6.
                    if (!TextUtils.isEmpty(info)) {
                        JSONArray array = new JSONArray(info);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            // If one element fails to parse, the elements before it stay in the
                            // list and the failure message still rolls pid back. Example: on page
                            // 2, a three-item array whose third item is bad keeps two rows and
                            // sets pid to 1.
                            GoodsSource source = GoodsSource.parseGoodSource(array.getJSONObject(i));
                            goodsSourceList.add(source);
                        }
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DATA_SUCCESS;
                    mHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DATA_FAILED;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void Failed(String failedMsg) {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                message.obj = failedMsg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 跳转到详情
     */
    private void toDetail(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The tapped item goes to RobOrderPersonsActivity as Gson JSON under the key "GoodSource".
        // The position indexes goodsSourceList directly, so adapter positions must match list
        // order.
        bundle.putString("GoodSource", new Gson().toJson(goodsSourceList.get(position)));
        intent.putExtras(bundle);
        intent.setClass(mActivity, RobOrderPersonsActivity.class);
        startActivity(intent);
    }
}
