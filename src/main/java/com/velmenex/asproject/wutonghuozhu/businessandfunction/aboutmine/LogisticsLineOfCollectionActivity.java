/*
 * Shows the current user's saved lines of one kind, picked by the "lineType" extra, in a
 * pull-to-refresh list that loads page by page. onCreate builds the views and then calls initData,
 * which creates collectionImpl; getPickingLineData needs that object to send the "collectList"
 * request. Each reply updates lineResponses and sends a message to handler, which calls setAdapter
 * on the main thread. setAdapter attaches the refresh, load-more, row-click and phone-call
 * listeners only once, then pushes lineResponses into the adapter. pid and isLoadMore are shared
 * by the listeners and the callbacks: together they pick the page to request and decide whether a
 * reply is appended or replaces the list.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.SearchFactoryPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SearchFactoryView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpLineNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpLineRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its presenter from createPresenter, but most list loading goes straight through
 * collectionImpl; the presenter is fed only in getLogisticsLineData.
 */
public class LogisticsLineOfCollectionActivity extends WTBaseActivity<SearchFactoryView,SearchFactoryPresenter> implements SearchFactoryView,View.OnClickListener {

    private Intent intent; //启动本页面的意图
    private TextView tvTitle;//标题栏
    private ImageButton imBack;//返回按钮

    private static final int GET_SPELINEDATA_SUCCCESS = 5;//获取专线数据成功
    private static final int GET_SPELINEDATA_FAILED = 6;//获取专线数据失败

    private static final int REQUEST_CALL_PERMISSION = 2; //拔号权限

    private FrameLayout flContent; //显示无数据时的帧布局

    private PullToOperateRecyclerView mRecyclerView;//专线列表
    private SpLineRecyclerAdapter mSpLineRecyclerAdapter;//专线数据适配器
    private SpLineNewAdapter mSpLineNewAdapter;
    private List<SpeLine> mSpLineList; //整张专线数据源（我的收藏）
    private List<Picking> mPickingList;//提货公司信息源（我的收藏）

    /**
     * Number of the last page requested. Refresh and the return from the detail screen set it back
     * to 1, load-more raises it before asking, and a failed load-more lowers it again.
     */
    private int pid = 1;
    /**
     * Only the load-more listener sets this to true. Every reply or failure clears it, so the next
     * reply replaces the list unless another load-more has started.
     */
    private boolean isLoadMore = false;//是否加载更多
    /**
     * Created in a field initializer, so it posts to the thread that builds the activity; the
     * callbacks use it to move view work onto that thread.
     */
    private Handler mHandler = new Handler();

    private IAreaModule areaModule = new AreaImpl();//查找地区实体类

    private MyApplication app;

    /**
     * Set to 1 for "物流公司" and 2 for "整车配货" in onCreate; it stays 0 for any other lineType.
     */
    private int Type =0;

    /**
     * Read from the starting intent and sent as the "type" field of every collectList request.
     */
    private String lineType ="";

    /**
     * Saved by callPhone so that onRequestPermissionsResult can still dial the number after the
     * user grants CALL_PHONE.
     */
    private String phoneNumber ="";

    private CollectionImpl collectionImpl; //收藏网络接口实体类

    /**
     * Rows the adapter shows. It starts empty, page 1 replaces it, and each load-more page is
     * appended to a copy of it.
     */
    private List<SeachLineResponse> lineResponses = new ArrayList<>();

    @Override
    public void toPublishGood(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected SearchFactoryPresenter createPresenter() {
        // Passes this activity both as the context and as the SearchFactoryView the presenter
        // reports to.
        return new SearchFactoryPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_line);
        // Read before initView and initData because the title and the first request below both
        // depend on it.
        lineType = getIntent().getStringExtra("lineType");

        initView();
        // Must run before getPickingLineData, because initData creates collectionImpl and
        // getPickingLineData uses it at once.
        initData();
        // For a lineType other than the two handled below, no request is sent, so nothing ever
        // dismisses this progress dialog.
        showProgressDialog();

        intent = getIntent();//获取意图
        app = (MyApplication)getApplicationContext();

        // For "物流公司", page 1 of logistics-company lines is requested; the matching reply fills the
        // list through handler.
        if (!TextUtilsWT.isEmpty(lineType)&&lineType.equals("物流公司")){
            tvTitle.setText("物流专线收藏");
            getPickingLineData(1);
            Type = 1;
        }

        // For "整车配货", the same request is sent, with lineType as its "type" value.
        if (!TextUtilsWT.isEmpty(lineType)&&lineType.equals("整车配货")){
            tvTitle.setText("配货专线收藏");
            getPickingLineData(1);
            Type = 2;
        }
    }

