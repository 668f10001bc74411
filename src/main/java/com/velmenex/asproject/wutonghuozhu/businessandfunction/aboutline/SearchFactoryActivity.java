/*
 * Shows freight lines between an origin and a destination area, either as a paged list or as
 * coloured markers on a Baidu map, and lets the user open details, publish goods or place a call.
 * The list is loaded through factoryNewPresenter and the map through mPresenter, and every area
 * change is pushed to both presenters. Only the visible mode reloads at once; the hidden mode is
 * flagged and reloads when the user switches to it. Voice search results and the animated mic icon
 * reach the UI as messages on a Handler. onCreate runs initView before initData, and the first
 * data load is posted until cbMap has been laid out.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmenex.android.view.SelectAreaPopupWindow;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodSourceForCompanySpeLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newPublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NavigationView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.SearchFactoryNewPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.SearchFactoryPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SearchFactoryView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpLineNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpLineRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DedicatedRecordRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFactoryActivity extends WTBaseActivity<SearchFactoryView, SearchFactoryPresenter> implements SearchFactoryView, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code checked in onActivityResult, where a returned "speline" extra replaces the list
     * entry at mCurrentPositon and updates the collection state of mSpeLine.
     */
    public static final int REQUEST_CODE = 3;
    /**
     * 专线数据集合
     */
    private List<SpeLine> mSpLineList;
    /**
     * 是否是第一次进入，如果是第一次则不刷新
     */
    private boolean isFirst = true;
    /**
     * Container of the list mode; onCheckedChanged always gives it the opposite visibility to
     * mMapView.
     */
    private LinearLayout mLinearLayout;
    //语音匹配开始
    /**
     * 语音服务后台返回
     */
    private static final int VOICE_SUCCESS = 101;
    /**
     * Message code for any voice failure; msg.obj carries the text shown in the toast.
     */
    private static final int VOICE_FAILED = 102;
    private ImageView imgVoice;
    /**
     * Permission request code for RECORD_AUDIO, answered in onRequestPermissionsResult, which
     * starts recognition when the permission is granted.
     */
    private static final int REQUEST_RECORD_AUDIO = 65;

    /**
     * These two codes ping-pong through the handler: the GIF shows for 3 s, then the PNG shows for
     * 10 * 3000 = 30000 ms, then the GIF again, and so on until the activity is destroyed.
     */
    private static final int CHANGE_IMG_GIF = 103;//切换为gif图
    private static final int CHANGE_IMG_PNG = 104;//切换为png图

    //语音匹配结束

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Zoom-to-13 update, applied in initView and again in refreshRange so that every new search
     * starts in zoom bucket 1.
     */
    private MapStatusUpdate zoom;
    /**
     * Marker for the current location, built by notifyLocation or setLocationState and added as
     * the first overlay of every logistics or allot marker pass.
     */
    private OverlayOptions options;
    private BitmapDescriptor mDescriptor;
    private BitmapDescriptor blueDescriptor;
    private BitmapDescriptor greenDescriptor;
    private BitmapDescriptor redDescriptor;
    private BitmapDescriptor allotDescriptor;
    /**
     * Zoom bucket (1 to 3) whose map data was last drawn; the overlay methods set it to zoomvalue,
     * and onMapStatusChangeFinish requests data only when the new bucket differs from it.
     */
    private int currentZoomValue;
    /**
     * Zoom bucket derived from the latest finished map gesture: 1 for zoom 13 or more, 2 for zoom
     * 12, 3 for zoom 11 or less.
     */
    private int zoomvalue;
    private ImageButton imBack;
    private CheckBox cbMap;
    private PullToOperateRecyclerView mRecyclerView;
    //首页传入
    private Area BeginLocation;
    private Area EndLocation;

    /**
     * Set from the "withLocation" extra; when true, the first load uses BeginLocation and
     * EndLocation instead of the device location.
     */
    private boolean withLocation; //是否拥有起止位置
    /**
     * True while the list is shown; area changes reload the list when it is true and the map when
     * it is false.
     */
    private boolean isListOpen;
    private TextView tvTitle;
    private SpLineRecyclerAdapter mSpLineRecyclerAdapter;
    private View viewInfo;
    /**
     * mWebsite, mPicking and mSpeLine hold the data of the last tapped marker; the info window
     * button lambdas read these fields when they are clicked, not when they are created.
     */
    private WebSite mWebsite;
    private Picking mPicking;
    private SpeLine mSpeLine;
    private FrameLayout flRv;

    //13物流专线  15配货专线
    private int showWhat;
    private Button btLookDetail;
    private Button btPublishNow;
    /**
     * Adapter position of the last clicked list item, or -1 when none; onActivityResult replaces
     * the entry only when it is set.
     */
    private int mCurrentPositon = -1;

    private CheckBox cbFrom;
    private CheckBox cbTo;
    /**
     * Both popups are created lazily on first use by initFromWindow or initToWindow and then
     * reused.
     */
    private SelectAreaPopupWindow fromWindow;
    private SelectAreaPopupWindow toWindow;
    /**
     * Adapter of the paged list filled by setListNew and setListMoreNew; it is created in
     * initData, so onResume must not run notifyDataSetChanged before then, which the isFirst check
     * ensures.
     */
    private SpLineNewAdapter mSpLineNewAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * network and recognition callbacks hand their results here and every UI update runs on that
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    // A null result or one without a search type is dropped silently; the
                    // recognition dialog is not dismissed in this case.
                    if(voiceBean == null || TextUtilsWT.isEmpty(voiceBean.getSearchType())){
                        return;
                    }
                    // The "unknown" type produces a toast and returns before any area changes.
                    if(voiceBean.getSearchType().equals("unknown")){
                        showShortString("未识别出您要查找的内容");
                        return;
                    }
                    Area fromArea = new Area();
                    VoiceBean.PlaceBean.FromBean from = voiceBean.getPlace().getFrom();
                    VoiceBean.PlaceBean.ToBean to = voiceBean.getPlace().getTo();

                    // A place with id 0 counts as absent, so a response with two zero ids ends in
                    // iat.failedDialog and changes nothing.
                    boolean hasFrom = from != null && from.getId() != 0;
                    boolean hasTo = to != null && to.getId() != 0;

                    if(!hasFrom && !hasTo){
                        if(iat != null){
                            iat.failedDialog();
                        }
                        return;
                    }

                    if(iat != null){
                        iat.disMissDialog();
                    }

                    // A recognised origin is copied into a new Area, shown on cbFrom, and sent as
                    // an id string to both presenters; the map presenter also receives the full
                    // Area through SelectFromArea.
                    if(hasFrom){
                        fromArea.setId(from.getId());
                        fromArea.setSheng(from.getProvince());
                        fromArea.setShi(from.getCity());
                        fromArea.setXian(from.getArea());
                        fromArea.setLat(from.getLat() + "");
                        fromArea.setLng(from.getLng() + "");
                        refreshListAreaChange = true;
                        cbFrom.setText(AreaUtils.dealWithLocation(fromArea));
                        cbFrom.setTextColor(getResources().getColor(R.color.home_333848));
                        factoryNewPresenter.setFromArea(fromArea.getId() + "");
                        mPresenter.setFromArea(fromArea.getId() + "");
                        mPresenter.SelectFromArea(fromArea);
                    }else {
                        // Without a recognised origin, the location held by factoryNewPresenter is
                        // used instead, but only when its id is non-zero; otherwise the previous
                        // origin stays. This branch shows the city only.
                        fromArea = factoryNewPresenter.getLocation();
                        if(fromArea != null && fromArea.getId() != 0){
                            refreshListAreaChange = true;
                            cbFrom.setText(fromArea.getShi());
                            cbFrom.setTextColor(getResources().getColor(R.color.home_333848));
                            factoryNewPresenter.setFromArea(fromArea.getId() + "");
                            mPresenter.setFromArea(fromArea.getId() + "");
                            mPresenter.SelectFromArea(fromArea);
                        }
                    }

                    Area toArea = new Area();

                    // A recognised destination also replaces the toArea field, so later reads of
                    // toArea see the voice result.
                    if(hasTo) {
                        toArea.setId(to.getId());
                        toArea.setSheng(to.getProvince());
                        toArea.setShi(to.getCity());
                        toArea.setXian(to.getArea());
                        toArea.setLat(to.getLat() + "");
                        toArea.setLng(to.getLng() + "");

                        SearchFactoryActivity.this.toArea = toArea;
                        cbTo.setText(AreaUtils.dealWithLocation(SearchFactoryActivity.this.toArea));
                        cbTo.setTextColor(getResources().getColor(R.color.home_333848));

                        mPresenter.setToArea(toArea.getId() + "");
                        factoryNewPresenter.setToArea(toArea.getId() + "");
                    }else {
                        // Without a destination, the field is reset to an empty Area, the hint
                        // text returns in grey, and both presenters receive "0" as the destination
                        // id.
                        SearchFactoryActivity.this.toArea = new Area();
                        cbTo.setText("到达地");
                        cbTo.setTextColor(getResources().getColor(R.color.home_7e7e88));
                        mPresenter.setToArea("0");
                        factoryNewPresenter.setToArea("0");
                    }
                    refreshListAreaChange = true;
                    // refreshRange resets the zoom buckets and map zoom before any reload, so the
                    // reloaded map data starts from bucket 1.
                    refreshRange();
                    // List mode reloads the list now and marks the map as stale; map mode clears
                    // all overlays and reloads the map. The list is refreshed when the user next
                    // shows it, because refreshListAreaChange was set above.
                    if (isListOpen) {
                        //只有在列表状态下才会对列表操作
                        showProgressDialog();
                        factoryNewPresenter.reFreshListData(lineType);
                        //并且状态修改在地图时刷新列表
                        refreshMapAreaChange = true;
                    } else {
                        mBaiduMap.clear();
                        mPresenter.reFreshMapData();
                    }
                    break;
                case VOICE_FAILED:
                    if(iat != null){
                        iat.disMissDialog();
                    }
                    // The message object is turned into a string before the toast; a null obj
                    // becomes the text "null" through string concatenation before
                    // TextUtilsWT.getString sees it.
                    showShortString(TextUtilsWT.getString(msg.obj+""));
                    break;
                case CHANGE_IMG_GIF:
                    // Delayed messages are still delivered after the activity is destroyed; this
                    // check stops both the Glide load and the rescheduling, which ends the icon
                    // loop.
                    if(!ActivityUtils.isDestroy(SearchFactoryActivity.this)){
                        Glide.with(SearchFactoryActivity.this).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG , 3 * 1000);
                    }
                    break;
                case CHANGE_IMG_PNG:
                    if(!ActivityUtils.isDestroy(SearchFactoryActivity.this)){
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF , 10 * 3000);
                    }
                    break;
            }
        }
    };
    /**
     * Destination chosen in the toWindow popup or by voice; an empty Area means no destination.
     */
    private Area toArea;
    /**
     * Speech recogniser, created on the first getVoice call and reused afterwards; the handler
     * checks for null because voice results may come back before it exists.
     */
    private Iat iat;
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Number from the last callPhone, kept so that the CALL_PHONE permission result can dial it.
     */
    private String phoneNumber = "";
    private ICollectionModule collectionModule;
    //当前列表类型
    private String lineType = "";
    /**
     * True while the last page was full (10 items); only then does scrolling trigger
     * loadMoreListData.
     */
    private boolean hasMore = true;
    /**
     * Last visible position at which an early load fired; comparing it against the current
     * position keeps repeated scroll events at the same position from loading twice.
     */
    private int loadPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData wires listeners onto the views that it looks
        // up.
        setContentView(View.inflate(this, R.layout.activity_search_factory, null));
        initView();
        // Starts the mic icon loop with the PNG shown for the first 3 s.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF , 3 * 1000);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate and is skipped; on later returns, the list adapter
        // is redrawn so that changes made on other screens become visible.
        if (isFirst) {
            isFirst = false;
        } else {
            mSpLineNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected SearchFactoryPresenter createPresenter() {
        return new SearchFactoryPresenter(this, this);
    }

    /**
     * Replaces the data of an existing old-style adapter; when there is none, or the list is null,
     * notifyRecyclerView builds the adapter instead.
     */
    @Override
    public void notifyRefresh(List<SpeLine> speLineList) {
        if (speLineList != null && mSpLineRecyclerAdapter != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSpLineList.clear();
            mSpLineList.addAll(speLineList);
            mSpLineRecyclerAdapter.setSpeLineList(speLineList);
            mSpLineRecyclerAdapter.notifyDataSetChanged();
        } else {
            notifyRecyclerView(speLineList);
        }

    }

    @Override
    public void setListNew(List<SeachLineResponse> lineResponses) {
        LogUtils.LogEInfo("zhefu_data_list" , "setListNew() == " + (lineResponses == null ? 0 : lineResponses.size()));
        if(lineResponses != null && lineResponses.size() > 0){
            mRecyclerView.setVisibility(View.VISIBLE);
            if(lineResponses.size() < 10){
                hasMore = false;
                mSpLineNewAdapter.showAll(true);
            }else {
                hasMore = true;
                mSpLineNewAdapter.showAll(false);
            }
            mSpLineNewAdapter.setList(lineResponses);
            mRecyclerView.scrollToPosition(0);
        }else {
            hasMore = false;
            mRecyclerView.setVisibility(View.GONE);
            showNoDataHint();
        }
    }

    @Override
    public void setListMoreNew(List<SeachLineResponse> lineResponses) {
        LogUtils.LogEInfo("zhefu_data_list" , "setListMoreNew() == " + (lineResponses == null ? 0 : lineResponses.size()));
        if(lineResponses != null) {
            List<SeachLineResponse> currentList = mSpLineNewAdapter.getLineResponses();
            currentList.addAll(lineResponses);
            if(lineResponses.size() < 10){
                hasMore = false;
                mSpLineNewAdapter.showAll(true);
            }else {
                hasMore = true;
                mSpLineNewAdapter.showAll(false);
            }
            mSpLineNewAdapter.setList(currentList);
        }
    }

    @Override
    public void setMapFromID(String fromID) {
        mPresenter.setFromArea(fromID);
    }

    @Override
    public void setMapToID(String toID) {
        mPresenter.setToArea(toID);
    }

    @Override
    public void setMapLocation(BDLocation bdLocation) {
        mPresenter.setBdLocation(bdLocation);
    }

    @Override
    public void showLoadAll() {
        mSpLineNewAdapter.showAll(true);
    }

    @Override
    public void hideLoadAll() {
        mSpLineNewAdapter.showAll(false);
    }

    @Override
    public void setLocationState(LatLng latLng) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        options = new MarkerOptions().position(latLng).icon(mDescriptor);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void notifyRecyclerView(final List<SpeLine> speLineList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mSpLineRecyclerAdapter == null) {
            mSpLineList.clear();
            mSpLineList.addAll(speLineList);
            mSpLineRecyclerAdapter = new SpLineRecyclerAdapter(this, mSpLineList, showWhat);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mSpLineRecyclerAdapter);
            mRecyclerView.setOnRefreshListener(() -> {
                mRecyclerView.setRefresh();
                factoryNewPresenter.reFreshListData(lineType);
            });
            mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    factoryNewPresenter.loadMoreListData(lineType);
                }
            });

        } else {
            mSpLineList.clear();
            mSpLineList.addAll(speLineList);
            mSpLineRecyclerAdapter.setSpeLineList(mSpLineList);
            mSpLineRecyclerAdapter.notifyDataSetChanged();
        }
        // Item and publish listeners are attached again on every call; both remember the position
        // so that onActivityResult can replace the right entry.
        mSpLineRecyclerAdapter.setOnItemClickListener((view, position, type) -> {
            mCurrentPositon = position;
            mPresenter.jumpActivity(position);
        });
        mSpLineRecyclerAdapter.setOnPublishGoodClickListener((view, position) -> {
            //跳转发货
            mCurrentPositon = position;
            mPresenter.jumpToPublishGood(position);
        });
    }

    @Override
    public void toPublishGood(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setViewBack() {
        mRecyclerView.setViewBack();
    }

    /**
     * Looks up all views and prepares the map: scale control on, zoom buttons off, start zoom 13.
     * The marker icons are created once here, and one info window view is inflated here and reused
     * for every marker tap.
     */
    private void initView() {
        mLinearLayout = (LinearLayout) getView(R.id.ll_search_speline);

        imBack = (ImageButton) getView(R.id.im_back);
        imgVoice = (ImageView) getView(R.id.img_voice);
        imgVoice.setOnClickListener(this);

        tvTitle = (TextView) getView(R.id.tv_title);
        cbMap = (CheckBox) getView(R.id.cb_factory_list);
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.rcy_speline);
        cbFrom = (CheckBox) getView(R.id.cb_search_factory_list_from);
        cbTo = (CheckBox) getView(R.id.cb_search_factory_list_to);

        mMapView = (MapView) getView(R.id.mapView_line);
        mMapView.showScaleControl(true);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        zoom = MapStatusUpdateFactory.zoomTo(13f);
        mBaiduMap.setMapStatus(zoom);
        mDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        blueDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.blue);
        greenDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.green);
        redDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.red);
        allotDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_allot);

        viewInfo = View.inflate(this, R.layout.info_window_website, null);
        btLookDetail = (Button) viewInfo.findViewById(R.id.bt_infowin_to);
        btPublishNow = (Button) viewInfo.findViewById(R.id.bt_infowin_detail);
        flRv = (FrameLayout) getView(R.id.fl_rv);
    }

    /**
     * The launching intent must carry extras; getExtras() returns null when it has none, and the
     * first getSerializable call would then throw.
     */
    private void initData() {
        Bundle bundleFromHome = getIntent().getExtras();
        BeginLocation = (Area) bundleFromHome.getSerializable("beginLocation");
        EndLocation = (Area) bundleFromHome.getSerializable("endLocation");
        withLocation = bundleFromHome.getBoolean("withLocation", false);
        collectionModule = new CollectionImpl();

        // The list presenter is created here, before the cbMap.post below, so that
        // showNavigationNew can use it.
        factoryNewPresenter = new SearchFactoryNewPresenter(this, this);

        // Start and end areas from the home screen reach the map presenter only when withLocation
        // is true and the area id is non-zero.
        if (withLocation && EndLocation != null && EndLocation.getId() != 0) {
            mPresenter.setToArea(EndLocation.getId() + "");
        }

        if (withLocation && BeginLocation != null && BeginLocation.getId() != 0) {
            mPresenter.setFromArea(BeginLocation.getId() + "");
            mPresenter.SelectFromArea(BeginLocation);
        }

        // 13 selects one line category and 15 the other, each with its own title and lineType; the
        // same codes later choose the statistic labels, the detail lineType and the guide overlay.
        showWhat = bundleFromHome.getInt("show_what");
        if (showWhat == 13) {
            setTitle("物流专线");
            lineType = "物流公司";
        }

        if (showWhat == 15) {
            setTitle("配货专线");
            lineType = "整车配货";
        }
        mPresenter.parseIntent(getIntent());
        // Bucket 1 matches the starting zoom of 13, so the first finished gesture at that zoom
        // requests no data.
        currentZoomValue = 1;
        isListOpen = true;
        mSpLineList = new ArrayList<>();
        imBack.setOnClickListener(this);
        cbMap.setOnCheckedChangeListener(this);
        cbMap.setOnClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        cbFrom.setOnClickListener(this);
        cbTo.setOnClickListener(this);
        //点击地图时隐藏信息窗
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        // Posting to cbMap defers the guide and the first load until after layout, so
        // getLocationInWindow in showNavigationNew returns real coordinates.
        cbMap.post(() -> showNavigationNew());
        mSpLineNewAdapter = new SpLineNewAdapter(this);
        // The current user must exist here; getCurrentUser() is dereferenced without a null check.
        mSpLineNewAdapter.setMyId(WTUserManager.INSTANCE.getCurrentUser().userId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads the next page early while scrolling, either when the last item is fully visible or
        // when exactly minLeftItemCount items remain below the last fully visible one.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int minLeftItemCount = 5;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = layoutManager.getItemCount();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    LogUtils.LogEInfo("zhefu_data_list" , "smart load hasMore = " + hasMore + " itemCount = " + itemCount + " lastPosition = " + lastPosition);
                    // 滑到最后一个item，或剩余minLeftItemCount个item时加载数据
                    if (hasMore && loadPosition != lastPosition) {
                        // Example with 20 items and minLeftItemCount 5: reaching position 15
                        // records loadPosition 15 and loads; reaching position 19, the last one,
                        // loads through this branch, which does not record loadPosition.
                        if(lastPosition == layoutManager.getItemCount() - 1){
                            LogUtils.LogEInfo("zhefu_data_list" , "smart load hasMore final");
                            onLoadMore();
                        }else {
                            if (itemCount - minLeftItemCount == lastPosition) {
                                loadPosition = lastPosition;
                                LogUtils.LogEInfo("zhefu_data_list" , "smart load hasMore load");
                                onLoadMore();
                            }
                        }
                    }
                }
            }

            private void onLoadMore() {
                factoryNewPresenter.loadMoreListData(lineType);
            }
        });
        // Pull-to-refresh reloads the first page of the same category through the list presenter.
        mRecyclerView.setOnRefreshListener(() -> {
            mRecyclerView.setRefresh();
            factoryNewPresenter.reFreshListData(lineType);
        });
        // Statistic labels chosen by lineType: x names the page, y the call action, z the
        // whole-row click; they stay empty when lineType is empty, and they are copied to finals
        // for the anonymous listener.
        String x = "", y = "", z = "";
        if(TextUtilsWT.isNotEmpty(lineType)){
            if("物流公司".equals(lineType)) {
                x = "物流专线";
                y = "拨打电话";
                z = "物流专线整栏";
            }else {
                x = "整车配货";
                y = "拨打电话";
                z = "整车配货整栏";
            }
        }

        String finalX = x;
        String finalY = y;
        String finalZ = z;
        mSpLineNewAdapter.setOnClickListener(new SpLineNewAdapter.onClickListener() {
            @Override
            public void onClick(String resourseId, String custId, String resourseType, String from, SpeLine.FromBean fromBean, SpeLine.ToBean toBean, String lineNatureload, boolean isSupreme) {
                // A row click records a statistic and opens the detail screen with lineType "2"
                // for category 13 and "3" otherwise; a missing presenter location is sent as 0,0.
                DedicatedRecordRequest.sendRecordRequest(SearchFactoryActivity.this, finalX, finalZ, resourseId, custId, "专线详情", fromBean, toBean, finalX);
                Intent intent = new Intent(SearchFactoryActivity.this, SpeLineDetailNewActivity.class);
                intent.putExtra("lineID", resourseId);
                intent.putExtra("lineCustID", custId);
                intent.putExtra("fromPage", "List");
                intent.putExtra("lineType", showWhat == 13 ? "2" : "3");
                intent.putExtra("px", lineNatureload);
                intent.putExtra("isClick", isSupreme);
                LatLng latLng = factoryNewPresenter.getLatLng();
                if (latLng == null) {
                    latLng = new LatLng(0, 0);
                }
                intent.putExtra("lng", "" + latLng.longitude);
                intent.putExtra("lat", "" + latLng.latitude);
                startActivity(intent);
            }

            @Override
            public void callPhone(String phoneNumber, String custId, String resourseId, String resourseType, String providerName, SpeLine.FromBean fromBean, SpeLine.ToBean toBean, String lineNatureload, boolean isSupreme) {
                // With call permission granted, a non-empty number is first charged and recorded,
                // then dialled. Without permission, a request is made and
                // onRequestPermissionsResult dials, but that path neither charges nor records.
                DedicatedRecordRequest.sendRecordRequest(SearchFactoryActivity.this, finalX, finalY, resourseId, custId, "拨打电话", fromBean, toBean, finalX);
                SearchFactoryActivity.this.phoneNumber = phoneNumber;
                if(PhoneUtils.checkPermissionCall(SearchFactoryActivity.this)){
                    if(!TextUtilsWT.isEmpty(SearchFactoryActivity.this.phoneNumber)){
                        payForCallPhone(resourseId, custId, lineNatureload, isSupreme);
                        recordPhone(resourseId, custId, resourseType);
                    }
                    PhoneUtils.callPhone(SearchFactoryActivity.this, phoneNumber);
                }else {
                    ActivityCompat.requestPermissions(SearchFactoryActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        mRecyclerView.setAdapter(mSpLineNewAdapter);
    }

    /**
     * lineId must be numeric and custId numeric or empty, since both go through Integer.parseInt.
     * A charge request is sent only for supreme lines, with type "2" for category 13 and "3"
     * otherwise; both callbacks do nothing.
     */
    private void payForCallPhone(String lineId, String custId, String px, boolean isSupreme){
        SpeLine speLine = new SpeLine();
        speLine.setLineId(Integer.parseInt(lineId));
        collectionModule = new CollectionImpl();
        if (!TextUtilsWT.isEmpty(custId)) {
            speLine.setCust_id(Integer.parseInt(custId));
        }
        if (isSupreme) {
            SpeLineImpl speLineModel = new SpeLineImpl(getApplicationContext());
            speLineModel.requestCharge(showWhat == 13 ? "2" : "3", px, speLine, true, new SpeLineModule.RequestChargeListener() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Builds the call-record request: the current user id when logged in, the stored number, the
     * ids, a fixed resourceType "3" and a uri chosen by the resource type.
     */
    private void recordPhone(String specialId, String custID, String type) {
        // 获取id，电话号码，记录类型
        HashMap<String, String> params = new HashMap<>();
        if (WTUserManager.INSTANCE.getCurrentUser() != null) {
            params.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        }
        params.put("phone", "" + phoneNumber);
        // An empty number stops the request before it is sent.
        if (TextUtilsWT.isEmpty(phoneNumber)) {
            showShortString("");
            return;
        }
        params.put("resourceID", specialId);
        params.put("custID", custID);
        params.put("resourceType", "3");
        params.put("type", "dataRecords");
        if(!TextUtilsWT.isEmpty(type) && type.equals("配货信息部")){
            params.put("uri", "phxxb_line_list_huozhu_android");
        }else{
            params.put("uri", "logic_line_list_huozhu_android");
        }
        params.put("source", "Android");

        collectionModule.getCall(params, new ICollectionModule.CallRequest() {
            @Override
            public void Success(String text) {

            }

            @Override
            public void Failed(String errMsg) {
            }
        });
    }

    /**
     * Shows the origin text from the presenter in the dark "selected" colour.
     */
    @Override
    public void setFromArea(String area) {
        cbFrom.setText(area);
        cbFrom.setTextColor(getResources().getColor(R.color.home_333848));
    }

    @Override
    public void setToArea(String area) {
        // Empty text is ignored; text longer than 2 characters is passed through
        // AreaUtils.formatAreaInfo, and shorter text is shown as it is.
        if(TextUtilsWT.isEmpty(area))
            return;
        if(area.length() > 2){
            cbTo.setText(AreaUtils.formatAreaInfo(area));
        }else {
            cbTo.setText(area);
        }
        cbTo.setTextColor(getResources().getColor(R.color.home_333848));
    }

    @Override
    public void notifyLocation(BDLocation bdLocation) {
        // Centres the map on the located position and builds the location marker, which is drawn
        // on the next overlay pass.
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //当前位置标记
        options = new MarkerOptions().position(latLng).icon(mDescriptor);

    }

    @Override
    public void onLocationFailed() {
        // The screen closes when no location can be obtained.
        showShortString(getResources().getString(R.string.location_failed));
        finish();
    }

    @Override
    public void addLogisticsOverLay(List<SpeLine> speLineList, List<WebSite> websiteList) {
        if (websiteList == null)
            return;
        mBaiduMap.addOverlay(options);
        int size = websiteList.size();
        for (int i = 0; i < size; i++) {
            WebSite webSite = websiteList.get(i);
            SpeLine speLine = speLineList.get(i);
            MarkerOptions mOverlayOptions = null;
            // 将webSite及SpeLine一同通过Bundle传递
            Bundle bundle = new Bundle();
            // show_what 13 in the marker bundle tells onMarkerClick to read a WebSite and use the
            // website info window.
            bundle.putInt("show_what", 13);
            bundle.putSerializable("website", webSite);
            bundle.putSerializable("speline", speLine);
            if (webSite.getColorType() == 1) {

                mOverlayOptions = new MarkerOptions().icon(blueDescriptor).position(new LatLng(Double.parseDouble(webSite.getLat()), Double.parseDouble(webSite.getLng()))).extraInfo(bundle);
            } else if (webSite.getColorType() == 2) {
                mOverlayOptions = new MarkerOptions().icon(redDescriptor).position(new LatLng(Double.parseDouble(webSite.getLat()), Double.parseDouble(webSite.getLng()))).extraInfo(bundle);
            } else if (webSite.getColorType() == 3) {
                mOverlayOptions = new MarkerOptions().icon(greenDescriptor).position(new LatLng(Double.parseDouble(webSite.getLat()), Double.parseDouble(webSite.getLng()))).extraInfo(bundle);
            }
            mBaiduMap.addOverlay(mOverlayOptions);
        }
        // Marks the current bucket as drawn so that later gestures in the same bucket request
        // nothing.
        currentZoomValue = zoomvalue;
    }

    /**
     * Same as the logistics pass, but the markers carry Picking data with show_what 15, and a
     * marker position is built only when both lat and lng are non-empty.
     */
    @Override
    public void addAllotOverLay(List<SpeLine> speLineList, List<Picking> pickingList) {
        if (pickingList == null)
            return;
        mBaiduMap.addOverlay(options);
        int size = pickingList.size();
        for (int i = 0; i < size; i++) {
            Picking picking = pickingList.get(i);
            SpeLine speLine = speLineList.get(i);
            MarkerOptions mOverlayOptions = null;
            // 将picking及SpeLine一同通过Bundle传递
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", 15);
            bundle.putSerializable("picking", picking);
            bundle.putSerializable("speline", speLine);
            if (!TextUtils.isEmpty(picking.getLat()) && !TextUtils.isEmpty(picking.getLng())) {

                mOverlayOptions = new MarkerOptions().icon(allotDescriptor).position(new LatLng(Double.parseDouble(picking.getLat()), Double.parseDouble(picking.getLng()))).extraInfo(bundle);
            }
            mBaiduMap.addOverlay(mOverlayOptions);
        }
        currentZoomValue = zoomvalue;
    }


    //地图上次记录的缩放级别
    float oldMapStatus;
    /**
     * One flag per zoom bucket; a bucket can trigger a request only while its flag is true, and
     * only refreshRange sets all three back to true.
     */
    private boolean isMapChangeLegal_1 = true;
    private boolean isMapChangeLegal_2 = true;
    private boolean isMapChangeLegal_3 = true;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Pans that keep the same zoom are ignored; oldMapStatus starts at 0, so the first
        // finished gesture always passes.
        if (oldMapStatus == mapStatus.zoom)
            return;
        oldMapStatus = mapStatus.zoom;
        // Example: zoom 12.7 truncates to 12, which gives bucket 2 and clears its flag; with
        // currentZoomValue 1 the data for bucket 2 is requested. Going back to 13 afterwards
        // matches no branch while flag 1 is false, so zoomvalue stays 2 and nothing is requested.
        int zoom = (int) mBaiduMap.getMapStatus().zoom;
        if (zoom >= 13 && isMapChangeLegal_1) {
            zoomvalue = 1;
            isMapChangeLegal_1 = false;
        } else if (zoom == 12 && isMapChangeLegal_2) {
            isMapChangeLegal_2 = false;
            zoomvalue = 2;
        } else if (zoom <= 11 && isMapChangeLegal_3) {
            isMapChangeLegal_3 = false;
            zoomvalue = 3;
        }
        if (!isMapChangeLegal_1 && zoomvalue == 1 && zoomvalue != currentZoomValue) {
            mPresenter.getDataFormServer(zoomvalue);
        }
        if (!isMapChangeLegal_2 && zoomvalue == 2 && zoomvalue != currentZoomValue) {
            mPresenter.getDataFormServer(zoomvalue);
        }
        if (!isMapChangeLegal_3 && zoomvalue == 3 && zoomvalue != currentZoomValue) {
            mPresenter.getDataFormServer(zoomvalue);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without extra info, such as the location marker, show nothing; returning true
        // consumes every marker click either way.
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            mBaiduMap.hideInfoWindow();
            if (extraInfo.getInt("show_what") == 13) {
                mWebsite = (WebSite) extraInfo.getSerializable("website");
                mSpeLine = (SpeLine) extraInfo.getSerializable("speline");
                // The shared viewInfo is refilled from the tapped marker and shown 47 pixels above
                // the point, as an InfoWindow offset of -47.
                initInfoWindow(mSpeLine, mWebsite);
                LatLng ll = new LatLng(Double.parseDouble(mWebsite.getLat()), Double.parseDouble(mWebsite.getLng()));
                InfoWindow mInfoWindow = new InfoWindow(viewInfo, ll, -47);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Button listeners are bound again on each tap; they read mSpeLine when clicked,
                // so they always act on the last tapped marker.
                btLookDetail.setOnClickListener((view) -> {
                    Intent intent = new Intent(this, SpeLineDetailNewActivity.class);
                    String lineID = "";
                    if (mSpeLine != null) {
                        lineID = mSpeLine.getLineId() + "";
                        intent.putExtra("lineType", 1);
                        DedicatedRecordRequest.sendRecordRequest(this, "物流专线", "专线地图" , mSpeLine.getLineId() + "", mSpeLine.getCust_id() + "", "专线详情", mSpeLine.getFrom(), mSpeLine.getTo(), "物流专线点击");
                    }
                    intent.putExtra("lineID", lineID);
                    LatLng latLng = factoryNewPresenter.getLatLng();
                    if (latLng == null) {
                        latLng = new LatLng(0, 0);
                    }
                    intent.putExtra("lng", "" + latLng.longitude);
                    intent.putExtra("lat", "" + latLng.latitude);
                    startActivity(intent);
                });
                btPublishNow.setOnClickListener((view) -> {
                    if(mSpeLine != null){
                        DedicatedRecordRequest.sendRecordRequest(this, "物流专线", "专线地图" , mSpeLine.getLineId() + "", mSpeLine.getCust_id() + "", "在线发货", mSpeLine.getFrom(), mSpeLine.getTo(), "物流专线点击");
                    }
                    publishGoodsClick(1, mSpeLine);
                });
            }
            if (extraInfo.getInt("show_what") == 15) {
                mPicking = (Picking) extraInfo.getSerializable("picking");
                mSpeLine = (SpeLine) extraInfo.getSerializable("speline");
                initAll2Window(mSpeLine, mPicking);
                LatLng ll = new LatLng(Double.parseDouble(mPicking.getLat()), Double.parseDouble(mPicking.getLng()));
                InfoWindow mInfoWindow = new InfoWindow(viewInfo, ll, -47);
                mBaiduMap.showInfoWindow(mInfoWindow);

                btLookDetail.setOnClickListener((view) -> {
                    Intent intent = new Intent(this, SpeLineDetailNewActivity.class);
                    String lineID = "";
                    if (mPicking != null) {
                        // getPickingKind() must be non-null here; it is compared with equals
                        // without a check.
                        if (mPicking.getPickingKind().equals("配货信息部")) {
                            lineID = mSpeLine.getLineId() + "";
                            intent.putExtra("lineType", 2);
                        } else {
                            lineID = mSpeLine.getLineId() + "";
                            intent.putExtra("lineType", 1);
                        }
                    }

                    // Whenever a line is present, its id and lineType 2 overwrite what the picking
                    // branch chose, and a statistic is recorded.
                    if (mSpeLine != null) {
                        lineID = mSpeLine.getLineId() + "";
                        intent.putExtra("lineType", 2);//配货信息部,不管怎样，走配货专线
                        DedicatedRecordRequest.sendRecordRequest(this, "整车配货", "专线地图" , mSpeLine.getLineId() + "", mSpeLine.getCust_id() + "", "专线详情", mSpeLine.getFrom(), mSpeLine.getTo(), "整车配货点击");
                    }
                    intent.putExtra("lineID", lineID);
                    LatLng latLng = factoryNewPresenter.getLatLng();
                    if (latLng == null) {
                        latLng = new LatLng(0, 0);
                    }
                    intent.putExtra("lng", "" + latLng.longitude);
                    intent.putExtra("lat", "" + latLng.latitude);
                    startActivity(intent);
                });
                btPublishNow.setOnClickListener((view) -> {
                    // This local lineType hides the field: 0 for the information-office kind, 1
                    // otherwise, and forced to 1 when a line is present.
                    int lineType = mPicking != null && mPicking.getPickingKind().equals("配货信息部") ? 0 : 1;
                    if(mSpeLine != null){
                        lineType = 1;//有专线信息时走配货专线
                        DedicatedRecordRequest.sendRecordRequest(this, "整车配货", "专线地图" , mSpeLine.getLineId() + "", mSpeLine.getCust_id() + "", "在线发货", mSpeLine.getFrom(), mSpeLine.getTo(), "整车配货点击");
                    }
                    publishGoodsClick(lineType, mSpeLine);
                });
            }
        }
        return true;
    }

    /**
     * Turns the line into a PublishGoodNewBean, sets its lineType, and passes it as JSON under
     * "PublishGoodInfo" to the publish screen.
     */
    private void publishGoodsClick(int type, SpeLine speLine) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        PublishGoodNewBean publishGoodSourceBean = new PublishGoodNewBean();
        publishGoodSourceBean = publishGoodSourceBean.convertSpeLine2PublishGoodNewBean(speLine, publishGoodSourceBean);
        publishGoodSourceBean.lineType = type;
        bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodSourceBean));
        intent.putExtras(bundle);
        intent.setClass(this, PublishGoodNewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE with RESULT_OK and data are used; the collection state
        // goes to the current marker line, and the whole line replaces the list entry.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                SpeLine speLine = (SpeLine) data.getSerializableExtra("speline");
                if (speLine != null && mSpeLine != null) {
                    mSpeLine.setCollectionState(speLine.getCollectionState());
                }
                // This replaces the entry in mSpLineList, the list behind the old-style adapter;
                // no redraw is triggered here.
                if (speLine != null && mCurrentPositon != -1) {
                    mSpLineList.remove(mCurrentPositon);
                    mSpLineList.add(mCurrentPositon, speLine);
                }
            }
        }
    }

    /**
     * Fills the shared info window from a picking marker; a null picking returns early, and the
     * window then keeps the texts of the previous marker.
     */
    private void initAll2Window(SpeLine speLine, Picking picking) {
        if (picking == null)
            return;
        TextView tvWindowFrom = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_from);
        TextView tvWindowTo = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_to);
        TextView tvWindowWeight = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_weight);
        TextView tvWindowRate = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_rate);
        TextView tvWindowTime = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_time);
        TextView tvWindowLight = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_light);
        TextView tvWindowMin = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_min);
        TextView tvWindowYear = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_year);//年会员
        TextView tvWindowVipF = (TextView) viewInfo.findViewById(R.id.tv_info_vip_f);
        TextView tvWindowYearUnit = (TextView) viewInfo.findViewById(R.id.tv_info_year_unit);
        ImageView ivWindowVip = (ImageView) viewInfo.findViewById(R.id.iv_info_vip);
        TextView tvWeightUnit = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_weight_unit);//重货单位
        TextView tvLightUnit = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_light_unit);//轻货单位
        TextView tvTimeBar = (TextView) viewInfo.findViewById(R.id.tv_time_bar);//|
        TextView tvLowerPrice = (TextView) viewInfo.findViewById(R.id.tv_lower_price);//最低价
        TextView tvPingLv = (TextView) viewInfo.findViewById(R.id.tv_ping_lv);

        TextView tvWindowName = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_name);
        TextView tvWindowAddress = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_address);

        Button btLookDetail = (Button) viewInfo.findViewById(R.id.bt_infowin_to);
        btLookDetail.setOnClickListener((click) -> {
            showShortString("查看详情");
        });
        Button btPublishNow = (Button) viewInfo.findViewById(R.id.bt_infowin_detail);
        btPublishNow.setOnClickListener((click) -> {
            if (showWhat == 15) {
                // 整车配货立即发货
                Intent intent = new Intent(SearchFactoryActivity.this, newPublishGoodSourceForCarAndAllotActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("speline", new Gson().toJson(speLine));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                //物流专线立即发货
                Intent intentGood = new Intent(getApplication(), PublishGoodSourceForCompanySpeLineActivity.class);
                Bundle bundleGood = new Bundle();
                bundleGood.putString("speline", new Gson().toJson(speLine));
                intentGood.putExtras(bundleGood);
                startActivity(intentGood);
            }
        });
        // A null name leaves the previous text, while an empty name shows the "no information"
        // placeholder; the address below follows the same rule.
        if (picking.getPickingName() != null) {
            if(!picking.getPickingName().equals(""))
                tvWindowName.setText(picking.getPickingName());
            else
                tvWindowName.setText("暂无信息");
        }

        if (picking.getAddress() != null) {
            if(!picking.getAddress().equals(""))
                tvWindowAddress.setText(picking.getAddress());
            else
                tvWindowAddress.setText("暂无信息");
        }

        tvWindowFrom.setText(AreaUtils.formatArea(speLine, true, true));
        tvWindowTo.setText(AreaUtils.formatArea(speLine, true, false));

        // Frequency shows as days plus count, for example "2天3次" for 2 and 3. A non-zero day value
        // with empty times leaves the rate views as the previous marker left them.
        if (speLine.getFachepinlv() == null || "0".equals(speLine.getFachepinlv())) {
            tvWindowRate.setVisibility(View.GONE);
            tvPingLv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(speLine.getFrequency_times())) {
            tvWindowRate.setText(speLine.getFachepinlv() + "天" + speLine.getFrequency_times() + "次");
            tvWindowRate.setVisibility(View.VISIBLE);
            tvPingLv.setVisibility(View.VISIBLE);
        }

        // Transit time is hidden when it is null, "0" or empty. Type "0" adds hours, "1" days and
        // "2" the many-days suffix; any other type shows the views but keeps the old text.
        if (speLine.getSpeline_time() == null || "0".equals(speLine.getSpeline_time()) || "".equals(speLine.getSpeline_time())) {
            tvWindowTime.setVisibility(View.GONE);
            tvTimeBar.setVisibility(View.GONE);//|单位
        } else {
            if (speLine.getSpeline_timetype() != null) {
                tvTimeBar.setVisibility(View.VISIBLE);
                tvWindowTime.setVisibility(View.VISIBLE);
                switch (speLine.getSpeline_timetype()) {
                    case "0":
                        tvWindowTime.setText(speLine.getSpeline_time() + "小时");
                        break;
                    case "1":
                        tvWindowTime.setText(speLine.getSpeline_time() + "天");
                        break;
                    case "2":
                        tvWindowTime.setText(speLine.getSpeline_time() + "多天");
                        break;
                }
            }
        }
        // The minimum price row appears only for a non-empty value other than "0", with the yuan
        // suffix added.
        if (TextUtils.isEmpty(speLine.getPriceMore())|| "0".equals(speLine.getPriceMore())) {
            tvWindowMin.setVisibility(View.GONE);
            tvLowerPrice.setVisibility(View.GONE);
        } else {//最低价
            tvWindowMin.setText(speLine.getPriceMore() + "元");
            tvWindowMin.setVisibility(View.VISIBLE);
            tvLowerPrice.setVisibility(View.VISIBLE);
        }

        // VIP views appear only when isvip is 1 and a year value exists; otherwise all four are
        // hidden.
        if (speLine.getIsvip() == 1 && !TextUtils.isEmpty(speLine.getWxtYear())) {
            tvWindowYear.setVisibility(View.VISIBLE);
            tvWindowYearUnit.setVisibility(View.VISIBLE);
            ivWindowVip.setVisibility(View.VISIBLE);
            tvWindowVipF.setVisibility(View.VISIBLE);
            tvWindowYear.setText(speLine.getWxtYear());
        } else {
            tvWindowYear.setVisibility(View.GONE);
            tvWindowYearUnit.setVisibility(View.GONE);
            ivWindowVip.setVisibility(View.GONE);
            tvWindowVipF.setVisibility(View.GONE);
        }

        // The literal string "null" counts as missing and leaves the row unchanged; "" or "0.00"
        // shows the negotiable text and hides the unit. Otherwise unit "0" means per kilogram and
        // "1" per ton.
        if (speLine.getZhyuanjia() != null && !speLine.getZhyuanjia().equals("null")) {
            if ("".equals(speLine.getZhyuanjia()) || "0.00".equals(speLine.getZhyuanjia())) {
                tvWindowWeight.setText("面议      ");
                tvWeightUnit.setVisibility(View.GONE);
            } else {
                tvWeightUnit.setVisibility(View.VISIBLE);
                if ("0".equals(speLine.getYjdanwei())) {
                    tvWeightUnit.setText("元/公斤");
                } else if ("1".equals(speLine.getYjdanwei())) {
                    tvWeightUnit.setText("元/吨");
                }
                tvWindowWeight.setText(speLine.getZhyuanjia());
            }
        }


        // The light-goods price follows the same rules, but its unit text is never changed, only
        // shown or hidden.
        if (speLine.getQhyuanjia() != null && !speLine.getQhyuanjia().equals("null")) {
            if ("".equals(speLine.getQhyuanjia()) || "0.00".equals(speLine.getQhyuanjia())) {
                tvWindowLight.setText("面议      ");
                tvLightUnit.setVisibility(View.GONE);
            } else {
                tvWindowLight.setText(speLine.getQhyuanjia());
                tvLightUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the same shared info window for a website marker, taking the name from the company
     * field; a null website returns early and leaves the previous content.
     */
    private void initInfoWindow(SpeLine speLine, WebSite webSite) {
        if (webSite == null)
            return;
        TextView tvWindowFrom = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_from);
        TextView tvWindowTo = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_to);
        TextView tvWindowWeight = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_weight);
        TextView tvWindowRate = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_rate);
        TextView tvWindowTime = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_time);
        TextView tvWindowLight = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_light);
        TextView tvWindowMin = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_min);
        TextView tvWindowYear = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_year);//年会员
        TextView tvWindowVipF = (TextView) viewInfo.findViewById(R.id.tv_info_vip_f);
        TextView tvWindowYearUnit = (TextView) viewInfo.findViewById(R.id.tv_info_year_unit);
        ImageView ivWindowVip = (ImageView) viewInfo.findViewById(R.id.iv_info_vip);
        TextView tvPingLv = (TextView) viewInfo.findViewById(R.id.tv_ping_lv);
        TextView tvTimeBar = (TextView) viewInfo.findViewById(R.id.tv_time_bar);//|
        TextView tvWeightUnit = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_weight_unit);//重货单位
        TextView tvLightUnit = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_light_unit);//轻货单位
        TextView tvLowerPrice = (TextView) viewInfo.findViewById(R.id.tv_lower_price);//最低价

        TextView tvWindowName = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_name);
        TextView tvWindowAddress = (TextView) viewInfo.findViewById(R.id.tv_info_window_website_address);
        if (webSite.getCompany() != null) {
            if(!webSite.getCompany().equals(""))
                tvWindowName.setText(webSite.getCompany());
            else
                tvWindowName.setText("暂无信息");
        }
        if(webSite.getAddress() != null){
            if(!webSite.getAddress().equals(""))
                tvWindowAddress.setText(webSite.getAddress());
            else
                tvWindowAddress.setText("暂无信息");
        }

        tvWindowFrom.setText(AreaUtils.formatArea(speLine, true, true));
        tvWindowTo.setText(AreaUtils.formatArea(speLine, true, false));

        if (speLine.getFachepinlv() == null || "0".equals(speLine.getFachepinlv())) {
            tvWindowRate.setVisibility(View.GONE);
            tvPingLv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(speLine.getFrequency_times())) {
            tvWindowRate.setText(speLine.getFachepinlv() + "天" + speLine.getFrequency_times() + "次");
            tvWindowRate.setVisibility(View.VISIBLE);
            tvPingLv.setVisibility(View.VISIBLE);
        }

        if (speLine.getSpeline_time() == null || "0".equals(speLine.getSpeline_time()) || "".equals(speLine.getSpeline_time())) {
            tvWindowTime.setVisibility(View.GONE);
            tvTimeBar.setVisibility(View.GONE);
        } else {
            if (speLine.getSpeline_timetype() != null) {
                tvTimeBar.setVisibility(View.VISIBLE);
                tvWindowTime.setVisibility(View.VISIBLE);
                switch (speLine.getSpeline_timetype()) {
                    case "0":
                        tvWindowTime.setText(speLine.getSpeline_time() + "小时");
                        break;
                    case "1":
                        tvWindowTime.setText(speLine.getSpeline_time() + "天");
                        break;
                    case "2":
                        tvWindowTime.setText(speLine.getSpeline_time() + "多天");
                        break;
                }
            }
        }
        if (TextUtils.isEmpty(speLine.getPriceMore())|| "0".equals(speLine.getPriceMore())) {
            tvWindowMin.setVisibility(View.GONE);
            tvLowerPrice.setVisibility(View.GONE);
        } else {//最低价
            tvWindowMin.setText(speLine.getPriceMore() + "元");
            tvWindowMin.setVisibility(View.VISIBLE);
            tvLowerPrice.setVisibility(View.VISIBLE);
        }

        if (speLine.getIsvip() == 1 && !TextUtils.isEmpty(speLine.getWxtYear())) {
            tvWindowYear.setVisibility(View.VISIBLE);
            tvWindowYearUnit.setVisibility(View.VISIBLE);
            ivWindowVip.setVisibility(View.VISIBLE);
            tvWindowVipF.setVisibility(View.VISIBLE);
            tvWindowYear.setText(speLine.getWxtYear());
        } else {
            tvWindowYear.setVisibility(View.GONE);
            tvWindowYearUnit.setVisibility(View.GONE);
            ivWindowVip.setVisibility(View.GONE);
            tvWindowVipF.setVisibility(View.GONE);
        }

        if (speLine.getZhyuanjia() != null && !speLine.getZhyuanjia().equals("null")) {
            if ("".equals(speLine.getZhyuanjia()) || "0.00".equals(speLine.getZhyuanjia())) {
                tvWindowWeight.setText("面议      ");
                tvWeightUnit.setVisibility(View.GONE);
            } else {
                tvWeightUnit.setVisibility(View.VISIBLE);
                if ("0".equals(speLine.getYjdanwei())) {
                    tvWeightUnit.setText("元/公斤");
                } else if ("1".equals(speLine.getYjdanwei())) {
                    tvWeightUnit.setText("元/吨");
                }
                tvWindowWeight.setText(speLine.getZhyuanjia());
            }
        }

        if (speLine.getQhyuanjia() != null && !speLine.getQhyuanjia().equals("null")) {
            if ("".equals(speLine.getQhyuanjia()) || "0.00".equals(speLine.getQhyuanjia())) {
                tvWindowLight.setText("面议      ");
                tvLightUnit.setVisibility(View.GONE);
            } else {
                tvWindowLight.setText(speLine.getQhyuanjia());
                tvLightUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The from and to boxes open their area popups anchored under themselves; back closes the
     * screen; the mic starts voice search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_search_factory_list_from:
                if (fromWindow == null)
                    initFromWindow();
                fromWindow.show(cbFrom);
                break;
            case R.id.cb_search_factory_list_to:
                if (toWindow == null)
                    initToWindow();
                toWindow.show(cbTo);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.img_voice:
                doVoice();
                break;
        }
    }

    /**
     * Recognition starts at once when the microphone permission is held; otherwise it starts from
     * onRequestPermissionsResult after the permission is granted.
     */
    public void doVoice(){
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            // 已经拥有使用麦克风的权限
            getVoice();
        } else {
            //动态申请权限
            ActivityCompat.requestPermissions(SearchFactoryActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Shows the recognition dialog, sends recognised text to the voice search service, and parses
     * the JSON reply with Gson. Every outcome (success, server error, parse error, network error
     * or recognition failure) becomes a handler message, so UI work happens on the handler's
     * looper.
     */
    private void getVoice() {
        if(iat == null){
            iat = new Iat(this);
        }
        iat.iatDialog("");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String str) {
                if(TextUtilsWT.isEmpty(str))
                    return;
                // The same fixed suffix is appended whatever showWhat is, and empty recognised
                // text sends no request.
                str = str + "配货专线";
                HashMap<String, String> params = new HashMap<>();
                params.put("text", TextUtilsWT.getString(str));
                params.put("type", "voiceSearch");
                HttpRequest.instance().sendPost("https://api.cargo-search.example/ComServer.ashx", params, SearchFactoryActivity.this, new StringCallBack() {
                    @Override
                    public void onError(int error, String errMsg) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = errMsg;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            VoiceBean voiceBean = new Gson().fromJson(response, VoiceBean.class);
                            Message mgs = new Message();
                            mgs.what = VOICE_SUCCESS;
                            mgs.obj = voiceBean;
                            handler.sendMessage(mgs);
                        }catch (Exception e){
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
                LogUtils.LogEInfo("zhefu_home_voice" , str);

            }

            @Override
            public void failed(String str) {
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = str;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * An origin picked here goes to the list presenter as an id and to the map presenter through
     * SelectFromArea; zoom buckets are reset and the visible mode reloads with a progress dialog.
     */
    private void initFromWindow() {
        fromWindow = new SelectAreaPopupWindow(this, 1);
        fromWindow.setSelectAreaListener((area, via) -> {
            refreshListAreaChange = true;
            cbFrom.setText(AreaUtils.lastArea(area));
            cbFrom.setTextColor(getResources().getColor(R.color.home_333848));
            factoryNewPresenter.setFromArea(area.getId() + "");
            mPresenter.SelectFromArea(area);
            refreshRange();
            if (isListOpen) {
                //只有在列表状态下才会对列表操作
                showProgressDialog();
                factoryNewPresenter.reFreshListData(lineType);
                //并且状态修改在地图时刷新列表
                refreshMapAreaChange = true;
            } else {
                showProgressDialog();
                mBaiduMap.clear();
                mPresenter.reFreshMapData();
            }
        });
    }

    /**
     * Returns the map to zoom 13 and bucket 1, re-arms all three bucket flags, and sets range 1 on
     * the map presenter; it runs before each reload caused by an area change.
     */
    public void refreshRange(){
        isMapChangeLegal_3 = true;
        isMapChangeLegal_2 = true;
        isMapChangeLegal_1 = true;
        zoom = MapStatusUpdateFactory.zoomTo(13f);
        mBaiduMap.setMapStatus(zoom);
        currentZoomValue = 1;
        zoomvalue = 1;
        mPresenter.setRange(1);
    }

    /**
     * A destination picked here is stored in toArea and sent as an id to both presenters, then the
     * visible mode reloads; the list branch shows no progress dialog.
     */
    private void initToWindow() {
        toWindow = new SelectAreaPopupWindow(this, 1);
        toWindow.setSelectAreaListener((toArea, via) -> {
            refreshListAreaChange = true;
            this.toArea = toArea;
            cbTo.setText(AreaUtils.lastArea(toArea));
            cbTo.setTextColor(getResources().getColor(R.color.home_333848));
            mPresenter.setToArea(toArea.getId() + "");
            factoryNewPresenter.setToArea(toArea.getId() + "");
            refreshRange();

            if (isListOpen) {
            /* 列表状态  */
                factoryNewPresenter.reFreshListData(lineType);
                //并且状态修改在地图时刷新列表
                refreshMapAreaChange = true;
            } else {

                mBaiduMap.clear();
                mPresenter.reFreshMapData();
            }

        });
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Requires a logged-in user, otherwise the login screen opens. A given line is opened with
     * lineType 1, else the last tapped website with lineType 2; with neither, an empty id is sent.
     */
    @Override
    public void addData2Intent(SpeLine speLine, int kind) {
        if (goLogin(this)) return;
        Intent intent = new Intent(this, SpeLineDetailNewActivity.class);
        intent.putExtra("fromPage", "List");
        String lineID = "";
        if (speLine != null) {
            lineID = speLine.getLineId() + "";
            intent.putExtra("lineType", 1);
        } else if (mWebsite != null) {
            lineID = mWebsite.getWebsiteId() + "";
            intent.putExtra("lineType", 2);
        }
        intent.putExtra("lineID", lineID);
        LatLng latLng = factoryNewPresenter.getLatLng();
        if (latLng == null) {
            latLng = new LatLng(0, 0);
        }
        intent.putExtra("lng", "" + latLng.longitude);
        intent.putExtra("lat", "" + latLng.latitude);
        startActivity(intent);
    }

    /**
     * Opens the login screen when there is no user or the user is empty, and returns true so that
     * the caller stops.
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
     * Set by every area change and cleared when the list is shown again.
     */
    boolean refreshListAreaChange = false;
    /**
     * Starts true so that the first switch to the map loads map data; list-mode area changes set
     * it again.
     */
    boolean refreshMapAreaChange = true;
    private SearchFactoryNewPresenter factoryNewPresenter;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_factory_list) {
            //显示地图
            if (isChecked) {
                isListOpen = false;
                if (refreshMapAreaChange) {
                    mBaiduMap.clear();
                    mPresenter.reFreshMapData();
                    refreshMapAreaChange = false;
                }
                //List切换，让List消失
                mMapView.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.INVISIBLE);
            } else {
                if (showWhat == 13) {
                    setTitle("物流专线");
                }
                if (showWhat == 15) {
                    setTitle("配货专线");
                }
                // Showing the list restores the title and always reloads the first page; the flag
                // is only cleared.
                isListOpen = true;
                //显示列表
                mMapView.setVisibility(View.INVISIBLE);
                mLinearLayout.setVisibility(View.VISIBLE);
                //如果列表选择了区域之后才去刷新列表
                if (refreshListAreaChange) {
                    refreshListAreaChange = false;
                    factoryNewPresenter.reFreshListData(lineType);
                } else {
                    //防止快速切换到列表状态时，列表未刷新，又点地图切回列表状态的情况
                    factoryNewPresenter.reFreshListData(lineType);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // An empty result array, as when the dialog is interrupted, is treated as denial.
                if (grantResults.length == 0) {
                    Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The code asks for exactly one permission, so any other array length throws a
                // RuntimeException.
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting record voice permission.");
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                } else {
                    getVoice();
                }
                break;
            case REQUEST_CALL_PERMISSION:
                // Dials the stored number only when every requested permission was granted; this
                // path does not charge or record the call.
                if(hasAllPermissionGranted(grantResults)){
                    PhoneUtils.callPhone(this, phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the map is shown switches to the list through onCheckedChanged instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && cbMap.isChecked()) {
            cbMap.setChecked(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNoDataHint() {
        // The no-data hint is drawn inside flRv, the frame that holds the list.
        super.showNoDataHint(flRv,"抱歉，未找到合适的运价，换个条件试试~" , null, null);
    }

    @Override
    public void dismissNoDataHint() {
        super.dismissNoDataHint();
    }

    /**
     * Hides the list and shows the network error in flRv; its retry action reloads the first page
     * with a progress dialog.
     */
    public void showInternetErr() {
        mRecyclerView.setVisibility(View.GONE);
        super.showInternetErr(flRv, () -> {
            //点击重新加载触发的事件
            showProgressDialog();
            factoryNewPresenter.reFreshListData(lineType);
        });
    }

    @Override
    public void mapMoveTo(LatLng latLng) {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void showToWindow() {
        if (toWindow == null)
            initToWindow();
        toWindow.show(cbTo);
    }

    /**
     * For categories 13 and 15, a one-time guide overlay is shown while its config flag is set,
     * and the first data load waits until it is dismissed. outRect combines the display size with
     * the top of cbMap in the window. Otherwise the load starts at once, from the passed areas or
     * from the device location.
     */
    private void showNavigationNew() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        int[] position = new int[2];
        cbMap.getLocationInWindow(position);
        Display display  = getWindowManager().getDefaultDisplay();
        float[] outRect = new float[]{display.getWidth() , display.getHeight() , display.getWidth() , position[1]};
        if (showWhat == 13 && navigationConfig.isFindLogic()) {
            NavigationView navigationView = new NavigationView(this);
            navigationView.show(this, R.style.Navigation, R.drawable.tip_search_allot, "知道了", outRect);
            navigationView.setListener(() -> {
                navigationView.removeSelf();
                //显示数据
                saveNavigation();
                showProgressDialog();
                if (withLocation) {
                    factoryNewPresenter.withLocation(BeginLocation, EndLocation, lineType);
                } else {
                    factoryNewPresenter.getLocation(lineType);
                }
            });
        } else if (showWhat == 15 && navigationConfig.isFindAllot()) {
            NavigationView navigationView = new NavigationView(this);
            navigationView.show(this, R.style.Navigation, R.drawable.tip_search_company, "知道了", outRect);
            navigationView.setListener(() -> {
                navigationView.removeSelf();
                saveNavigation();
                showProgressDialog();
                if (withLocation) {
                    factoryNewPresenter.withLocation(BeginLocation, EndLocation, lineType);
                } else {
                    factoryNewPresenter.getLocation(lineType);
                }
            });
        } else {
            showProgressDialog();
            if (withLocation) {
                factoryNewPresenter.withLocation(BeginLocation, EndLocation, lineType);
            } else {
                factoryNewPresenter.getLocation(lineType);
            }
        }
    }

    /**
     * Clears the guide flag of the current category and stores the config, so the guide is not
     * shown again for that category.
     */
    private void saveNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (showWhat == 13)
            navigationConfig.setFindLogic(false);
        if (showWhat == 15)
            navigationConfig.setFindAllot(false);
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }
}
