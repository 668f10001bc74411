/*
 * Shows nearby vehicle sources on a Baidu map and lets the user filter them, open one car's
 * details, phone its contact or start a goods posting from it. All query values live in the shared
 * params map. The presenter's location callbacks, the area pop-up, the source-type radio group and
 * the screen pop-up each update that map and then call checkParams, which blocks any fetch until a
 * departure area id is set. The presenter answers through addMark2Map, which clears the map,
 * redraws the position marker and draws car markers on the UI thread in batches of up to 700,
 * continuing on later zoom changes. Tapping a marker fills an info window whose two buttons drive
 * the call and publish flows.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.MakeNetCallDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.MapJumpDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.ScreenCarView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.NearbyFragPresenter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.NearbyView;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找车（附近车源地图）
 */
public class NearbyFragment extends BaseFragment implements View.OnClickListener, NearbyView,
        RadioGroup.OnCheckedChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult compares against it so
     * that call() resumes after the user grants the permission.
     */
    private static final int REQUEST_CALL_PERMISSION = 0; // 调用系统拨号授权

    /**
     * Local area table access, created in initData; it resolves area ids into names and
     * coordinates for the info window and for the location-failure fallback.
     */
    private AreaImpl areaImpl;

    private ImageButton ibMapJump;
    private MapJumpDialog jumpDialog;
    private TextView tvTitle;
    private ImageView imBack;
    private CheckBox cbFrom;
    private CheckBox cbTo;
    private CheckBox cbSreen;
    private View view;
    private MapView mapView;
    private RadioGroup radioGroup;//车源类型切换
    // 地图相关
    private BaiduMap mBaiduMap;
    private LatLng mLatLng;

    // 网络请求参数
    private Map<String, String> params;

    /**
     * Selected departure and destination area ids, where 0 means none chosen. checkParams refuses
     * to fetch while fromArea is 0 but sends a toArea of 0 as it is, and forEachAdd and
     * initinfoWin read the pair to decide whether return-trip labels and route lines appear.
     */
    private int fromArea;
    private int toArea;
    private Area fArea;

    private NearbyFragPresenter mPresenter;

    /**
     * bdMine is the position marker, bd_info the default car icon, and the other 24 are picked in
     * forEachAdd by vehicle-type name. All but bdMine are loaded in initMap and recycled in
     * onDestroy.
     */
    private BitmapDescriptor bdMine, bd_info, xshc, mbc, jbgdc, jbddc, zbhc, glc, dlc, pbc, gdbc, bgc, zxc, lcc, bwc, gsc, tlc, jxxysc, jcysc, djysc, qzc, wxpc, ptc, zlc, qgc, jcgc;
    // 地图缩放级别发生变化时重绘Marker
    private float currentZoom = 12f;
    //当前弹窗显示的车源
    private DituCheyuan dituCheyuan;
    //接口参数
    private int carTypeValue;
    /**
     * Choices reported by the screen pop-up's finish listener; checkParams copies them into params
     * as newcar_type, chechang_state and load, so they stay 0 until the pop-up reports.
     */
    private int carLongValue;
    private int carLoadValue;
    //自定义显示弹窗
    private MakeNetCallDialog dialog;
    /**
     * Rebuilt around a fresh popView on each marker tap. It is hidden on map taps, on fragment
     * hide or show, and before either popup button acts.
     */
    private InfoWindow infoWindow;

    private View popView;
    /**
     * Placeholder view at the top of the layout whose height is set to the status bar height in
     * onCreateView.
     */
    private View mViewStatusBarPlace;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nearby, null);
        myApplication = (MyApplication) getActivity().getApplication();
        // Order matters here: initView must bind the widgets and create mScreenCarView before
        // initData, which attaches listeners to them and starts location.
        initView();
        mViewStatusBarPlace = getChildView(view, R.id.view_title_bar);
        mViewStatusBarPlace.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        // If the status bar dimension cannot be found, getStatusBarHeight returns 0 and the
        // placeholder collapses to zero height.
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
        initData();
        return view;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. An identifier of 0 means the
     * resource was not found, and the method then returns 0 instead of reading a dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据id获取具体的值
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initView() {
        //出发地、目的地、筛选
        cbFrom = (CheckBox) getChildView(view, R.id.cb_nearby_fragment_from);
        // The from, to and screen checkboxes all go to onClick and are told apart there by id. The
        // ScreenCarView is created in this method so that initData can attach its finish listener.
        cbFrom.setOnClickListener(this);
        cbTo = (CheckBox) getChildView(view, R.id.cb_nearby_fragment_to);
        cbTo.setOnClickListener(this);
        cbSreen = (CheckBox) getChildView(view, R.id.cb_nearby_fragment_sreen);
        cbSreen.setOnClickListener(this);
        //筛选弹窗
        mScreenCarView = new ScreenCarView(mActivity);
        mScreenCarView.setTouchable(true);
        //地图
        mapView = (MapView) getChildView(view, R.id.mapview_find_car);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        //底部车源类型切换
        radioGroup = (RadioGroup) getChildView(view, R.id.rg_nearby_car);
        radioGroup.setOnCheckedChangeListener(this);
        //地图跳转按钮
        ibMapJump = (ImageButton) getChildView(view, R.id.ib_map_jump);
        ibMapJump.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 网络请求参数初始化
        params = new HashMap<>();
        // params must exist before startLocation runs, because both location callbacks write lat
        // and lng into it and then call checkParams.
        areaImpl = new AreaImpl();
        //网络请求
        mPresenter = new NearbyFragPresenter(mActivity, this);
        //地图初始化
        initMap();
        //进行地图定位请求
        mPresenter.startLocation();
        // When the user confirms a screen selection, the three values are stored first, and only
        // then does checkParams copy them into params and allow the refetch.
        mScreenCarView.setOnFinishScreenListener(new ScreenCarView.OnFinishScreenListener() {
            @Override
            public void screen(int carType, int carLong, int carLoad) {

                NearbyFragment.this.carTypeValue = carType;
                NearbyFragment.this.carLongValue = carLong;
                NearbyFragment.this.carLoadValue = carLoad;
                if (checkParams()) {
                    mPresenter.fetchDataFromServer(params);
                }
            }
        });
        /*显示导航*/
        ibMapJump.post(new Runnable() {
            // Posted to the button's queue so that it runs after layout. showNavigation reads the
            // button's window position, which is not set before layout.
            @Override
            public void run() {
                showNavigation();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes any open info window whenever the fragment is hidden or shown again, so a window
        // from an earlier tap does not stay on screen.
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
        }
    }

    /*初始化弹窗视图*/
    private void initinfoWin(DituCheyuan dituCheyuan) {
        // Stores the source so that the call and publish buttons, which share the fragment's
        // onClick, act on the car whose window is open. A fresh popView is inflated on each tap,
        // so any field left unset keeps its layout default.
        this.dituCheyuan = dituCheyuan;
        popView = LayoutInflater.from(mActivity).inflate(R.layout.info_window_car, null);

        TextView tvBackLine = (TextView) popView.findViewById(R.id.tv_info_car_back_line);

        TextView tvNumber = (TextView) popView.findViewById(R.id.tv_info_car_number);


        ImageView imWXT = (ImageView) popView.findViewById(R.id.im_info_car_wxt);

        TextView tvSource = (TextView) popView.findViewById(R.id.tv_info_car_source);
        TextView tvInfo = (TextView) popView.findViewById(R.id.tv_info_car_info);
        TextView tvLinkMan = (TextView) popView.findViewById(R.id.tv_info_car_link_man);
        TextView tvOftenArea = (TextView) popView.findViewById(R.id.tv_car_info_often_area);

        Button btCall = (Button) popView.findViewById(R.id.bt_car_info_call);
        Button btPublishGood = (Button) popView.findViewById(R.id.bt_car_info_publish_goods);
        // Both buttons are handled by the fragment's onClick and keyed by their ids.
        btCall.setOnClickListener(this);
        btPublishGood.setOnClickListener(this);
        /* 获取数据并设置控件显示*/
        //车牌号
        if (!TextUtils.isEmpty(dituCheyuan.getChehao())) {
            tvNumber.setText(dituCheyuan.getChehao());
        }
        // Builds the spec line from type, length and load, skipping empty or "0" values. For
        // example, type 高栏车, length 9.6 and load 0 give "高栏车  9.6米".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(dituCheyuan.getChexing())) {
            buffer.append(dituCheyuan.getChexing());
        }

        if (!TextUtils.isEmpty(dituCheyuan.getChechang()) && !"0".equals(dituCheyuan.getChechang())) {
            buffer.append("  " + dituCheyuan.getChechang() + "米");
        }
        if (!TextUtils.isEmpty(dituCheyuan.getZaizhong()) && !"0".equals(dituCheyuan.getZaizhong())) {
            buffer.append("  " + dituCheyuan.getZaizhong() + "吨");
        }
        tvInfo.setText(buffer.toString());

        if (!TextUtils.isEmpty(dituCheyuan.getSuichelianxiren())) {
            tvLinkMan.setText(dituCheyuan.getSuichelianxiren());
        }
        //地址
        if (!TextUtils.isEmpty(dituCheyuan.getChangzhu())) {
            try {
                // changzhu holds an area id. A non-numeric value, or a lookup that returns no
                // area, throws inside this try and leaves the often-area text unset.
                int area = Integer.parseInt(dituCheyuan.getChangzhu());
                //根据changZhu获取到省市县存入对象
                Area areaById = areaImpl.getAreaById(area);
                //查询出位置
                String address = areaById.getSheng() + areaById.getShi() + areaById.getXian();

                tvOftenArea.setText("常驻地：" + address);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The tag is decided in order. An often value of "1" shows 常跑车. A huicheng of "1" then
        // replaces it with 回程车, and a huicheng of "0" replaces it with 本地车. Any other non-empty
        // huicheng keeps the earlier tag, unless tvSource is still empty, in which case it shows
        // 本地车.
        if (!TextUtils.isEmpty(dituCheyuan.getOften()) && "1".equals(dituCheyuan.getOften())) {
            tvSource.setText("常跑车");
            tvSource.setVisibility(View.VISIBLE);
        }

        /*显示是否为回程车*/
        if (!TextUtils.isEmpty(dituCheyuan.getHuicheng())) {
            if ("1".equals(dituCheyuan.getHuicheng())) {
                tvSource.setText("回程车");
                tvSource.setVisibility(View.VISIBLE);
                //显示回程线路 【 出发地 ⇋ 常驻市 】
                if (fromArea != 0 || (toArea == 0 && !"".equals(dituCheyuan.getChangzhu()))) {
                    try {
                        Area areaById = areaImpl.getAreaById(Integer.parseInt(dituCheyuan.getChangzhu()));
                        String daoCity = areaById.getShi();
                        tvBackLine.setText(cbFrom.getText() + " ⇋  " + daoCity);
                        tvBackLine.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(dituCheyuan.getHuicheng()) || "".equals(tvSource.getText().toString())) {
                tvSource.setText("本地车");
                tvSource.setVisibility(View.VISIBLE);
            }
        }
        //是否为微信通会员
        if (!TextUtils.isEmpty(dituCheyuan.getAdd_vip()) && dituCheyuan.getAdd_vip().equals("True")) {
            // Only the exact string "True" shows the badge; any other value, including "true",
            // leaves it hidden.
            imWXT.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 初始化地图设置
     */
    private void initMap() {
        // 关闭地图缩放控件
        mapView.showZoomControls(false);
        //bd的比例尺控件
        mapView.showScaleControl(false);
        //默认缩放级别
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(12);
        // Starts at zoom 12, which matches currentZoom's initial 12f, so the first status-change
        // finish at this level does not start an extra marker pass.
        mBaiduMap.setMapStatus(mapstatusupdate);
        // The 25 car icons are loaded once here; forEachAdd reuses them for every marker and
        // onDestroy recycles them.
        bd_info = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_1);
        xshc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_2);
        mbc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_3);
        jbgdc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_4);
        jbddc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_5);
        zbhc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_6);
        glc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_7);
        dlc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_8);
        pbc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_9);
        gdbc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_10);
        bgc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_11);
        zxc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_12);
        lcc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_13);
        bwc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_14);
        gsc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_15);
        tlc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_16);
        jxxysc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_17);
        jcysc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_18);
        djysc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_19);
        qzc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_20);
        wxpc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_21);
        ptc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_22);
        zlc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_23);
        qgc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_24);
        jcgc = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_25);

        mBaiduMap.setOnMarkerClickListener(this);

        //地图点击控件关闭弹窗
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map itself closes the open info window; POI taps are ignored.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

    }

    private MyApplication myApplication;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_nearby_fragment_from:
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                }

                // The departure and destination checkboxes share one AreaPopUpWindow. It is built
                // on the first click with that view and then shown anchored at whichever checkbox
                // was tapped; its listener tells the two apart by the view it hands back.
                if (areaPop == null) {
                    initAreaPopWindow(v);
                }
                areaPop.showPopWindow(v);
                break;
            case R.id.cb_nearby_fragment_to:
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                }
                mScreenCarView.dismiss();
                if (areaPop == null) {
                    initAreaPopWindow(v);
                }
                areaPop.showPopWindow(v);

                break;
            case R.id.cb_nearby_fragment_sreen:
                // Toggles the screen pop-up under its checkbox. The refetch comes later from the
                // pop-up's finish listener, not from this click.
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                } else {
                    mScreenCarView.showAsDropDown(cbSreen);
                }

                break;
            case R.id.ib_map_jump:
                //open popup
                showJumpDialog();
                break;
            case R.id.bt_car_info_call:
                // The window is closed first. Without CALL_PHONE permission, a request is sent
                // instead, and call() then runs from onRequestPermissionsResult once the user
                // grants it.
                mBaiduMap.hideInfoWindow();
                //call
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    call();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }

                break;
            case R.id.bt_car_info_publish_goods:

                // Acts on the source stored by the last initinfoWin, which is the car whose window
                // was open.
                mBaiduMap.hideInfoWindow();
                //publish good
                publishGoodsClick(dituCheyuan);
                break;
            default:
                break;
        }
    }

    private void publishGoodsClick(DituCheyuan dituCheyuan) {
        // Converts the map source into a PublishGoodNewBean and sets lineType to 0. The bean
        // reaches PublishGoodNewActivity only as a Gson JSON string stored under the
        // PublishGoodInfo extra key.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        PublishGoodNewBean publishGoodInfo = new PublishGoodNewBean();
        PublishGoodNewBean good = publishGoodInfo.convertDituCheyuan2PublishGoodNewBean(dituCheyuan, publishGoodInfo);
        //publish
        good.lineType = 0;
        String goodInfoJson = new Gson().toJson(good);
        bundle.putString("PublishGoodInfo", goodInfoJson);
        intent.putExtras(bundle);
        intent.setClass(getContext(), PublishGoodNewActivity.class);
        startActivity(intent);
    }

    private void call() {

        // Rejects null, empty and the literal text "null", showing the same toast in each case,
        // before anything is recorded or dialed.
        String phoneNumber = dituCheyuan.getSuichedianhua();
        if (phoneNumber == null || "".equals(phoneNumber)) {

            showShortString("找不到联系号码");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("null")) {
            showShortString("找不到联系号码");
            return;
        }


        // A local map, separate from the field params, so that the call record does not change the
        // search query. resourceType 2, type dataRecords and source Android are fixed values, sent
        // with the car line id, the customer id and the current user's id as interviewee.
        HashMap<String, String> params = new HashMap<String, String>();
        int inter = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", phoneNumber + "");
        params.put("resourceID", dituCheyuan.getCarLineId() + "");
        params.put("custID", dituCheyuan.getCustId() + "");
        params.put("interviewee", inter + "");
        params.put("resourceType", "2");
        params.put("type", "dataRecords");
        params.put("source", "Android");
        //记录用户信息，进入请求网络
        mPresenter.getCall(params);
        // The record request is issued to the presenter before the dialer is opened for the same
        // number.
        PhoneUtils.callPhone(getContext(),phoneNumber);
    }

    private void showJumpDialog() {
        // A new MapJumpDialog is created on every click of the jump button.
        jumpDialog = new MapJumpDialog(mActivity);
        jumpDialog.show();
    }

    // 进行网络请求参数验证
    public boolean checkParams() {
        // Closes the screen pop-up first, because every caller is about to refetch or has just
        // finished a choice.
        if (mScreenCarView != null) {
            if (mScreenCarView.isShowing()) {
                mScreenCarView.dismiss();
            }
        }


        //进行判断
        if (fromArea == 0) {
            // Without a departure area nothing is fetched and the user gets a toast. This is why
            // both location callbacks set fromArea before calling here.
            showToast("请选择出发地");
            return false;
        } else {
            params.put("from_area", fromArea + "");
        }
        // The remaining keys are always written, so unset values go out as defaults: to_area "0",
        // carsource "-1" until a radio is picked, and the three screen values "0". lat and lng are
        // not touched here and keep whatever location or area selection last wrote.
        params.put("to_area", toArea + "");
        params.put("carsource", carsource + "");
        params.put("newcar_type", carTypeValue + "");
        params.put("chechang_state", carLongValue + "");
        params.put("load", carLoadValue + "");
        return true;
    }


    private AreaPopUpWindow areaPop;

    private void initAreaPopWindow(View v) {
        // Built with the first checkbox clicked; the listener switches on the view passed back to
        // selectAreaOk, so both checkboxes can share it.
        areaPop = new AreaPopUpWindow(mActivity, v);
        areaPop.setSelectAreaListener(new AreaPopUpWindow.SelectAreaListener() {
            @Override
            public void selectAreaOk(Area area, View view) {
                switch (view.getId()) {
                    case R.id.cb_nearby_fragment_from:
                        // For the departure, the map recentres on the area's coordinates, which
                        // also replace lat and lng in params before the fetch. An area without
                        // coordinates shows an error and skips the fetch, even though checkParams
                        // has already passed.
                        cbFrom.setText(area.getShi());
                        fromArea = area.getId();
                        fArea = area;
                        //获取区域后，发起网络请求

                        if (checkParams()) {
                            //进行判断，当地绘制地图
                            if (!TextUtils.isEmpty(area.getLng()) && !TextUtils.isEmpty(area.getLat())) {
                                params.put("lng", area.getLng());
                                params.put("lat", area.getLat());
                                LatLng target = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
                                MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(target);
                                mBaiduMap.setMapStatus(mapUpdate);
                                //绘制完重绘网络请求
                                mPresenter.fetchDataFromServer(params);
                            } else {
                                showShortString("选择位置错误");
                            }
                        }
                        break;
                    case R.id.cb_nearby_fragment_to:
                        // A destination change updates only to_area; lat and lng keep their
                        // earlier values.
                        cbTo.setText(area.getShi());
                        toArea = area.getId();
                        if (checkParams()) {
                            mPresenter.fetchDataFromServer(params);
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onLocationFailed() {
        //定位失败 使用默认地区信息
        Area fromArea1 = areaImpl.getAreaById(9);
        params.put("lng", fromArea1.getLng());
        params.put("lat", fromArea1.getLat());
        LatLng target = new LatLng(Double.parseDouble(fromArea1.getLat()), Double.parseDouble(fromArea1.getLng()));
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(target);
        mBaiduMap.setMapStatus(mapUpdate);

        //获取出发地底部修改
        if (fromArea1 != null) {
            fromArea = fromArea1.getId();
            cbFrom.setText(fromArea1.getShi());
            //网络请求出发点绘制地图
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        }
    }

    // 定位成功更改默认参数
    @Override
    public void onLocationSucceed(BDLocation bdLocation) {
        //更新定位
        myApplication.setBdLocation(bdLocation);
        // The device's coordinates go into params before the area conversion, so the fetch below
        // searches around the device rather than the area's stored point.
        params.put("lng", String.valueOf(bdLocation.getLongitude()));
        params.put("lat", String.valueOf(bdLocation.getLatitude()));
        // 添加当前位置
        mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        latUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
        // 跳转到当前定位位置
        mBaiduMap.setMapStatus(latUpdate);
        // This position marker is wiped by the map clear in addMark2Map and drawn again there from
        // the same lat and lng in params.
        bdMine = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        OverlayOptions option = new MarkerOptions()
                .position(mLatLng)
                .icon(bdMine);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        AreaImpl impl = new AreaImpl();

        // If the fix cannot be converted to a known area, fromArea and the checkbox keep their
        // previous values and no fetch starts from here.
        Area area = impl.convertLocation2Area(bdLocation);
        //获取出发地底部修改
        if (area != null) {
            fromArea = area.getId();
            cbFrom.setText(area.getShi());
            //网络请求出发点绘制地图
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        }

    }

    private ScreenCarView mScreenCarView;


    int carsource = -1;//-1不限，0本地车，1回程车，3常跑车
    /**
     * Batching state shared by threadAddMark, addMark2Map and the zoom listener. markIndex is the
     * next list index to draw and survives between passes; added stays true while markers remain
     * undrawn.
     */
    int markIndex = 0;
    boolean added = true;

    /*开启线程加载地图*/
    public void threadAddMark(final List<DituCheyuan> list) {
        // Waits 100 ms off the main thread, then moves to the UI thread for the drawing. Each pass
        // draws at most 700 markers. For 1500 cars, the first pass draws indices 0 to 699, a zoom
        // change draws 700 to 1399, and the next zoom change draws 1400 to 1499, resets markIndex,
        // clears added and dismisses the progress dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);//休眠100毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                final Activity activity = getActivity();
                // If the fragment is detached during the wait, this pass is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        while (added) {
                            // Reaching the end of the list resets the batching state so that the
                            // next result starts from index 0.
                            if (markIndex >= list.size()) {
                                markIndex = 0;
                                added = false;
                                dismissProgressDialog();
                                return;
                            }
                            forEachAdd(list, markIndex);
                            markIndex++;
                            // 每次最多绘制700个标记
                            if (markIndex != 0 && markIndex % 700 == 0) {
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void addMark2Map(List<DituCheyuan> carInfos) {
        //每次标记重置
        added = true;
        // Resets the batching state for the new result and clears every overlay, including the
        // position marker, which is redrawn from params just below.
        markIndex = 0;
        mBaiduMap.clear();
        //建立LatLng对象
        String lat = params.get("lat");
        String lng = params.get("lng");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {

            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            addLocation(latLng);
        }
        // With no cars, only the position marker is drawn, and the zoom listener draws nothing more.
        if (carInfos == null || carInfos.size() <= 0) {
            added = false;
            return;
        }
        // A listener bound to this list is installed, so later zoom changes keep drawing the
        // latest result.
        mBaiduMap.setOnMapStatusChangeListener(new MiOnMapStatusChangeListener(carInfos));
        threadAddMark(carInfos);
    }

    /*线程添加marker*/
    private void forEachAdd(List<DituCheyuan> carInfos, int i) {

        // Each marker carries its DituCheyuan in extraInfo under carInfo, which onMarkerClick
        // reads back. The anchor of 0.5, 0 places the icon's top centre at the car's point.
        LatLng info_latlng = new LatLng(Double.valueOf(carInfos.get(i).getLat()),
                Double.valueOf(carInfos.get(i).getLng()));
        Bundle bundle = new Bundle();
        if (carInfos.get(i) != null) {
            bundle.putSerializable("carInfo", carInfos.get(i));
        }
        OverlayOptions option = new MarkerOptions()
                .position(info_latlng)
                .icon(bd_info)
                .extraInfo(bundle)
                .anchor(0.5f, 0.0f);

        // The 回程 label is built for every car but is added to the map only under the conditions
        // checked at the end of this method.
        OverlayOptions tooption = new TextOptions()
                .position(info_latlng)
                .fontSize(DensityUtil.sp2px(14, mActivity))
                .bgColor(getResources().getColor(R.color.area_cheng))
                .text("回程")
                .fontColor(Color.WHITE)
                .align(TextOptions.ALIGN_CENTER_HORIZONTAL, TextOptions.ALIGN_BOTTOM);

        if (carInfos.get(i) != null) {
            if (!"".equals(carInfos.get(i).getChexing())) {
                // All spaces are removed before matching, so "高栏 车" still gets the 高栏车 icon. Names
                // not in the list keep the default bd_info marker built above.
                String chexing = carInfos.get(i).getChexing().trim().replace(" ", "");
                if ("厢式货车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(xshc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("面包车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(mbc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("金杯车(高顶)".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(jbgdc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("金杯车(低顶)".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(jbddc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("中巴货车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(zbhc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("高栏车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(glc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("低栏车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(dlc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("平板车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(pbc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("高低板车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(gdbc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("半挂车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(bgc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("自卸车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(zxc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("冷藏车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(lcc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("保温车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(bwc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("罐式车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(gsc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("铁笼车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(tlc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("集装箱运输车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(jxxysc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("轿车运输车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(jcysc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("大件运输车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(djysc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("起重车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(qzc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("危险品车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(wxpc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("爬梯车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(ptc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("中栏车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(zlc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("全挂车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(qgc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                } else if ("加长挂车".equals(chexing)) {
                    option = new MarkerOptions()
                            .position(info_latlng)
                            .icon(jcgc)
                            .extraInfo(bundle)
                            .anchor(0.5f, 0.0f);
                }
            }
        }
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // The return label is drawn only when a departure is set but no destination, the source
        // filter is unlimited or return cars, and huicheng is "1".
        if (fromArea != 0 && toArea == 0) {
            if (carsource == -1 || carsource == 1) {
                if (carInfos.get(i) != null) {
                    if (!"".equals(carInfos.get(i).getHuicheng())) {
                        if ("1".equals(carInfos.get(i).getHuicheng())) {
                            mBaiduMap.addOverlay(tooption);
                        }
                    }
                }
            }
        }

    }

    // 地图缩放监听 缩放级别变化时继续绘制标记
    class MiOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        private List<DituCheyuan> list;

        MiOnMapStatusChangeListener(List<DituCheyuan> list) {
            this.list = list;
        }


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
            // Only a zoom change starts another pass, and only while added is true; a pan keeps
            // the same zoom and draws nothing. currentZoom is updated in either case, so going
            // back to an earlier level also counts as a change.
            if (currentZoom != mapStatus.zoom) {
                if (added)
                    threadAddMark(list);
                currentZoom = mapStatus.zoom;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        //如果是调用系统拨号的授权，则判断授权结果
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Dials only when every requested permission was granted; a denial does nothing
            // further.
            if (hasAllPermissionGranted(grantResult)) {
                //call
                call();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁地图
        mapView.onDestroy();
        mapView = null;
        //bd回收资源
        if (bdMine != null) {
            bdMine.recycle();
        }
        bd_info.recycle();
        xshc.recycle();
        mbc.recycle();
        jbgdc.recycle();
        jbddc.recycle();
        zbhc.recycle();
        glc.recycle();
        dlc.recycle();
        pbc.recycle();
        gdbc.recycle();
        bgc.recycle();
        zxc.recycle();
        lcc.recycle();
        bwc.recycle();
        gsc.recycle();
        tlc.recycle();
        jxxysc.recycle();
        jcysc.recycle();
        djysc.recycle();
        qzc.recycle();
        wxpc.recycle();
        ptc.recycle();
        zlc.recycle();
        qgc.recycle();
        jcgc.recycle();
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    /**
     * 添加地图标记物
     *
     * @param latLng
     */
    @Override
    public void addLocation(LatLng latLng) {
        //建立LatLng对象    显示位置
        // 建立覆盖物图标
        bdMine = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_loction_new);
        // Called from addMark2Map right after the map clear, so the position marker is drawn
        // before any car marker.
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bdMine);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * The move-to-fix update built in onLocationSucceed.
     */
    private MapStatusUpdate latUpdate;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not listed in the cases leave carsource unchanged, but a refetch still follows.
        switch (checkedId) {
            case R.id.rb_nearby_local_car:
                carsource = 0;
                break;
            case R.id.rb_nearby_back_car:
                carsource = 1;
                break;
            case R.id.rb_nearby_often_car:
                carsource = 3;
                break;
            case R.id.rb_nearby_no_limit:
                carsource = -1;
                break;
        }
        // Any source-type change refetches with the new carsource, provided a departure area is
        // already set.
        if (checkParams()) {
            mPresenter.fetchDataFromServer(params);
        }

    }

    /*弹窗*/
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Closes the previous window first. Markers without a carInfo bundle, such as the position
        // marker, open nothing; returning true tells the map the click was handled here.
        mBaiduMap.hideInfoWindow();
        DituCheyuan data;
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            data = (DituCheyuan) extraInfo.getSerializable("carInfo");
            if (data != null) {
                //调出弹窗
                initinfoWin(data);
                LatLng ll = marker.getPosition();
                // The window holds the popView filled just above and is anchored at the marker's
                // point with a y offset of -11.
                infoWindow = new InfoWindow(popView, ll, -11);
                // 显示InfoWindow
                mBaiduMap.showInfoWindow(infoWindow);
            }
        }
        return true;
    }

    /*显示导航*/

    private void showNavigation() {
        // The guide is shown only while the stored config has mapToList set. Dismissing it runs
        // saveNavigation, which clears that flag, so later views skip the guide.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(mActivity);
        if (navigationConfig != null && navigationConfig.isMapToList()) {

            int location[] = new int[2];
            ibMapJump.getLocationInWindow(location);
            //获取按钮在窗口内的坐标
            Display display = mActivity.getWindowManager().getDefaultDisplay();

            // The rect holds the display width, the height, the width again and the button's top y
            // in the window. This is why the method runs from the runnable posted after layout.
            float rect[] = {display.getWidth(), display.getHeight(), display.getWidth(), location[1]};
            final NavigationView navigationView = new NavigationView(getActivity());

            navigationView.show(mActivity,R.style.Navigation,R.drawable.tip_map_for_car_source,"知道了",rect);
            navigationView.setListener(new NavigationView.NavigationClickListener() {
                @Override
                public void navigationClick() {
                    navigationView.removeSelf();
                    saveNavigation();
                }
            });
        }
    }

    private void saveNavigation() {
        // Reloads the stored config instead of reusing the one from showNavigation, then writes it
        // back with mapToList set to false.
        NavigationConfig navigationConfig;
        navigationConfig = NavigationConfig.getNavigationConfig(mActivity);
        navigationConfig.setMapToList(false);
        NavigationConfig.updateNavigationConfig(mActivity, navigationConfig);
    }
}
