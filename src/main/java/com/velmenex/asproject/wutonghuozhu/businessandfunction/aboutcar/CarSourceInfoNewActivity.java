/*
 * Shows a paged list of vehicle sources that the user filters by departure area, arrival area,
 * vehicle type and length/load, and switches between two list kinds with a radio group. Every
 * query goes through getScreenOutCarData, which reads the shared filter fields (fromId, toId,
 * chechang, bzaizhong, lzaizhong, carSourceTypeMode, carTypeMode, type). Its results are posted to
 * the main thread, where page 1 replaces carSourceSearches and later pages append to it. Voice
 * search sends recognized speech to a server and feeds the parsed departure and arrival back
 * through a Handler into the same area setters. Call buttons dial the listed phone, and for a
 * logged-in user they first post a call record to the server. onCreate must run initView before
 * the location check, because initView reads the intent extras that the check depends on.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarInfoPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarTypePopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ICarSourceInfo;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarSourceInfoNewRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SearceCarSourceAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener for the back, voice and four filter boxes, and its own
 * radio-group listener. Through ICarSourceInfo, the list's refresh and load-more gestures arrive
 * at getSelectOverData.
 */
public class CarSourceInfoNewActivity extends BaseActivity implements View.OnClickListener, ICarSourceInfo, RadioGroup.OnCheckedChangeListener {

    private PullToOperateRecyclerView mRecyclerView;
    private FrameLayout flContent;

    private RadioGroup rgSelection;

    private ImageView imgBack;
    private ImageView imgVoice;
    private CheckBox cbAreaFrom;
    private CheckBox cbAreaTo;
    private CheckBox cbCarType;
    private CheckBox cbCarInfo;

    private AreaPopUpWindow areaFromPopUpWindow;
    private AreaPopUpWindow areaToPopUpWindow;
    private CarTypePopWindow carTypePopUpWindow;
    private CarInfoPopWindow mCarInfoPopWindowWindow;

    /**
     * Both ids stay 0 until an area is chosen and are sent as strings, so an unset end is sent as
     * "0".
     */
    private int fromId;            //出发ID
    private int toId;             //到达ID
    private CarSourceImpl carSourceImpl;
    /**
     * Holds the rows shown by whichever adapter is active. Item clicks and onActivityResult index
     * into it, so positions must match the adapter's rows.
     */
    private ArrayList<CarSourceSearch> carSourceSearches = new ArrayList<>();
    /**
     * Serves every list type other than "1" (here "4"). Created on first use and reused after
     * that.
     */
    private CarSourceInfoNewRecyclerAdapter mAdapter;
    /**
     * Serves type "1" and is created on first use. Its row clicks pass "type"="chezhu" to the
     * detail screen.
     */
    private SearceCarSourceAdapter adapterCar;
    /**
     * pid is the 1-based page number of the last page loaded.
     */
    private int pid = 1;
    /**
     * Set to the value string chosen in the length/load popup.
     */
    private String carSourceTypeMode = "";    //车源类型搜索字段
    /**
     * Holds the display name chosen in the vehicle-type popup, not its value.
     */
    private String carTypeMode = "";          //车辆类型搜索字段

    /**
     * An empty string in any of these three fields means that field is not filtered.
     * initCarInfoFilter is the only place that sets them.
     */
    private String bzaizhong = "";      //载重上限
    private String lzaizhong = "";      //载重下限
    private String chechang = "";      //车长

    /**
     * Created while the activity is constructed on the main thread. Posting server callbacks here
     * runs their UI work on that thread.
     */
    private Handler mHandler = new Handler();


