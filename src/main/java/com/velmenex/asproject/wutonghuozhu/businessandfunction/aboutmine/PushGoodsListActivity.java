/*
 * Shows a paged list of goods sources for the route carried in a push notification. The
 * notification arrives as a JSON string extra, read in onCreate or onNewIntent, parsed into
 * myNotification, and turned by initData into from_area/to_area request parameters. Each request
 * goes through goodsSourceModule with the current page number pid. Its callbacks post Messages to
 * mHandler, which replaces the list on a first load, appends on a load-more, and rolls pid back
 * when a load-more fails. Tapping an item opens the detail screen, and both back paths open
 * NewMessageActivity.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushGoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes posted by the request callbacks and switched on in mHandler.
     */
    private static final int GET_DATA_SUCCESS=1;
    private static final int GET_DATA_FAILED=2;
    private static final int NET_ERROR=3;
    private FrameLayout flContent;
    private PullToOperateRecyclerView rvGoodSourceList;
    private View view;
    /**
     * Rows currently shown; after a first load it is the very list passed to showData, so
     * load-more results appended here land in that same list object.
     */
    private List<GoodsSource> goodsSourceList;
    private IGoodsSourceModule goodsSourceModule;
    private HashMap<String,String> params;

    private GoodSourceRecyclerAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1; initData resets it, loadMoreData raises
     * it before asking, and mHandler lowers it again if that load-more fails.
     */
    private int pid=1;
    private ImageView ivBack;
    private Bundle bundle;
    private MyNotification myNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_goods_list);
        initView();
        // Without extras or with an empty notification string nothing is requested, so the list
        // stays blank.
        bundle=getIntent().getExtras();
        if (bundle==null){
            return;
        }
        String notification=bundle.getString("notification");
        if (notification==null||"".equals(notification)){
            return;
        }else{
            // Parsing must come before initData, because initData reads the route from
            // myNotification and returns early while it is null.
            myNotification =new Gson().fromJson(notification,MyNotification.class);
            LogUtils.LogEInfo("onNewIntent","onNewIntent:"+ myNotification.toString());
        }
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same parsing as onCreate, so a new notification delivered to an existing
        // instance reloads from page 1 with the new route.
        bundle=intent.getExtras();
        if (bundle==null){
            return;
        }
        String notification=bundle.getString("notification");
        if (notification==null||"".equals(notification)){
            return;
        }else{
            myNotification =new Gson().fromJson(notification,MyNotification.class);
            LogUtils.LogEInfo("onNewIntent","onNewIntent:"+ myNotification.toString());
        }
        initData();
    }

    protected void initData(){
        if (myNotification==null){
            return;
        }
        rvGoodSourceList.setLayoutManager(new LinearLayoutManager(this));
        goodsSourceModule=new GoodsSourceImpl(this);
        // All paging state is reset here, so each new notification starts a fresh first-page
        // request instead of appending.
        goodsSourceList=new ArrayList<>();
        pid=1;
        params=new HashMap<>();
        // from_area is always put, while to_area is left out only when it is the empty string; a
        // null area is sent as an empty string.
        if(myNotification.getFrom_area()!=null||!"".equals(myNotification.getFrom_area())){
            params.put("from_area",myNotification.getFrom_area()==null?"":myNotification.getFrom_area());
        }
        if(myNotification!=null&&!"".equals(myNotification.getTo_area())){
            params.put("to_area",myNotification.getTo_area()==null?"":myNotification.getTo_area());
        }
        // The progress dialog shown here is dismissed by mHandler for whichever message the
        // request yields.
        showProgressDialog();
        getGoodSourceData(params);
    }
    protected void initView() {
        flContent=(FrameLayout)getView(R.id.fl_content);
        rvGoodSourceList=(PullToOperateRecyclerView)getView(R.id.rv_good_source_list);
        ivBack=(ImageView)getView(R.id.ib_back);
        ivBack.setOnClickListener(this);
    }

    /**
     * 将返回的货源列表 展示
     * @param gl_data
     */
    public void showData(ArrayList<GoodsSource> gl_data){
        // A new adapter is built on each first-page result, and the click, refresh and load-more
        // listeners are attached again each time.
        mAdapter=new GoodSourceRecyclerAdapter(this,gl_data);
        mAdapter.setOnGoodSourceItemClickListener(new GoodSourceRecyclerAdapter.OnGoodSourceItemClickListener() {
            @Override
            public void Click(GoodsSource item) {
                toGoodSourceDetail(item);
            }
        });
        rvGoodSourceList.setRootView(view);
        rvGoodSourceList.setAdapter(mAdapter);
        rvGoodSourceList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only resets the view through setRefresh and setViewBack; it
                // sends no new request, so the loaded data stays as it is.
                rvGoodSourceList.setRefresh();
                refreshData();
            }
        });

        rvGoodSourceList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showProgressDialog();
                loadMoreData();
            }
        });
    }


    private void refreshData() {
        setViewBack();
    }

    private boolean isLoading=false;
    /**
     * isLoading blocks a second load-more while one is pending and tells mHandler to append rather
     * than replace; only mHandler clears it.
     */
    private void loadMoreData() {
        if (isLoading){
            ToastUtils.shortStringToast(this,"正在加载更多");
            return;
        }
        isLoading=true;
        // The page is advanced before the request, e.g. from 1 to 2, so the request asks for the
        // next page; the failure branches undo this step.
        pid++;
        getGoodSourceData(params);

    }

    public void getGoodSourceData(HashMap map){
        // The error listener is set again on every request; only netError is acted on, by posting
        // NET_ERROR, while timeouts and empty replies post nothing.
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message netErrorMsg=mHandler.obtainMessage();
                netErrorMsg.what=NET_ERROR;
                mHandler.sendMessage(netErrorMsg);
            }
            @Override
            public void timeOut() {
                //请求超时

            }
            @Override
            public void noData() {
                //服务器没有返回数据

            }
        });
        // The callbacks post Messages instead of touching views, so list and dialog changes run on
        // mHandler's thread; pid is sent as a string.
        goodsSourceModule.getGoodSourceByCondition(""+pid,map, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> data) {
                Message getData=mHandler.obtainMessage();
                getData.what=GET_DATA_SUCCESS;
                getData.obj=data;
                mHandler.sendMessage(getData);
                LogUtils.LogEInfo("Push",data.toString());

            }

            @Override
            public void onFailed(String s) {
                Message getDataFailed=mHandler.obtainMessage();
                getDataFailed.what=GET_DATA_FAILED;
                mHandler.sendMessage(getDataFailed);
                LogUtils.LogEInfo("Push","errMsg:"+s);

            }
        });

    }
    public void loadMore(){
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may update views.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Dismissed first for every message, covering both the first-load dialog from initData
            // and the one shown on load-more.
            dismissProgressDialog();
            switch (msg.what){
                case GET_DATA_SUCCESS:
                    // isLoading picks the mode. When it is true, the request was a load-more, so
                    // the page is appended and the adapter notified. When it is false, the list is
                    // replaced and the adapter rebuilt.
                    if (isLoading){
                        isLoading=false;
                        goodsSourceList.addAll((List<GoodsSource>)msg.obj);
                        loadMore();
                    }else {
                        goodsSourceList=(List<GoodsSource>)msg.obj;
                        showData((ArrayList<GoodsSource>) goodsSourceList);
                    }

                    break;
                case GET_DATA_FAILED:
                    // A failed load-more is taken as the end of the data; pid goes back, e.g. from
                    // 3 to 2, so the next pull asks for page 3 again.
                    if (isLoading){
                        pid--;
                        isLoading=false;
                        showShortString("已加载了全部");
                    }
                    break;
                case NET_ERROR:
                    // Network errors undo the page step the same way, but the alert is shown
                    // whether or not a load-more was running.
                    if (isLoading){
                        pid--;
                        isLoading=false;
                    }
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {

                            dismissDialog();
                        }
                    });

                    break;
            }
        }
    };

    public void setViewBack(){
        rvGoodSourceList.setViewBack();
    }

    /**
     * 跳转货源详情
     * @param goodsSource 需要跳转货源详情的 货源对象
     */
    public void toGoodSourceDetail(GoodsSource goodsSource){
        // The item is handed to the detail screen as a JSON string under the key good_source,
        // started with request code 3.
        Intent toGoodSourceDetailIntent=new Intent();
        toGoodSourceDetailIntent.setClass(this, GoodSourceDetailActivity.class);
        Bundle data_Bundle=new Bundle();
        data_Bundle.putString("good_source",new Gson().toJson(goodsSource));
        toGoodSourceDetailIntent.putExtras(data_Bundle);
        startActivityForResult(toGoodSourceDetailIntent,3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                // Both the back button and the system back key open NewMessageActivity and finish
                // this screen instead of just popping it.
                Intent back=new Intent(this,NewMessageActivity.class);
                startActivity(back);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent back=new Intent(this,NewMessageActivity.class);
        startActivity(back);
        finish();
    }
}
