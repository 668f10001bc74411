/*
 * Lists the car sources the current user has collected, in pages fetched through CollectionImpl.
 * Each page is parsed from JSON into CarSourceSearch objects that replace or extend
 * carSourceSearches, depending on isLoadMore, and the adapter is rebuilt on the UI thread through
 * handler. Item taps open a detail screen whose result can drop the item from the list, and the
 * delivery button opens a publish screen with the item as JSON. Phone taps record the call with
 * the server and dial, asking for CALL_PHONE first when needed. pid, isLoadMore, mCurrentPosition,
 * phoneNum and itemCall are shared between these callbacks.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newPublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarSourceInfoNewRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车源收藏界面
 */

public class CarSourceOfCollectionActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imgBack;
    private FrameLayout flContent;
    private ArrayList<CarSourceSearch> carSourceSearches;
    private CollectionImpl collectionImpl;
    private CarSourceInfoNewRecyclerAdapter mAdapter;

    /**
     * Page number last requested, starting at 1. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pid = 1;
    private PullToOperateRecyclerView mRecyclerView;
    private Handler handler = new Handler();
    /**
     * Set only by the load-more listener and cleared after every response, so it decides whether
     * Success appends or replaces.
     */
    private boolean isLoadMore = false;//是否是上拉加载
    /**
     * Position of the item opened for detail; -1 means none, which blocks removal in
     * onActivityResult.
     */
    private int mCurrentPosition = -1;//点击项的position
    /**
     * Together with phoneNum, kept so the call can be replayed after the permission dialog
     * returns.
     */
    private CarSourceSearch itemCall;
    private String phoneNum = "";//打电话的电话号码
    private static final int REQUEST_CALL_PERMISSION = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_of_collection);
        initView();//初始化控件
        // The first page is requested before the list view is looked up. This works because
        // Success and Failed touch mRecyclerView only inside runnables posted to handler, which
        // run after onCreate returns.
        getCollectionCarSource(pid);
        setRecyclerView();
        setListener();
        // The dialog opened here is closed by whichever of Success or Failed answers.
        showProgressDialog();
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
    }
    /**
     * 初始化列表控件
     */
    private void setRecyclerView(){
        mRecyclerView = (PullToOperateRecyclerView)getView(R.id.collection_car_source_info_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Pull-to-refresh resets to page 1 with an empty list; isLoadMore is false here, so Success
     * replaces the list.
     */
    private void setRefresh() {
        carSourceSearches = new ArrayList<>();
        pid = 1;
        getCollectionCarSource(1);
    }

    /**
     * Called after every successful page, it builds a new adapter over the current list and
     * registers the item, delivery, call, refresh and load-more listeners again.
     */
    private void setAdapter() {
        mAdapter = new CarSourceInfoNewRecyclerAdapter(this,carSourceSearches);
        mAdapter.setOnItemClickListener(new CarSourceInfoNewRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarSourceSearch carSourceSearch, int potion) {
                mCurrentPosition = potion;
                Intent intent = new Intent(CarSourceOfCollectionActivity.this, CarSourceSearchListActivity.class);
                // The item is read back from the list by position, and the same position is kept
                // for onActivityResult, where request code 0 is matched.
                intent.putExtra("carSourceSearch", carSourceSearches.get(potion));
                startActivityForResult(intent, 0);
            }
        });
        mAdapter.setOnDeliveryButtonClickListener(new CarSourceInfoNewRecyclerAdapter.OnDeliveryButtonClickListener() {
            @Override
            public void onDeliveryButtonClick(CarSourceSearch mCarSourceSearch) {
                Intent commitGoodSource = new Intent(CarSourceOfCollectionActivity.this, newPublishGoodSourceForCarAndAllotActivity.class);
                Bundle bundle = new Bundle();
                // The publish screen gets the item serialized with Gson under the "CarSource" key,
                // while the detail screen gets it as a serializable extra.
                String json = new Gson().toJson(mCarSourceSearch);
                bundle.putString("CarSource", json);
                commitGoodSource.putExtras(bundle);
                CarSourceOfCollectionActivity.this.startActivity(commitGoodSource);
            }
        });
        mAdapter.setOnCallPhoneListener(new CarSourceInfoNewRecyclerAdapter.onCallPhoneListener() {
            @Override
            public void CallPhone(String phone, CarSourceSearch carSourceSearch) {
                phoneNum = phone;
                itemCall = carSourceSearch;
                // With permission the call goes ahead now; otherwise the answer arrives in
                // onRequestPermissionsResult with REQUEST_CALL_PERMISSION.
                if (PhoneUtils.checkPermissionCall(CarSourceOfCollectionActivity.this)) {
                    doCall(phone, itemCall);
                } else {
                    ActivityCompat.requestPermissions(CarSourceOfCollectionActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                setRefresh();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, e.g. from 2 to 3. Failed restores it to
                // 2, so the next pull asks for page 3 again.
                pid ++;
                showProgressDialog();
                isLoadMore = true;
                getCollectionCarSource(pid);
            }
        });
    }

    private void doCall(String phone, CarSourceSearch carSource) {
        // Empty numbers and the literal text "null" are skipped, so no record is posted and
        // nothing is dialed.
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            Map<String,String > maps = new HashMap<>();
            // The record names the dialed phone, the car line and its customer, and the current
            // user as the interviewee.
            int huiyuan_id = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            maps.put("phone","" + phone);
            if (TextUtilsWT.isEmpty(phone)) {
                return;
            }
            maps.put("resourceID","" + carSource.getChelineId());
            maps.put("custID","" + carSource.getCust_id());
            maps.put("interviewee","" +huiyuan_id);
            maps.put("resourceType","2");
            maps.put("type","dataRecords");
            maps.put("source","Android");
            HttpRequest.instance().sendPost("https://android.freightapp.example/addData.ashx", maps, CarSourceImpl.class, new StringCallBack() {
                @Override
                public void onError(int code, String errorMsg) {
                    LogUtils.LogEInfo("devtag", errorMsg);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.LogEInfo("devtag", response);
                }

                @Override
                public void onNetError(Exception e) {
                    LogUtils.LogEInfo("devtag", e.getMessage());
                }
            });
            // Dialing starts right after the record is posted, without waiting for its result,
            // whose outcome is only logged.
            PhoneUtils.callPhone(this, phone);
        }
    }

    /**
     * 初始化内容
     */
    private void initView() {
        imgBack = (ImageView) findViewById(R.id.collection_image_car_source_info_back);
        carSourceSearches = new ArrayList<>();
        flContent = (FrameLayout) getView(R.id.fl_car_source_of_collection);
        collectionImpl = new CollectionImpl();
        // Error callbacks from CollectionImpl do their UI work inside runnables posted to handler.
        // Net errors and timeouts show the same dismissable dialog.
        collectionImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {//网络错误
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog(
                                "提示",
                                "网络不给力，请检查网络",
                                "好的",
                                new SampleSingleButtonDialog.OnClickListener() {
                                    @Override
                                    public void click() {
                                        dismissDialog();
                                    }
                                }
                        );
                    }
                });
            }

            @Override
            public void noData() {//无数据
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When no data comes back, an empty list shows the no-data hint in
                        // flContent. A non-empty list means later pages ran out, so only a toast
                        // is shown.
                        mRecyclerView.setViewBack();
                        if(carSourceSearches != null){
                            if (0 == carSourceSearches.size()){
                                showNoDataHint(flContent,"没有车源数据",null,null);
                            }else {
                                showShortString("已经加载全部数据");
                            }
                        }
                    }
                });
            }

            @Override
            public void timeOut() {//代表访问超时
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog(
                                "提示",
                                "网络不给力，请检查网络",
                                "好的",
                                new SampleSingleButtonDialog.OnClickListener() {
                                    @Override
                                    public void click() {
                                        dismissDialog();
                                    }
                                }
                        );
                    }
                });
            }
        });
    }

    /**
     * 获取我的车源收藏列表
     */
    private void getCollectionCarSource(int page){
        collectionImpl.getCollectionListCarSource(String.valueOf(page), new ICollectionModule.OnGetCollectionListListener() {
            @Override
            public void Success(JsonArray carSourceSearchJsonArray) {
                // A fresh list is made unless this is a load-more. For example, page 1 with 10
                // items gives 10, then a load-more page 2 with 10 more gives 20.
                if (!isLoadMore){
                    carSourceSearches = new ArrayList<>();
                }
                Gson gson = new Gson();
                for (JsonElement je : carSourceSearchJsonArray){
                    CarSourceSearch carSourceSearch = gson.fromJson(je, CarSourceSearch.class);
                    carSourceSearches.add(carSourceSearch);
                }
                // Cleared before the UI update so the next refresh is not treated as an append.
                isLoadMore = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setAdapter rebinds the whole list each time, so appended pages show
                        // without a separate notify.
                        mRecyclerView.setViewBack();
                        setAdapter();
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void Failed() {
                // Only a failed load-more rolls back pid; a failed first page or refresh keeps it
                // at 1.
                if (isLoadMore) {
                    pid--;
                }
                isLoadMore = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.setViewBack();
                        }
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.collection_image_car_source_info_back://返回
                finish();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION://请求打电话权限
                // The call is replayed with the number and item saved by the call listener, and
                // only when every requested permission was granted.
                if (hasAllPermissionGranted(grantResults)) {
                    doCall(phoneNum, itemCall);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the detail request started from the item click; a result without data is
        // ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null){
            CarSourceSearch mCarSourceSearch = (CarSourceSearch) data.getSerializableExtra("carSourceSearch");
            if ((mCarSourceSearch != null)&&(mCurrentPosition != -1)){
                // When the detail screen returns a collection state of "0", the item at the saved
                // position is removed and the adapter refreshed. If the list is then empty, the
                // no-data hint is shown.
                if (mCarSourceSearch.getCollectionState().equals("0")){
                    carSourceSearches.remove(mCurrentPosition);
                    mAdapter.notifyDataSetChanged();
                    if (carSourceSearches.size() == 0){
                        showNoDataHint(flContent,"没有车源数据",null,null);
                    }
                }
            }
        }
    }
}