    /**
     * Item clicks on mAdapter open the detail screen only while this is false.
     */
    private boolean isLoading = false;
    private Iat iat;
    /**
     * Message codes for handler. The first two carry voice-search outcomes and the last two drive
     * the voice icon animation.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;
    /**
     * Remembers the position of the last row opened. -1 means no row has been opened.
     */
    private int mCurrentPosition = -1;
    /**
     * Set by a filter change and read once by noData to pick the "no match" hint, which resets it.
     */
    private boolean isSelectType = false;
    /**
     * Either "1" or "4", chosen by the radio group. It is sent as infoType and decides which
     * adapter is used.
     */
    private String type = "1";
    private static final int REQUEST_RECORD_AUDIO = 65;
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * phoneNum and itemCall keep the pending call while CALL_PHONE is requested, so
     * onRequestPermissionsResult can place it afterwards.
     */
    private String phoneNum = "";
    private CarSourceSearch itemCall;
    /**
     * Both areas come from the intent or from a voice result. withLocation says whether the intent
     * supplied them.
     */
    private Area beginLocation;
    private Area endLocation;
    private boolean withLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_info);
        // Shown before the first query. It is dismissed by the query callbacks or by onPause.
        showProgressDialog();
        setRecyclerView();
        setCarsourceImpl();
        // Starts the voice-icon loop. After 3 s the GIF plays for 3 s, then the static icon shows
        // for 30 s, and the cycle repeats.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        // initView must come before the withLocation check because it reads that flag and both
        // areas from the intent.
        initView();//初始化界面
        setListener();//设置监听
        if (withLocation) {
            // The arrival end is applied first so toId is already set when setAreaInfoFrom sends
            // the page-1 query.
            setToAreaInfo();
            setAreaInfoFrom(beginLocation);
        } else {
            // Without intent areas the departure comes from the device location, and no arrival is
            // set.
            setDefaultDeparture();
        }
    }

    /**
     * Applies the arrival only when the area exists and has a non-zero id; otherwise toId keeps
     * its previous value. The city label drops "市", so "杭州市" shows as "杭州".
     */
    private void setToAreaInfo() {
        if (endLocation != null && endLocation.getId() != 0) {
            toId = endLocation.getId();
            cbAreaTo.setText(TextUtils.isEmpty(endLocation.getShi()) ? "" : endLocation.getShi().replace("市", ""));
            cbAreaTo.setTextColor(getResources().getColor(R.color.home_333848));
        }
    }

    /**
     * Besides binding views, reads the intent extras "withLocation", "beginLocation" and
     * "endLocation" into fields.
     */
    private void initView() {
        withLocation = getIntent().getBooleanExtra("withLocation",false);
        beginLocation = (Area) getIntent().getSerializableExtra("beginLocation");
        endLocation = (Area) getIntent().getSerializableExtra("endLocation");

        rgSelection = findViewById(R.id.rg_selection);

        flContent = (FrameLayout) getView(R.id.fl_content);

        imgBack = (ImageView) findViewById(R.id.image_car_source_info_back);
        imgVoice = (ImageView) findViewById(R.id.img_voice);
        // These view ids do not follow the roles of their boxes: car_type is the departure box,
        // car_source_type the arrival box, car_length the vehicle-type box and car_load the
        // length/load box.
        cbAreaFrom = (CheckBox) findViewById(R.id.cb_car_source_info_car_type);
        cbAreaTo = (CheckBox) findViewById(R.id.cb_car_source_info_car_source_type);
        cbCarType = (CheckBox) findViewById(R.id.cb_car_source_info_car_length);
        cbCarInfo = (CheckBox) findViewById(R.id.cb_car_source_info_car_load);

        // Default labels. The area setters replace them when an area is applied.
        cbAreaFrom.setText("出发地");
        cbAreaTo.setText("到达地");
        cbCarType.setText("车辆类型");
        cbCarInfo.setText("车长载重");

    }

    @Override
    protected void onPause() {
        // The progress dialog is dismissed when the screen loses focus, so it does not outlive the
        // screen's visible time.
        super.onPause();
        dismissProgressDialog();
    }

    /**
     * Builds the data source for the current user and registers its error callbacks. Each callback
     * posts to mHandler, so the list and dialog changes run on the main thread whichever thread
     * reports the error.
     */
    private void setCarsourceImpl() {
        carSourceImpl = new CarSourceImpl(this, WTUserManager.INSTANCE.getCurrentUser());
        carSourceImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the pull-to-refresh or load-more state so the list can be pulled
                        // again.
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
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
                // Chooses among three outcomes. A filter change with pid still 1 shows the "no
                // match" hint and clears isSelectType. Otherwise a non-empty list means a later
                // page came back empty, which shows a "loaded all" toast; for example, 40 rows are
                // shown and the request for page 3 returns nothing. An empty list shows the
                // empty-route hint.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        if (isSelectType && pid == 1) {
                            showNoDataHint(null, "抱歉，没有找到符合条件的车源", null, null);
                            isSelectType = false;
                        } else {
                            if (carSourceSearches.size() != 0) {
                                showShortString("已经加载全部");
                            } else {
                                showNoDataHint(null, "没有该线路车源数据", null, null);

                            }
                        }
                    }
                });

            }

            @Override
            public void timeOut() {
                // A timeout is shown to the user the same way as a network error.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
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


    private void setListener() {
        imgBack.setOnClickListener(this);//返回
        imgVoice.setOnClickListener(this);//语音搜索
        cbAreaFrom.setOnClickListener(this);//出发地
        cbAreaTo.setOnClickListener(this);//到达地
        cbCarType.setOnClickListener(this);//车辆类型
        cbCarInfo.setOnClickListener(this); //车辆信息
        rgSelection.setOnCheckedChangeListener(this);
    }

    /**
     * Looks up the departure Area from the application's last location, first by province, city
     * and district. If that match has no province, it retries with province and city only. When
     * neither lookup gives an area with a province, fromId stays 0 and no query is sent from here.
     */
    private void setDefaultDeparture() {
        BDLocation bdLocation = ((MyApplication) getApplication()).getBdLocation();
        if (bdLocation != null) {
            Area area = new AreaImpl().selectAreaByPct(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
            if (area != null) {
                if (area.getSheng() != null) {
                    setAreaInfoFrom(area);
                } else {
                    Area areaByPc = new AreaImpl().selectAreaByPc(bdLocation.getProvince(), bdLocation.getCity());
                    if (areaByPc != null && areaByPc.getSheng() != null) {
                        setAreaInfoFrom(areaByPc);

                    }
                }
            }
        }
    }

    /**
     * A null area is skipped and sends no query. Otherwise the departure label and fromId are set,
     * and page 1 of the current type is loaded at once.
     */
    private void setAreaInfoFrom(Area area) {
        if (area != null) {
            cbAreaFrom.setText(TextUtils.isEmpty(area.getShi()) ? "" : area.getShi().replace("市", ""));
            cbAreaFrom.setTextColor(getResources().getColor(R.color.home_333848));
            fromId = area.getId();
            getScreenOutCarData(type, "1");
        }
    }

    /**
     * The parent argument is ignored and flContent is always used, which is why callers pass null.
     */
    @Override
    public void showNoDataHint(FrameLayout parent, String prompt, String btnText, BaseFragment.OnInternetErrClickListener onInternetErrClickListener) {
        super.showNoDataHint(flContent, prompt, btnText, onInternetErrClickListener);
    }

    /**
     * Returns true after opening the login screen, with "canBack" set, when there is no user or
     * the user is a null user. Returns false if someone is logged in.
     */
    public static boolean goLogin(Context context) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Wires mAdapter's callbacks. It is called only right after mAdapter is created, so each
     * listener is attached once.
     */
    private void setAdapter() {
        mAdapter.setOnItemClickListener(new CarSourceInfoNewRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarSourceSearch carSourceSearch, int position) {
                // The position is stored even when the click is ignored. onActivityResult uses it
                // to replace that row.
                mCurrentPosition = position;
                if (!isLoading) {
                    Intent intent = new Intent(CarSourceInfoNewActivity.this, CarSourceSearchListActivity.class);
                    intent.putExtra("carSourceSearch", carSourceSearches.get(position));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

            }
        });
        // The delivery button opens the goods-publishing screen filled from this vehicle source.
        mAdapter.setOnDeliveryButtonClickListener(new CarSourceInfoNewRecyclerAdapter.OnDeliveryButtonClickListener() {
            @Override
            public void onDeliveryButtonClick(CarSourceSearch carSourceSearch) {
                //按该车源发布货源
                publishGoodsClick(carSourceSearch);
            }
        });

        mAdapter.setOnCallPhoneListener(new CarSourceInfoNewRecyclerAdapter.onCallPhoneListener() {
            @Override
            public void CallPhone(String phone, CarSourceSearch itemCa) {
                // Stored first so the permission callback can place the same call after the user
                // answers.
                phoneNum = phone;
                itemCall = itemCa;
                if (PhoneUtils.checkPermissionCall(CarSourceInfoNewActivity.this)) {
                    doCall(phone, itemCa);
                } else {
                    ActivityCompat.requestPermissions(CarSourceInfoNewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }


        });
    }

    /**
     * Converts the row into a PublishGoodNewBean with lineType 0. It passes the bean as JSON in
     * the "PublishGoodInfo" extra rather than as a Serializable object.
     */
    private void publishGoodsClick(CarSourceSearch carSourceSearch) {
        Intent intentGood = new Intent();
        Bundle bundle = new Bundle();
        PublishGoodNewBean bean = new PublishGoodNewBean();
        PublishGoodNewBean newBean = bean.convertCarSourceSearch2PublishGoodNewBean(carSourceSearch, bean);
        newBean.lineType = 0;
        bundle.putString("PublishGoodInfo", new Gson().toJson(newBean));
        intentGood.putExtras(bundle);
        intentGood.setClass(this, PublishGoodNewActivity.class);
        startActivity(intentGood);
    }

    /**
     * Skips an empty phone or the literal text "null". Anonymous users dial straight away.
     * Logged-in users first post a call record (resource id, customer id, caller id, resourceType
     * "2"), then dial.
     */
    private void doCall(String phone, CarSourceSearch itemCa) {
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                PhoneUtils.callPhone(CarSourceInfoNewActivity.this,phone);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
                map.put("phone", phone + "");
                if (TextUtilsWT.isEmpty(phone)) {
                    return;
                }
                map.put("resourceID", itemCa.getChelineId() + "");
                map.put("custID", itemCa.getCust_id() + "");
                map.put("interviewee", userId + "");
                map.put("resourceType", "2");
                map.put("type", "dataRecords");
                map.put("source", "Android");
                String url = "https://api.freight.example/addData.ashx";
                // The record request is asynchronous and its outcome is only logged. Dialing below
                // does not wait for it and happens whether it succeeds or fails.
                HttpRequest.instance().sendPost(url, map, CarSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int statusCode, String httpStatusMsg) {
                        LogUtils.LogEInfo("CallRecord", httpStatusMsg);
                    }

                    @Override
                    public void onResponse(String data) {
                        LogUtils.LogEInfo("CallRecord", data);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        LogUtils.LogEInfo("CallRecord", e.getMessage());
                    }
                });
                PhoneUtils.callPhone(CarSourceInfoNewActivity.this,phone);
            }
        }
    }


    /**
     * Wires adapterCar's callbacks once, right after adapterCar is created. Unlike setAdapter, its
     * row click ignores isLoading.
     */
    private void setCarAdapter() {
        adapterCar.setOnItemClickListener(new SearceCarSourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarSourceSearch carSourceSearch, int position) {
                mCurrentPosition = position;
                Intent intent = new Intent(CarSourceInfoNewActivity.this, CarSourceSearchListActivity.class);
                intent.putExtra("carSourceSearch", carSourceSearches.get(position));
                intent.putExtra("position", position);
                intent.putExtra("type", "chezhu");
                startActivity(intent);

            }
        });
        adapterCar.setOnCallPhoneListener(new SearceCarSourceAdapter.onCallPhoneListener() {
            @Override
            public void CallPhone(String phone, CarSourceSearch itemCa) {
                phoneNum = phone;
                itemCall = itemCa;
                if (PhoneUtils.checkPermissionCall(CarSourceInfoNewActivity.this)) {
                    doCallCar(phone, itemCa);
                } else {
                    // The permission answer is handled in onRequestPermissionsResult, which places
                    // the pending call through doCall.
                    ActivityCompat.requestPermissions(CarSourceInfoNewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }

            }
        });
    }

    /**
     * Same call-record-then-dial flow as doCall. Used when the call permission is already granted
     * on the type "1" list.
     */
    private void doCallCar(String phone, CarSourceSearch itemCa) {
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                PhoneUtils.callPhone(CarSourceInfoNewActivity.this,phone);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
                map.put("phone", phone + "");
                if (TextUtilsWT.isEmpty(phone)) {
                    return;
                }
                map.put("resourceID", itemCa.getChelineId() + "");
                map.put("custID", itemCa.getCust_id() + "");
                map.put("interviewee", userId + "");
                map.put("resourceType", "2");
                map.put("type", "dataRecords");
                map.put("source", "Android");
                String url = "https://api.freight.example/addData.ashx";
                HttpRequest.instance().sendPost(url, map, CarSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int statusCode, String httpStatusMsg) {
                        LogUtils.LogEInfo("CallRecord", httpStatusMsg);
                    }

                    @Override
                    public void onResponse(String data) {
                        LogUtils.LogEInfo("CallRecord", data);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        LogUtils.LogEInfo("CallRecord", e.getMessage());
                    }
                });
                PhoneUtils.callPhone(CarSourceInfoNewActivity.this,phone);
            }
        }
    }


    /**
     * A pull-down marks the list as refreshing and reloads page 1. A pull-up asks for the page
     * after pid.
     */
    private void setRecyclerView() {
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.car_source_info_recyclerView);//车源
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                getSelectOverData("refresh");
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getSelectOverData("loadMore");
            }
        });
    }

    /**
     * Each popup is created on the first tap and reused on later taps. See initView for which box
     * each id belongs to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_car_source_info_back:
                finish();
                break;
            case R.id.img_voice:
                doVoice();
                break;
            case R.id.cb_car_source_info_car_type:
                if (areaFromPopUpWindow == null) {
                    initAreaFromPopWindow(v);
                }
                areaFromPopUpWindow.showPopWindow(v);

                break;
            case R.id.cb_car_source_info_car_source_type:
                if (areaToPopUpWindow == null) {
                    initAreaToPopWindow(v);
                }
                areaToPopUpWindow.showPopWindow(v);
                break;
            case R.id.cb_car_source_info_car_length:
                if (carTypePopUpWindow == null) {
                    initCarTypePopWindow();
                }
                carTypePopUpWindow.show(v);
                break;
            case R.id.cb_car_source_info_car_load:
                if (mCarInfoPopWindowWindow == null) {
                    initCarInfoFilter();
                }
                mCarInfoPopWindowWindow.show(v);
                break;
        }
    }


    /**
     * When recording is not yet allowed, this call only requests the permission and does not start
     * recognition.
     */
    public void doVoice() {
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(CarSourceInfoNewActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Runs on the main thread, handling voice-search outcomes and the voice icon's timed swaps.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBean bean = (VoiceBean) msg.obj;
                    // A response with an empty searchType is ignored.
                    if (!TextUtilsWT.isEmpty(bean.getSearchType())) {
                        Area beginLocation = new Area();
                        VoiceBean.PlaceBean.FromBean from = bean.getPlace().getFrom();
                        VoiceBean.PlaceBean.ToBean to = bean.getPlace().getTo();
                        // An end counts only when it is present and has a non-zero id. If neither
                        // end counts, the failure dialog is shown and the current filters stay
                        // unchanged.
                        boolean validFrom = from != null && from.getId() != 0;
                        boolean validTo = to != null && to.getId() != 0;
                        if (!validFrom && !validTo) {
                            if (iat != null)
                                iat.failedDialog();
                            return;
                        }
                        if (iat != null)
                            iat.disMissDialog();
                        if (validFrom) {
                            beginLocation.setId(from.getId());
                            beginLocation.setSheng(from.getProvince());
                            beginLocation.setShi(from.getCity());
                            beginLocation.setXian(from.getArea());
                            beginLocation.setLat("" + from.getLat());
                            beginLocation.setLng("" + from.getLng());
                        }
                        // When an end is not valid, its Area keeps its constructed values.
                        // setToAreaInfo then skips an arrival whose id is 0.
                        Area endLocation = new Area();
                        if (validTo) {
                            endLocation.setId(to.getId());
                            endLocation.setSheng(to.getProvince());
                            endLocation.setShi(to.getCity());
                            endLocation.setXian(to.getArea());
                            endLocation.setLat("" + to.getLat());
                            endLocation.setLng("" + to.getLng());
                        }
                        CarSourceInfoNewActivity.this.beginLocation = beginLocation;
                        CarSourceInfoNewActivity.this.endLocation = endLocation;
                        // The arrival is applied first so the query started by setAreaInfoFrom
                        // already carries the new toId. setAreaInfoFrom receives a non-null Area
                        // here, so it always sends a page-1 query.
                        setToAreaInfo();
                        setAreaInfoFrom(CarSourceInfoNewActivity.this.beginLocation);
                    }
                    break;
                case VOICE_FAILED:
                    if (iat != null)
                        iat.disMissDialog();
                    // Shows the failure text carried in msg.obj: a server status message, a fixed
                    // retry or network prompt, or the recognizer's message.
                    showShortString(TextUtilsWT.getString(msg.obj + ""));
                    break;
                case CHANGE_IMG_GIF:
                    // The destroyed-activity check stops the animation loop once the screen is
                    // gone, so Glide is not asked to load into a destroyed activity.
                    if (!ActivityUtils.isDestroy(CarSourceInfoNewActivity.this)) {
                        Glide.with(CarSourceInfoNewActivity.this).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    }

                    break;
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(CarSourceInfoNewActivity.this)) {
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        // The static icon stays for 30 s before the GIF plays again.
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    }
                    break;
            }
        }
    };

    /**
     * Iat is created once and reused. The result callback is set again on every call, so only the
     * latest search handles the result.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(this);
        }
        iat.iatDialog("");

        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String content) {
                // Empty recognized text sends no request.
                if (TextUtilsWT.isEmpty(content))
                    return;
                // The word 车源 is added to the spoken text, so "上海到杭州" is sent as "上海到杭州车源".
                String text = content + "车源";
                HashMap<String, String> map = new HashMap<>();
                map.put("text", TextUtilsWT.getString(text));
                map.put("type", "voiceSearch");
                HttpRequest.instance().sendPost("https://api.freight.example/ComServer.ashx", map, CarSourceInfoNewActivity.this, new StringCallBack() {
                    @Override
                    public void onError(int statusCode, String httpStatusMsg) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = httpStatusMsg;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String data) {
                        // JSON that cannot be parsed turns into a "请重试！" failure message instead
                        // of an exception.
                        try {
                            VoiceBean bean = new Gson().fromJson(data, VoiceBean.class);
                            Message msg = new Message();
                            msg.what = VOICE_SUCCESS;
                            msg.obj = bean;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            Message msg = new Message();
                            msg.what = VOICE_FAILED;
                            msg.obj = "请重试！";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = "请检查您的网络！";
                        handler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void failed(String data) {
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Turns the popup's length and load choice into filter fields, then runs a filter refresh. A
     * null length becomes "". For loads, "不限" or an empty load clears both bounds. "10–20" splits
     * on the en dash into lower "10" and upper "20". A single value such as "30吨以上" keeps its
     * first run of digits, "30", as the lower bound and clears the upper. Three or more parts
     * clear both.
     */
    void initCarInfoFilter() {
        mCarInfoPopWindowWindow = new CarInfoPopWindow(this);
        mCarInfoPopWindowWindow.setOnFilterListener(new CarInfoPopWindow.OnFilterListener() {
            @Override
            public void onFiltered(String chechang, String zaizhong, String name, String value) {
                CarSourceInfoNewActivity.this.chechang = chechang==null?"":chechang;
                if (!TextUtils.isEmpty(zaizhong)) {
                    String[] zC = zaizhong.split("–");

                    //不按载重搜索
                    if (zaizhong.equals("不限")) {
                        lzaizhong = "";
                        bzaizhong = "";
                    } else if (zC.length < 2) {
                        //只有一个数值，取其中的数字作为下限
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(zaizhong);
                        if (m.find()) {
                            lzaizhong = m.group();
                        } else {
                            lzaizhong = "";
                        }
                        bzaizhong = "";

                    } else if (zC.length == 2) {
                        //说明搜索的是一个载重区间
                        lzaizhong = zC[0];
                        bzaizhong = zC[1];
                    }else{
                        lzaizhong = "";
                        bzaizhong = "";
                    }
                }else {
                    lzaizhong = "";
                    bzaizhong = "";
                }
                carSourceTypeMode = value;
                // The button label joins the length with 米, the load with 吨 and the name,
                // separated by "/". An empty result falls back to "车长/载重".
                String info = GoodsSource.joinString("/", TextUtils.isEmpty(chechang) ? "" : chechang + "米", TextUtils.isEmpty(zaizhong) ? "" : zaizhong + "吨", name);
                if (TextUtils.isEmpty(info)) {
                    info = "车长/载重";
                }
                cbCarInfo.setText(info);
                cbCarInfo.setTextColor(getResources().getColor(R.color.home_333848));
                showProgressDialog();
                getSelectOverData("refresh2");
            }
        });
    }

    private void initAreaFromPopWindow(View anchor) {
        // Choosing an area sets fromId and runs a filter refresh from page 1.
        areaFromPopUpWindow = new AreaPopUpWindow(this, anchor, false);
        areaFromPopUpWindow.setSelectAreaListener(new AreaPopUpWindow.SelectAreaListener() {
            @Override
            public void selectAreaOk(Area area, View v) {
                cbAreaFrom.setText(TextUtils.isEmpty(area.getShi()) ? "" : area.getShi().replace("市", ""));
                cbAreaFrom.setTextColor(getResources().getColor(R.color.home_333848));
                fromId = area.getId();
                showProgressDialog();
                getSelectOverData("refresh2");
            }
        });
    }

    private void initAreaToPopWindow(View anchor) {
        // Same as the departure popup, but the chosen area sets toId.
        areaToPopUpWindow = new AreaPopUpWindow(this, anchor, true);
        areaToPopUpWindow.setSelectAreaListener(new AreaPopUpWindow.SelectAreaListener() {
            @Override
            public void selectAreaOk(Area area, View v) {
                cbAreaTo.setText(TextUtils.isEmpty(area.getShi()) ? "" : area.getShi().replace("市", ""));
                cbAreaTo.setTextColor(getResources().getColor(R.color.home_333848));
                toId = area.getId();
                showProgressDialog();
                getSelectOverData("refresh2");
            }
        });
    }

    private void initCarTypePopWindow() {
        carTypePopUpWindow = new CarTypePopWindow(this);
        carTypePopUpWindow.setOnCarTypeClicked(new CarTypePopWindow.OnCarTypeClicked() {
            @Override
            public void onCarTypeChecked(String name, String value) {
                cbCarType.setText(name);
                cbCarType.setTextColor(getResources().getColor(R.color.home_333848));
                carTypeMode = name;
                // The query starts before the dialog is shown, but its callbacks are posted to
                // mHandler and run later. The dismissal therefore still comes after the dialog is
                // shown.
                getSelectOverData("refresh2");
                showProgressDialog();
            }
        });
    }

    //获取车源信息
    public void getScreenOutCarData(final String infoType, final String page) {
        // Sends the current filter fields with infoType and page. A null list in the success
        // callback is ignored. Otherwise pid becomes the page just loaded. Type "1" results go to
        // adapterCar and all other types to mAdapter. Page 1 replaces the list and reattaches its
        // adapter, which swaps adapters when the type has changed. Later pages are appended.
        carSourceImpl.FindCarSourceFromServer(infoType, String.valueOf(fromId), String.valueOf(toId), page, chechang, bzaizhong, lzaizhong, carSourceTypeMode, carTypeMode, new CarSourceImpl.OnFindCarSourceListener() {
            @Override
            public void onFindCarSourceListenerSuccess(final ArrayList<CarSourceSearch> carSourceSearchess) {
                if (carSourceSearchess != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If page "3" arrives, pid becomes 3 and the next load-more asks for
                            // "4".
                            pid = Integer.parseInt(page);
                            if (infoType.equals("1")) {
                                if (page.equals("1")) {
                                    carSourceSearches.clear();
                                    carSourceSearches = carSourceSearchess;

                                    if (adapterCar != null) {
                                        mRecyclerView.setAdapter(adapterCar);
                                        adapterCar.setNewData(carSourceSearches);
                                    } else {
                                        adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                        setCarAdapter();
                                        mRecyclerView.setAdapter(adapterCar);
                                        adapterCar.setNewData(carSourceSearches);

                                    }
                                    dismissPullToRefresh();
                                } else if (carSourceSearches != null) {
                                    carSourceSearches.addAll(carSourceSearchess);
                                    if (adapterCar != null) {
                                        adapterCar.setNewData(carSourceSearches);
                                    } else {
                                        adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                        setCarAdapter();
                                        mRecyclerView.setAdapter(adapterCar);
                                    }
                                }
                            } else {
                                if (page.equals("1")) {
                                    carSourceSearches.clear();
                                    carSourceSearches = carSourceSearchess;

                                    if (mAdapter != null) {
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.setNewData(carSourceSearches);
                                    } else {
                                        mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                        setAdapter();
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.setNewData(carSourceSearches);

                                    }
                                    dismissPullToRefresh();
                                } else if (carSourceSearches != null) {
                                    carSourceSearches.addAll(carSourceSearchess);
                                    if (mAdapter != null) {
                                        mAdapter.setNewData(carSourceSearches);
                                    } else {
                                        mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                        setAdapter();
                                        mRecyclerView.setAdapter(mAdapter);
                                    }
                                }
                            }
                            // Removes any empty-result hint left by an earlier noData.
                            dismissNoDataHint();
                            dismissProgressDialog();
                        }
                    });
            }

            @Override
            public void onFindCarSourceListenerFailed(String errorString) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (infoType.equals("1")) {
                            if (page.equals("1")) {
                                carSourceSearches.clear();
                                if (adapterCar != null) {
                                    mRecyclerView.setAdapter(adapterCar);
                                    adapterCar.setNewData(carSourceSearches);
                                } else {
                                    adapterCar = new SearceCarSourceAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                    setCarAdapter();
                                    mRecyclerView.setAdapter(adapterCar);
                                    adapterCar.setNewData(carSourceSearches);
                                }

                            }
                        } else {
                            if (page.equals("1")) {
                                carSourceSearches.clear();
                                if (mAdapter != null) {
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setNewData(carSourceSearches);
                                } else {
                                    mAdapter = new CarSourceInfoNewRecyclerAdapter(CarSourceInfoNewActivity.this, carSourceSearches);
                                    setAdapter();
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setNewData(carSourceSearches);
                                }

                            }
                        }

                        dismissPullToRefresh();
                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    //网络请求返回后收起刷新状态
    private void dismissPullToRefresh() {
        // Sets the list back from its refreshing or loading state once a request has finished.
        mRecyclerView.setViewBack();
    }

    //根据刷新动作重新获取车源
    @Override
    public void getSelectOverData(String action) {
        // "refresh2" is a filter change, so it also sets isSelectType so that an empty result
        // reports "no match". "refresh" is a plain pull-down, and "loadMore" requests the page
        // after pid; pid advances only when that page arrives. Any other action string does nothing.
        if (action.equals("refresh2")) {//执行了条件筛选下拉刷新
            pid = 1;
            isSelectType = true;
            getScreenOutCarData(type, "1");
        }
        if (action.equals("refresh")) {//执行了下拉刷新
            pid = 1;
            getScreenOutCarData(type, "1");
        }
        if (action.equals("loadMore")) {//执行了上拉加载更多
            getScreenOutCarData(type, String.valueOf(pid + 1));
            // Only load-more shows the progress dialog. A pull-down relies on the list's own
            // refresh indicator.
            showProgressDialog();
        }
    }

    /**
     * On result code OK with request code 0, the returned carSourceSearch replaces the row at
     * mCurrentPosition, keeping the list's size and order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 0 && resultCode == Activity.RESULT_OK) {
            CarSourceSearch carSearch = (CarSourceSearch) data.getSerializableExtra("carSourceSearch");
            if (carSearch != null) {
                if (mCurrentPosition != -1) {
                    carSourceSearches.remove(mCurrentPosition);
                    carSourceSearches.add(mCurrentPosition, carSearch);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_type_1:
                pid = 1;
                showProgressDialog();
                type = "1";
                getScreenOutCarData(type, "1");
                break;
            case R.id.rb_type_2:
                pid = 1;
                showProgressDialog();
                type = "4";
                getScreenOutCarData(type, "1");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            doCall(phoneNum, itemCall);
        }
    }
}