    /**
     * Asks for one page of saved lines for the logged-in user. The reply is handed to handler as a
     * message rather than used directly, so the views are only touched in handleMessage.
     */
    private void getPickingLineData(int pageIndex){
        HashMap<String,String> map = new HashMap<>();
        map.put("action","collectList");
        map.put("pageindex",""+pageIndex);
        map.put("type",lineType);
        // Reads getCurrentUser().userId without a null check, so this screen expects a logged-in
        // user.
        map.put("custID",""+ WTUserManager.INSTANCE.getCurrentUser().userId);
        collectionImpl.getCollectLines(map, new ICollectionModule.onSearchLineListener() {
            @Override
            public void onSuccess(List<SeachLineResponse> response) {
                // Evaluated before isLoadMore is cleared. For example, if 10 rows are shown and a
                // load-more returns 10 more, merged holds 20; a refresh returning 10 leaves 10.
                boolean append = isLoadMore && lineResponses != null && response != null;
                isLoadMore = false;
                mRecyclerView.setViewBack();
                // A load-more page is appended to the rows already shown; any other page replaces
                // the whole list. A null response reaches
                // setAdapter, which then only shows the "已经加载全部" toast.
                if (append) {
                    // A new list is built instead of adding to the old one, so the list the
                    // adapter holds is not changed before setList is called.
                    List<SeachLineResponse> merged = new ArrayList<>(lineResponses);
                    merged.addAll(response);
                    lineResponses = merged;
                } else {
                    lineResponses = response;
                }
                handler.sendEmptyMessage(GET_SPELINEDATA_SUCCCESS);
            }

            @Override
            public void onFailed(String failed) {
                mRecyclerView.setViewBack();
                if (isLoadMore) {
                    // Undoes the pid++ from onLoadMore, so the next load-more asks for the same
                    // page again: a failed page 3 leaves pid at 2, and the next try asks for 3.
                    pid--;
                }
                isLoadMore = false;
                Message msg = new Message();
                msg.what = GET_SPELINEDATA_FAILED;
                // The failure text goes in msg.obj; the GET_SPELINEDATA_FAILED case shows it when
                // rows are already on screen.
                msg.obj = failed;
                handler.sendMessage(msg);

            }
        });
    }

