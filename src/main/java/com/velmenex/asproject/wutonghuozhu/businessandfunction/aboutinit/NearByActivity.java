/*
 * Shows vehicle sources as markers on a Baidu map, filtered by departure area, destination, source
 * type and vehicle filters. A location result, or a fallback area, sets the departure area and the
 * map centre. Each filter change rewrites the shared params map through checkParams and asks
 * NearbyFragPresenter to fetch. addMark2Map, a NearbyView callback, redraws the markers on the UI
 * thread in batches of 700, and a zoom change starts the next batch. Tapping a marker fills an
 * info window whose buttons dial the car's phone or open the publish-goods screen with that car's
 * data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.MapJumpDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.ScreenCarView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.NearbyFragPresenter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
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
 * 地图找车页面
 */
public class NearByActivity extends BaseActivity implements View.OnClickListener, NearbyView, RadioGroup.OnCheckedChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Departure-area box; its text is shown as the departure city, and initinfoWin reuses that
     * text when it draws the return route line.
     */
    private CheckBox cbFrom;
    private CheckBox cbTo;
    private CheckBox cbSreen;
    /**
     * Info-window content; initinfoWin inflates a fresh one on every marker tap.
     */
    private View popView;
    private ScreenCarView mScreenCarView;// 车源筛选
    private AreaPopUpWindow areaPop;// 区域选择pop
    private MapView mapView;// 百度地图
    private BaiduMap mBaiduMap;// 百度地图控制类
    private AreaImpl areaImpl;// 区域数据库操作
    /**
     * Request parameters shared by every fetch. checkParams writes the filter keys, and the
     * location and area handlers write "lng" and "lat". addMark2Map reads those two keys back to
     * redraw the centre marker.
     */
    private Map<String, String> params;
    private NearbyFragPresenter mPresenter;
    /**
     * Last zoom level seen by MiOnMapStatusChangeListener; it starts at 12 to match the zoom set
     * in initMap, so the first real zoom change is detected.
     */
    private float currentZoom = 12f;// 地图当前缩放级别

    /**
     * -1 matches the "no limit" radio button, 1 return trips, 0 local cars and 3 frequent runners
     * (see onCheckedChanged). forEachAdd draws the return-trip label only for -1 or 1.
     */
    int carsource = -1;// 车源类型

    /**
     * 0 means no departure chosen yet. checkParams refuses to fetch while it is 0, and forEachAdd
     * then skips the return-trip label.
     */
    private int fromArea;// 出发地区域ID
    /**
     * 0 means no destination. forEachAdd draws the return-trip label only while this stays 0.
     */
    private int toArea; // 目的地区域ID
    /**
     * Set together with carLongValue and carLoadValue by the filter popup's finish listener, and
     * sent as newcar_type.
     */
    private int carTypeValue; // 车型
    private int carLongValue; // 车长
    private int carLoadValue; // 载重
    private MyApplication myApplication;
    /**
     * Car whose info window was opened last; the call and publish buttons act on it, so it must be
     * set by initinfoWin before either button can fire.
     */
    private DituCheyuan dituCheyuan;
    private BitmapDescriptor bdMine;
    //添加多个标记物
    private BitmapDescriptor bd_info,            //货车   1
            xshc,      //厢式货车  2
            mbc,       //面包车    3
            jbgdc,     //金杯高顶车 4
            jbddc,     //金杯低顶车 5
            zbhc,      //中巴货车  6
            glc,        //高栏车  7
            dlc,         //低栏车  8
            pbc,         //平板车  9
            gdbc,        //高低板车 10
            bgc,         //半挂车 11  
            zxc,         //自卸车 12     
            lcc,     //冷藏车 13         
            bwc,         //保温车 14      
            gsc,        //罐式车 15      
            tlc,        //铁笼车 16      
            jxxysc,     //集装箱运输车 17
            jcysc,     //轿车运输车 18   
            djysc,     //大件运输车 19
            qzc,         //起重车  20     
            wxpc,        //危险品车 21
            ptc,        //爬梯车 22
            zlc,        //中栏车 23   
            qgc,        //全挂车 24
            jcgc;      //加长挂车 25

    /**
     * Position in the marker list where the next batch resumes. threadAddMark and addMark2Map
     * share it and reset it to 0.
     */
    int markIndex = 0;
    // 多个标记物的线程正在运行时为true, for循环跑完时为false
    boolean added = true;

    /**
     * initView must run before initData, because initData uses mScreenCarView and ibMapJump, which
     * initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nearby);
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    /**
     * Forwards lifecycle events to the MapView, which must receive them from its host activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity so it stops rendering first.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map before the activity is torn down.
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Finds the views and registers listeners. Clicks on the three filter boxes, the jump button
     * and the info-window buttons all go to onClick.
     */
    private void initView() {
        ((ImageView) getView(R.id.im_back)).setOnClickListener(view -> finish());
        ((TextView) getView(R.id.tv_title)).setText(getText(R.string.find_car_by_map));
        // The same view gets the finish listener above; this keeps a typed reference and forces it
        // visible.
        imgBack = (ImageButton) getView(R.id.im_back);
        imgBack.setVisibility(View.VISIBLE);
        // 出发地
        cbFrom = (CheckBox) getView(R.id.cb_nearby_fragment_from);
        cbFrom.setOnClickListener(this);
        // 目的地
        cbTo = (CheckBox) getView(R.id.cb_nearby_fragment_to);
        cbTo.setOnClickListener(this);
        // 筛选
        cbSreen = (CheckBox) getView(R.id.cb_nearby_fragment_sreen);
        cbSreen.setOnClickListener(this);
        // The vehicle filter popup is built once and reused; onClick toggles it as a drop-down
        // under the filter box.
        mScreenCarView = new ScreenCarView(this);
        mScreenCarView.setTouchable(true);
        mapView = (MapView) getView(R.id.mapview_find_car);
        mBaiduMap = mapView.getMap();
        // Marker taps go to onMarkerClick; initMap registers the same listener again.
        mBaiduMap.setOnMarkerClickListener(this);
        RadioGroup rg_nearby_car = (RadioGroup) getView(R.id.rg_nearby_car);
        rg_nearby_car.setOnCheckedChangeListener(this);
        ibMapJump = (ImageButton) getView(R.id.ib_map_jump);
        ibMapJump.setOnClickListener(this);
    }

    /**
     * params must exist before startLocation, because either location callback writes lng/lat into
     * it and may fetch at once.
     */
    private void initData() {
        params = new HashMap<>();
        areaImpl = new AreaImpl();
        mPresenter = new NearbyFragPresenter(this, this);
        initMap();
        mPresenter.startLocation();
        // 筛选结束监听
        mScreenCarView.setOnFinishScreenListener((carTypeValue, carLongValue, carLoadValue) -> {
            this.carTypeValue = carTypeValue;
            this.carLongValue = carLongValue;
            this.carLoadValue = carLoadValue;
            if (checkParams())
                mPresenter.fetchDataFromServer(params);
        });
        // 地图标记切换引导
        ibMapJump.post(() -> showNavigation());
    }


    /**
     * Hides the map's built-in controls, fixes the start zoom at 12 and loads one icon per vehicle
     * type. forEachAdd picks among those icons by type name.
     */
    private void initMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // Must agree with the initial value of currentZoom, otherwise the first status-change
        // event would look like a zoom change.
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(12f);
        mBaiduMap.setMapStatus(zoom);
        //添加多个标记物
        // 1货车
        bd_info = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_1);
        // 2厢式货车
        xshc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_2);
        // 3面包车
        mbc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_3);
        // 4金杯高顶车
        jbgdc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_4);
        // 5金杯低顶车
        jbddc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_5);
        // 6中巴货车
        zbhc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_6);
        // 7高栏车
        glc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_7);
        // 8低栏车
        dlc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_8);
        // 9平板车
        pbc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_9);
        // 10高低板车
        gdbc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_10);
        // 11半挂车
        bgc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_11);
        // 12自卸车
        zxc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_12);
        // 13冷藏车
        lcc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_13);
        // 14保温车
        bwc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_14);
        // 15罐式车
        gsc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_15);
        // 16铁笼车
        tlc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_16);
        // 17集装箱运输车
        jxxysc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_17);
        // 18轿车运输车
        jcysc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_18);
        // 19大件运输车
        djysc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_19);
        // 20起重车
        qzc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_20);
        // 21危险品车
        wxpc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_21);
        // 22爬梯车
        ptc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_22);
        // 23中栏车
        zlc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_23);
        // 24全挂车
        qgc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_24);
        // 25加长挂车
        jcgc = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_car_type_25);


        mBaiduMap.setOnMarkerClickListener(this);
        // A tap on empty map closes any open info window; POI taps are ignored.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }
        });

    }


    /**
     * Closes the filter popup, then copies every filter field into params as strings. For example,
     * carsource -1 becomes "-1" and an unset toArea becomes "0". It returns false with a toast,
     * leaving params untouched, when no departure area is set, and true otherwise. It writes no
     * coordinates, so lng/lat keep whatever the location or area handlers last stored.
     */
    public boolean checkParams() {
        if (mScreenCarView != null) {
            if (mScreenCarView.isShowing()) {
                mScreenCarView.dismiss();
            }
        }
        if (fromArea == 0) {
            showToast("请选择出发地");
            return false;
        }
        params.put("from_area", fromArea + "");
        params.put("to_area", toArea + "");
        params.put("carsource", carsource + "");
        params.put("newcar_type", carTypeValue + "");
        params.put("chechang_state", carLongValue + "");
        params.put("load", carLoadValue + "");
        // Both keys are always sent with empty values.
        params.put("signature", "");
        params.put("sign_version", "");
        return true;
    }

    /**
     * One handler for the filter boxes, the jump button and the two info-window buttons. The
     * info-window buttons are wired up in initinfoWin each time a window is built.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_nearby_fragment_from:// 出发地
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                }
                // Departure and destination share one popup. It is created with whichever box is
                // clicked first, and showPopWindow gets the box actually clicked, so selectAreaOk
                // can tell the two apart by view id.
                if (areaPop == null) {
                    initAreaPopWindow(v);
                }
                areaPop.showPopWindow(v);
                break;
            case R.id.cb_nearby_fragment_to:// 目的
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                }
                mScreenCarView.dismiss();
                if (areaPop == null) {
                    initAreaPopWindow(v);
                }
                areaPop.showPopWindow(v);
                break;
            // Acts as a toggle: a second tap closes the popup and returns without reopening it.
            case R.id.cb_nearby_fragment_sreen:// 筛选
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                    return;
                }
                mScreenCarView.showAsDropDown(cbSreen);
                break;
            case R.id.ib_map_jump:// 地图列表切换
                showJumpDialog();
                break;
            // Clicked inside the info window; dituCheyuan is the car whose window is open.
            case R.id.bt_car_info_publish_goods:// info窗口中发货
                mBaiduMap.hideInfoWindow();
                publishGoodsClick(dituCheyuan);
                break;
            case R.id.bt_car_info_call:// info窗口中立即致电
                mBaiduMap.hideInfoWindow();
                //获取权限
                if (PhoneUtils.checkPermissionCall(this)) {
                    call();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                }
                break;

        }
    }

    /**
     * 点发布货源，把车源信息带到发货页面
     */
    private void publishGoodsClick(DituCheyuan dituCheyuan) {
        // Converts the clicked car into a publish-goods bean, sets lineType to 0 and passes it as
        // a JSON string under "PublishGoodInfo" for PublishGoodNewActivity to read.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
        PublishGoodNewBean pbb = publishGoodNewBean.convertDituCheyuan2PublishGoodNewBean(dituCheyuan, publishGoodNewBean);
        pbb.lineType = 0;
        bundle.putString("PublishGoodInfo", new Gson().toJson(pbb));
        intent.putExtras(bundle);
        intent.setClass(this, PublishGoodNewActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化区域选择pop窗口
     */
    private void initAreaPopWindow(View view) {
        // Area choices come back through selectAreaOk, with the clicked box as the view argument.
        areaPop = new AreaPopUpWindow(NearByActivity.this, view);
        areaPop.setSelectAreaListener(new AreaPopUpWindow.SelectAreaListener() {
            @Override
            public void selectAreaOk(Area area, View view) {
                switch (view.getId()) {
                    case R.id.cb_nearby_fragment_from:// 出发地
                        cbFrom.setText(area.getShi());
                        // fromArea is set before checkParams, so choosing a departure always
                        // passes its non-zero check.
                        fromArea = area.getId();

                        if (checkParams()) {
                            // A departure without coordinates is rejected with a toast and no
                            // fetch. A departure with coordinates recentres the map and becomes
                            // the new lng/lat sent with the request.
                            if (!TextUtils.isEmpty(area.getLng()) && !TextUtils.isEmpty(area.getLat())) {
                                params.put("lng", area.getLng());
                                params.put("lat", area.getLat());
                                LatLng latlng = new LatLng(Double.parseDouble(area.getLat()),
                                        Double.parseDouble(area.getLng()));
                                MapStatusUpdate ms = MapStatusUpdateFactory
                                        .newLatLng(latlng);
                                mBaiduMap.setMapStatus(ms);
                                //获取请求数据
                                mPresenter.fetchDataFromServer(params);
                            } else {
                                showShortString("选择位置错误");
                            }
                        }
                        break;
                    case R.id.cb_nearby_fragment_to:// 目的
                        cbTo.setText(area.getShi());
                        // A destination change refetches without moving the map. With no departure
                        // chosen, checkParams only shows its toast.
                        toArea = area.getId();
                        if (checkParams()) {
                            mPresenter.fetchDataFromServer(params);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 车源信息中点击呼叫，给随车电话打电话，并且向server统计
     */
    private void call() {
        // Returns silently when the car has no phone and shows a toast when the phone is the text
        // "null". Otherwise it reports the call to the server through the presenter, tagged
        // resourceType "2", and then opens the dialer. The report is sent before dialing starts.
        String tel = "";
        if (dituCheyuan.getSuichedianhua() == null || "".equals(dituCheyuan.getSuichedianhua())) {
            return;
        } else {
            tel = dituCheyuan.getSuichedianhua();
        }
        if (!TextUtils.isEmpty(tel) && !tel.equals("null")) {
            HashMap<String, String> map = new HashMap<>();
            // Assumes a logged-in user; the current user's id is sent as the interviewee.
            int userid = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            map.put("phone", tel + "");
            map.put("resourceID", dituCheyuan.getCarLineId() + "");
            map.put("custID", dituCheyuan.getCustId() + "");
            map.put("interviewee", userid + "");
            map.put("resourceType", "2");
            map.put("type", "dataRecords");
            map.put("source", "Android");
            mPresenter.getCall(map);
            //用系统的电话拨号器拨打电话
            PhoneUtils.callPhone(this, tel);
        } else {
            showShortString("找不到联系号码");
        }
    }

    /**
     * 显示地图列表切换Dialog
     */
    private void showJumpDialog() {
        new MapJumpDialog(this).show();
    }

    /**
     * radiogroup回调
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button to carsource: return trip 1, local 0, no limit -1,
        // frequent runner 3. An unknown id keeps the old value, and a refetch follows in every
        // case.
        switch (checkedId) {
            case R.id.rb_nearby_back_car: // 回程车
                carsource = 1;
                break;
            case R.id.rb_nearby_local_car: //本地车
                carsource = 0;
                break;
            case R.id.rb_nearby_no_limit: //无限制
                carsource = -1;
                break;
            case R.id.rb_nearby_often_car: //常跑车
                carsource = 3;
                break;
        }
        if (checkParams()) {
            mPresenter.fetchDataFromServer(params);
        }
    }

    /**
     * 百度地图marker点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Closes any open window first, so at most one info window is shown.
        mBaiduMap.hideInfoWindow();
        Bundle bundle = marker.getExtraInfo();
        // Markers with no extra data, such as the location marker, do nothing; the method returns
        // true in every case.
        if (bundle == null) {
            return true;
        }
        DituCheyuan dituCheyuan1 = (DituCheyuan) bundle.getSerializable("carInfo");
        if (dituCheyuan1 != null) {
            initinfoWin(dituCheyuan1);
            // Anchors the freshly built popView at the marker, with a y offset of -11.
            InfoWindow mInfoWindow = new InfoWindow(popView, marker.getPosition(), -11);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
        return true;
    }

    /**
     * 点击图标弹出的聚合信息界面
     */
    private void initinfoWin(DituCheyuan dituCheyuan) {
        // Kept in a field because the window's call and publish buttons are handled later in
        // onClick and need this car.
        this.dituCheyuan = dituCheyuan;
        popView = LayoutInflater.from(this).inflate(R.layout.info_window_car, null);
        // 0车源属性（回程还是本地）
        TextView tv_back_line = (TextView) popView.findViewById(R.id.tv_info_car_back_line);
        TextView tv_info_car_number = (TextView) popView.findViewById(R.id.tv_info_car_number);
        ImageView im_info_car_wxt = (ImageView) popView.findViewById(R.id.im_info_car_wxt);
        TextView tv_info_car_source = (TextView) popView.findViewById(R.id.tv_info_car_source);
        TextView tv_info_car_info = (TextView) popView.findViewById(R.id.tv_info_car_info);
        TextView tv_info_car_link_man_phone = (TextView) popView.findViewById(R.id.tv_info_car_link_man);
        TextView tv_info_car_often_area = (TextView) popView.findViewById(R.id.tv_car_info_often_area);

        Button bt_info_window_call = (Button) popView.findViewById(R.id.bt_car_info_call);//立即拨号
        Button bt_info_window_publish_good = (Button) popView.findViewById(R.id.bt_car_info_publish_goods);//发布货源
        bt_info_window_call.setOnClickListener(this);
        bt_info_window_publish_good.setOnClickListener(this);

        if (!TextUtils.isEmpty(dituCheyuan.getChehao())) {
            tv_info_car_number.setText(dituCheyuan.getChehao());//车牌号
        }

        // Joins type, length and load with two spaces, leaving out empty or "0" values. For
        // example, type "高栏车", length "9.6" and load "0" give "高栏车  9.6米".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(dituCheyuan.getChexing())) {
            buffer.append(dituCheyuan.getChexing());//车辆类型
        }

        if (!TextUtils.isEmpty(dituCheyuan.getChechang()) && !"0".equals(dituCheyuan.getChechang())) {
            buffer.append("  " + dituCheyuan.getChechang() + "米");//车长
        }
        if (!TextUtils.isEmpty(dituCheyuan.getZaizhong()) && !"0".equals(dituCheyuan.getZaizhong())) {
            buffer.append("  " + dituCheyuan.getZaizhong() + "吨");//载重
        }

        tv_info_car_info.setText(buffer.toString());

        if (!TextUtils.isEmpty(dituCheyuan.getSuichelianxiren())) {
            tv_info_car_link_man_phone.setText(dituCheyuan.getSuichelianxiren());// 联系人
        }

        if (!TextUtils.isEmpty(dituCheyuan.getChangzhu())) {
            // The resident-area field holds an area id. A non-numeric value or a failed lookup is
            // caught and printed, and the line is left unset.
            try {
                int area_id = Integer.parseInt(dituCheyuan.getChangzhu());
                Area area1 = areaImpl.getAreaById(area_id);
                String chang_zhu_area = area1.getSheng() + area1.getShi() + area1.getXian();
                tv_info_car_often_area.setText("常驻地：" + chang_zhu_area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The frequent-runner label is written first; a return-trip or local value below can
        // overwrite it.
        if (!TextUtils.isEmpty(dituCheyuan.getOften()) && "1".equals(dituCheyuan.getOften())) {
            tv_info_car_source.setText("常跑车");
            tv_info_car_source.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dituCheyuan.getHuicheng())) {
            if ("1".equals(dituCheyuan.getHuicheng())) {//回程车,需要显示常住地
                tv_info_car_source.setText("回程车");
                tv_info_car_source.setVisibility(View.VISIBLE);
                // The route line pairs the departure box text with the car's resident city. A
                // failed parse or lookup is caught and leaves the line hidden.
                if (fromArea != 0 || (toArea == 0 && !"".equals(dituCheyuan.getChangzhu()))) {
                    try {
                        int area_Id = Integer.parseInt(dituCheyuan.getChangzhu());
                        String fromArea1 = areaImpl.getAreaById(area_Id).getShi();
                        tv_back_line.setText(cbFrom.getText() + " ⇋  " + fromArea1);
                        tv_back_line.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(dituCheyuan.getHuicheng()) || "".equals(tv_info_car_source.getText().toString())) {//本地车(0 或空字符串)
                tv_info_car_source.setText("本地车");
                tv_info_car_source.setVisibility(View.VISIBLE);
            }
        }

        // The VIP icon shows only for the exact text "True".
        if (!TextUtils.isEmpty(dituCheyuan.getAdd_vip()) && dituCheyuan.getAdd_vip().equals("True")) {
            im_info_car_wxt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLocationFailed() {
        // When locating fails, it falls back to the area with id 9 from the local area table. It
        // centres there, takes that area as the departure and fetches as if the user had picked
        // it.
        Area area = areaImpl.getAreaById(9);
        params.put("lng", area.getLng());
        params.put("lat", area.getLat());
        MapStatusUpdate ms = MapStatusUpdateFactory
                .newLatLng(new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng())));
        mBaiduMap.setMapStatus(ms);
        if (area != null) {
            fromArea = area.getId();
            cbFrom.setText(area.getShi());
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        }
    }

    @Override
    public void onLocationSucceed(BDLocation location) {
        // Stores the fix on the application object, writes it into params, centres the map and
        // drops a location marker.
        myApplication.setBdLocation(location);
        params.put("lng", String.valueOf(location.getLongitude()));
        params.put("lat", String.valueOf(location.getLatitude()));
        final LatLng currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate ms = MapStatusUpdateFactory
                .newLatLng(currentPosition);
        mBaiduMap.setMapStatus(ms);
        bdMine = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        MarkerOptions ooM = new MarkerOptions().position(currentPosition).icon(bdMine);
        mBaiduMap.addOverlay(ooM);
        // Turns the fix into an area row. When that yields null, no departure is set and no fetch
        // happens, though the map is still centred.
        Area myCurArea = new AreaImpl().convertLocation2Area(location);
        if (myCurArea != null) {
            fromArea = myCurArea.getId();
            cbFrom.setText(myCurArea.getShi());
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        }
    }

    @Override
    public void addMark2Map(final List<DituCheyuan> list1) {

        // Resetting both fields here cuts short a batch still pending from an earlier list.
        added = true;
        markIndex = 0;
        //清除已有对图层
        mBaiduMap.clear();
        // 把中心点同时加上
        String lat = params.get("lat");
        String lng = params.get("lng");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            final LatLng cenpt = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            addLocation(cenpt);
        }
        if (list1 == null || list1.size() <= 0) {
            added = false;
            return;
        }
        //监听缩放继续添加
        mBaiduMap.setOnMapStatusChangeListener(new MiOnMapStatusChangeListener(list1));
        threadAddMark(list1);

    }

    /**
     * Shows progress, waits 100 ms on a background thread, then adds markers on the UI thread from
     * markIndex. A batch stops at the end of the list or at each multiple of 700. For 1500 cars
     * the first call adds indexes 0 to 699. The next two zoom changes add 700 to 1399 and then
     * 1400 to 1499, after which markIndex returns to 0 and added becomes false.
     */
    public void threadAddMark(final List<DituCheyuan> list) {
        showProgressDialog();
        // 新线程稍等片刻后，回到主线程往地图中添加标记
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                NearByActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (; ; ) {

                            // addMark2Map may have cleared added for an empty result before this
                            // runnable got to run.
                            if (!added) {
                                break;
                            }

                            // At the end of the list, the index is reset and added goes false, so
                            // later zoom changes stop calling this.
                            if (markIndex >= list.size()) {
                                markIndex = 0;
                                added = false;
                                dismissProgressDialog();
                                break;
                            }
                            forEachAdd(list, markIndex);
                            markIndex++;
                            // 每添加700个点就先停下，等地图缩放后再继续添加
                            if (markIndex != 0 && markIndex % 700 == 0) {
                                dismissProgressDialog();
                                break;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adds one car marker. Its icon is the default truck unless the trimmed, space-stripped type
     * name matches one of the known types. The car is stored in the marker's extras for
     * onMarkerClick. lat and lng must parse as numbers, or Double.valueOf throws.
     */
    private void forEachAdd(final List<DituCheyuan> list, final int i) {
        final LatLng carPosition = new LatLng(Double.valueOf(list.get(i).getLat()), Double.valueOf(list.get(i).getLng()));
        String chexing;
        Bundle bundle = new Bundle();
        if (list.get(i) != null) {
            bundle.putSerializable("carInfo", list.get(i));
        }
        MarkerOptions ooOther = new MarkerOptions().position(carPosition).icon(bd_info).extraInfo(bundle)
                .anchor(0.5f, 0.0f);

        // Built for every car but added only when the conditions at the end of the method hold.
        TextOptions textOption = new TextOptions().position(carPosition).fontSize(DensityUtil.sp2px(14, this))
                .bgColor(getResources().getColor(R.color.area_cheng)).text("回程")
                .fontColor(Color.WHITE).align(4, 16);
        if (list.get(i) != null && !"".equals(list.get(i).getChexing())) {

            // Inner spaces are removed too, so "金杯车 (高顶)" matches "金杯车(高顶)".
            chexing = list.get(i).getChexing().trim().replace(" ", "");
            if ("厢式货车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(xshc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("面包车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(mbc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("金杯车(高顶)".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(jbgdc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("金杯车(低顶)".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(jbddc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("中巴货车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(zbhc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("高栏车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(glc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("低栏车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(dlc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("平板车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(pbc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("高低板车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(gdbc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("半挂车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(bgc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("自卸车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(zxc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("冷藏车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(lcc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("保温车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(bwc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("罐式车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(gsc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("铁笼车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(tlc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("集装箱运输车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(jxxysc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("轿车运输车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(jcysc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("大件运输车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(djysc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("起重车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(qzc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("危险品车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(wxpc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("爬梯车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(ptc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("中栏车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(zlc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("全挂车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(qgc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("加长挂车".equals(chexing)) {
                ooOther = new MarkerOptions().position(carPosition).icon(jcgc).extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            }
        }

        mBaiduMap.addOverlay(ooOther);

        // The return-trip label is drawn only when a departure is set and no destination is
        // chosen. It also needs the source filter to be "no limit" or "return trip" and the car to
        // have huicheng "1".
        if (0 == fromArea || 0 != toArea)
            return;
        if ((carsource == -1 || carsource == 1)
                && list.get(i) != null && !"".equals(list.get(i).getHuicheng()) && "1".equals(list.get(i).getHuicheng())) {
            mBaiduMap.addOverlay(textOption);
        }
    }


    @Override
    public void showToast(String msg) {
        showShortString(msg);
    }

    @Override
    public void addLocation(LatLng myLocationPosition) {
        bdMine = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        MarkerOptions ooM = new MarkerOptions().position(myLocationPosition).icon(bdMine);
        mBaiduMap.addOverlay(ooM);
    }

    /**
     * 返回按钮和地图列表切换按钮
     */
    private ImageButton imgBack, ibMapJump;
    /**
     * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    /**
     * 显示地图列表切换 浮窗
     */
    private void showNavigation() {
        // Shows the map/list hint only while the stored config's map-to-list flag is true. The
        // bounds passed along are the screen width and height, then the width again and the top y
        // of the jump button. Closing the hint removes it and clears the flag, so it shows only
        // once.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig == null || !navigationConfig.isMapToList()) {
            return;
        }
        int[] location = new int[2];
        ibMapJump.getLocationInWindow(location);
        Display disLay = getWindowManager().getDefaultDisplay();
        float[] bounds = new float[]{disLay.getWidth(), disLay.getHeight(),
                disLay.getWidth(), location[1]};
        NavigationView navigationView = new NavigationView(this);
        navigationView.show(NearByActivity.this, R.style.Navigation,
                R.drawable.tip_map_for_car_source, "知道了",
                bounds);
        navigationView.setListener(() -> {
            navigationView.removeSelf();
            saveNavigation();
        });
    }

    private void saveNavigation() {
        // Rereads the stored config, clears only the map-to-list flag and writes it back.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        navigationConfig.setMapToList(false);
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Retries the call only when every requested permission was granted; a denial does
        // nothing.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                call();
            }
        }
    }

    /**
     * Continues adding markers for one result list after the view changes.
     */
    class MiOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        /**
         * The list given to the most recent addMark2Map.
         */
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
        public void onMapStatusChangeFinish(final MapStatus mapStatus) {
            // 缩放级别变化且标记还没加完时，继续添加标记（这里没有防抖和限流）
            if (currentZoom != mapStatus.zoom) {
                if (NearByActivity.this.added)
                    threadAddMark(list);
                currentZoom = mapStatus.zoom;
            }
        }

    }
}