    /**
     * Fetches a page of saved logistics lines into the two parallel lists mSpLineList and
     * mPickingList, then posts setAdapter. setAdapter shows lineResponses, not these lists.
     */
    private void getLogisticsLineData(int pageIndex) {
        collectionImpl.getCollectionListLogicLine(String.valueOf(pageIndex), new ICollectionModule.OnGetCollectionListListener() {
            @Override
            public void Success(JsonArray result) {
                // A first page starts both lists fresh; a load-more page adds to the current
                // lists.
                if(!isLoadMore){
                    mSpLineList = new ArrayList<SpeLine>();
                    mPickingList = new ArrayList<Picking>();
                }
                // The Gson JsonArray is written back to text so that org.json can parse it element
                // by element.
                String respone = new Gson().toJson(result);

                try{
                    JSONArray array = new JSONArray(respone);
                    int count = array.length();
                    for (int i=0;i<count;i++){
                        JSONObject object = array.getJSONObject(i);
                        SpeLine mSpeLine = SpeLine.parseSpeLine(object);
                        // Copies province, city and area from the nested from and to objects into
                        // flat fields on the line.
                        mSpeLine.setFrom_sheng(mSpeLine.getFrom().getProvince());
                        mSpeLine.setFrom_shi(mSpeLine.getFrom().getCity());
                        mSpeLine.setFrom_xian(mSpeLine.getFrom().getArea());
                        mSpeLine.setTo_sheng(mSpeLine.getTo().getProvince());
                        mSpeLine.setTo_shi(mSpeLine.getTo().getCity());
                        mSpeLine.setTo_xian(mSpeLine.getTo().getArea());
                        // An empty Picking is added when "company" is missing or null, so index i
                        // of mPickingList always matches index i of mSpLineList.
                        Picking mPicking = new Picking();
                        if(!object.isNull("company")){
                            mPicking = Picking.parsePicking(object.getJSONObject("company"));
                            Area area = areaModule.getAreaById(mPicking.getArea());
                            // When the area id is not in the local database, getSheng is null and
                            // the place fields from parsePicking are kept.
                            if (area.getSheng()!=null){//数据库中有该ID,就有返回值,否则数据库为空,sheng必为空
                                mPicking.setSheng(area.getSheng());
                                mPicking.setShi(area.getShi());
                                mPicking.setXian(area.getXian());
                            }
                        }

                        mPickingList.add(mPicking);

                        mSpLineList.add(mSpeLine);
                        // Called inside the loop, so the presenter gets the whole growing lists
                        // again after each row.
                        mPresenter.setDataForCollection(mSpLineList,mPickingList);

                    }
                }catch (JSONException e) {
                    // A parse error stops the loop; rows parsed before it stay in both lists, and
                    // the main-thread update below still runs.
                    e.printStackTrace();
                }

                /*1、加载更多的状态
                 * 2、更新数据到主线程
                 * 3、显示数据中心
                 * 4、隐藏进度条*/
                isLoadMore = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        setAdapter();
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void Failed() {
                isLoadMore = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mRecyclerView!=null){
                            // The no-data hint appears only when no line has been loaded yet; rows
                            // already shown stay when a later page fails.
                            if(mSpLineList.size()==0){
                                showNoDataHint(flContent,"没有数据",null,null);

                            }

                            mRecyclerView.setViewBack();
                        }

                        dismissProgressDialog();
                    }
                });

            }
        });
    }

    /*
    * 设置专线数据适配器
    * */
    private void setAdapter() {
        // The adapter and all listeners are created only on the first call; later calls skip to
        // the data update at the end.
        if(mSpLineNewAdapter ==  null){
            //1.创建数据适配器
            mSpLineNewAdapter = new SpLineNewAdapter(this);
            //把数据集合传到适配器中
            mSpLineNewAdapter.setList(lineResponses);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mSpLineNewAdapter);
            // Pull-to-refresh sets pid to 1 and requests page 1. Because isLoadMore is false then,
            // the reply replaces lineResponses.
            mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener(){
                @Override
                public void onRefresh() {
                    mRecyclerView.setRefresh();
                    showProgressDialog();
                    pid = 1;
                    getPickingLineData(1);
                }
            });

            // Load-more sets isLoadMore before raising pid, so the reply to pid is appended.
            // onFailed lowers pid again if the page fails.
            mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    pid++;
                    showProgressDialog();
                    getPickingLineData(pid);
                }
            });

            mSpLineNewAdapter.setOnClickListener(new SpLineNewAdapter.onClickListener() {
                @Override
                public void onClick(String lineID, String lineCustID, String companyType, String phoneNumber, SpeLine.FromBean from, SpeLine.ToBean to, String isTransfer,boolean isLogisticsPark) {
                    Intent intent = new Intent(LogisticsLineOfCollectionActivity.this, SpeLineDetailNewActivity.class);
                    intent.putExtra("lineID",lineID);
                    intent.putExtra("lineCustID",lineCustID);

                    // Only the company type "配货信息部" opens the detail as type 2; every other value,
                    // empty included, opens it as type 1.
                    if (!TextUtilsWT.isEmpty(companyType)&&companyType.equals("配货信息部")){
                        intent.putExtra("lineType",2);//配货信息部
                    }else {
                        intent.putExtra("lineType",1);//物流公司
                    }

                    BDLocation location = app.getBdLocation();
                    if (location==null){//如果拿不到定位点
                        // Without a location fix, a new BDLocation stands in, and its default
                        // longitude and latitude are sent as text.
                        location = new BDLocation();
                    }
                    intent.putExtra("lng","" + location.getLongitude());//把当前位置点经纬度度传过去
                    intent.putExtra("lat","" + location.getLatitude());
                    // Uses REQUEST_CALL_PERMISSION as its request code, so onActivityResult
                    // reloads page 1 whenever the detail screen closes, whatever the result code.
                    startActivityForResult(intent,REQUEST_CALL_PERMISSION);
                }

                @Override
                public void callPhone(String phoneNumber, String lineCustID, String LineID, String lineSource, String isAuth, SpeLine.FromBean fromBean, SpeLine.ToBean toBean, String isTransfer,boolean isLogisticsPark) {
                    // Stored in the field first so that the dial after a permission grant uses
                    // this same number.
                    LogisticsLineOfCollectionActivity.this.phoneNumber = phoneNumber;

                    // 检查是否已经开启权限
                    if (PhoneUtils.checkPermissionCall(LogisticsLineOfCollectionActivity.this)) {
                        /*拔号*/
                        //点击电话拨打, 就是一次咨询操作
                        {
                            // A consultation record is sent only for a non-empty number. The reply
                            // is ignored, and dialing below happens either way.
                            if (!TextUtilsWT.isEmpty(LogisticsLineOfCollectionActivity.this.phoneNumber)) {
                                HashMap<String, String> map = new HashMap<>();

                                if (WTUserManager.INSTANCE.getCurrentUser() != null) { //如果已登陆,添加请求字段
                                    map.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
                                }


                                map.put("phone", "" + LogisticsLineOfCollectionActivity.this.phoneNumber);
                                if (TextUtilsWT.isEmpty(LogisticsLineOfCollectionActivity.this.phoneNumber)) { //如果电话为空
                                    showShortString("");

                                    return;
                                }
                                map.put("resourceID", LineID);
                                map.put("custID", lineCustID);
                                // Marks the record as resource type "3" with type "dataRecords"
                                // and source "Android"; LineID and lineCustID say which line was
                                // called.
                                map.put("resourceType", "3");
                                map.put("type","dataRecords");
                                map.put("source","Android");
                                collectionImpl.getCall(map, new ICollectionModule.CallRequest() {
                                    @Override
                                    public void Success(String successMsg) {
                                    }

                                    @Override
                                    public void Failed(String failedMsg) {

                                    }
                                });
                            }
                            // Dials the number passed in, right after the record request is sent
                            // and without waiting for its reply.
                            PhoneUtils.callPhone(LogisticsLineOfCollectionActivity.this, phoneNumber);
                        }
                    } else {
                        // 没有打开权限
                        ActivityCompat.requestPermissions(LogisticsLineOfCollectionActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                    }
                }
            });
        }
        //2.把数据集合传到适配器中
        if(lineResponses != null){
            // Only a non-null lineResponses reaches the adapter; a null list leaves the rows shown
            // before and shows the "已经加载全部" toast below instead.
            mRecyclerView.setViewBack();
            mSpLineNewAdapter.setList(lineResponses);
            //通知adapter有数据集变化
            mSpLineNewAdapter.notifyDataSetChanged();

        }else{
            Toast.makeText(LogisticsLineOfCollectionActivity.this, "已经加载全部", Toast.LENGTH_SHORT).show();
        }
    }

    //初始化控件
    private void initView() {
        // Both lists start empty here, so Failed and noData can call size() on them before any
        // data arrives.
        mSpLineList = new ArrayList<SpeLine>();
        mPickingList = new ArrayList<Picking>();

        flContent = (FrameLayout)getView(R.id.fl_logistics_line);
        tvTitle = (TextView)findViewById(R.id.tv_title);

        imBack = (ImageButton)findViewById(R.id.collection_logistics_im_back);
        mRecyclerView = (PullToOperateRecyclerView)findViewById(R.id.collection_logistics_rcy_speline);

        // The back button is the only view whose clicks go to this activity's onClick.
        imBack.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        // Built here, before the first request, so collectionImpl is never null when
        // getPickingLineData or the adapter listeners use it.
        collectionImpl = new CollectionImpl();

        collectionImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // netError and timeOut both dismiss the progress dialog and then show the same
                // one-button dialog on the main thread.
                dismissProgressDialog();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                dismissProgressDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        if(mSpLineList!=null){
                                // The list counts as empty only when both the parsed lists and
                                // lineResponses hold no rows; then an empty adapter and the
                                // "没有专线数据" hint are shown, otherwise the user is told everything
                                // is loaded.
                                if(mSpLineList.size()==0&&(lineResponses==null||lineResponses.size()==0)){
                                    mSpLineList.clear();
                                    mPickingList.clear();
                                    setAdapter();
                                    showNoDataHint(flContent,"没有专线数据",null,null);
                                }else{
                                    showShortString("已经加载全部");
                                }

                            }
                    }
                });

            }

            @Override
            public void timeOut() {
                dismissProgressDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The SearchFactoryView callbacks from here to showToWindow have empty bodies, so a presenter
     * call to any of them changes nothing on this screen.
     */
    @Override
    public void addData2Intent(SpeLine data, int which) {

    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void setLocationState(LatLng point) {

    }

    @Override
    public void notifyLocation(BDLocation location) {

    }

    @Override
    public void notifyRecyclerView(List<SpeLine> speLines) {

    }

    @Override
    public void addLogisticsOverLay(List<SpeLine> speLines, List<WebSite> webSites) {

    }

    @Override
    public void mapMoveTo(LatLng latlng) {

    }

    @Override
    public void addAllotOverLay(List<SpeLine> speLines, List<Picking> pickings) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setViewBack() {

    }

    @Override
    public void showLoadAll() {

    }

    @Override
    public void hideLoadAll() {

    }

    @Override
    public void notifyRefresh(List<SpeLine> speLines) {

    }

    @Override
    public void setListMoreNew(List<SeachLineResponse> lineList) {

    }

    @Override
    public void setFromArea(String fromArea) {

    }

    @Override
    public void setToArea(String toArea) {

    }

    @Override
    public void setMapFromID(String fromID) {

    }

    @Override
    public void setMapToID(String toID) {

    }

    @Override
    public void setMapLocation(BDLocation location) {

    }

    @Override
    public void setListNew(List<SeachLineResponse> lineList) {

    }

    @Override
    public void showNoDataHint() {

    }

    @Override
    public void showToWindow() {

    }

    /**
     * Handler built with no Looper argument, so it runs on the thread that creates the activity;
     * this is where the results of getPickingLineData reach the views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case GET_SPELINEDATA_SUCCCESS:
                    // On success the refresh or load-more state is ended first, then the current
                    // lineResponses are shown and the progress dialog is closed.
                    mRecyclerView.setViewBack();
                    setAdapter();
                    dismissProgressDialog();
                    break;

                // On failure lineResponses still holds the rows shown. When it is empty, the empty
                // adapter is set and the no-data hint is shown. Otherwise the shown rows stay and
                // the user is told why the request failed.
                case GET_SPELINEDATA_FAILED:
                    dismissProgressDialog();
                    mRecyclerView.setViewBack();

                    if (lineResponses.size()==0){
                        setAdapter();
                        showNoDataHint(flContent,"没有专线数据",null,null);
                    }else{
                        showShortString((String) msg.obj);
                    }

                    break;

            }

        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The back button only closes this screen; nothing is saved or sent.
            case R.id.collection_logistics_im_back:
                finish();

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Page 1 is asked for again because a line may have been removed from the saved list
            // on the detail screen. pid goes back to 1 so that later load-more pages count from
            // the start.
            case REQUEST_CALL_PERMISSION: //从专线详情返回后刷新列表
                pid = 1;
                getPickingLineData(1);
                showProgressDialog();

                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){//如果权限请求成功,就拔号
            case REQUEST_CALL_PERMISSION:
                // Once every requested permission is granted, the number saved in callPhone is
                // dialed. No consultation record is sent on this path.
                if (hasAllPermissionGranted(grantResults)) {
                    PhoneUtils.callPhone(LogisticsLineOfCollectionActivity.this, phoneNumber);
                }
                break;
        }
    }
}
