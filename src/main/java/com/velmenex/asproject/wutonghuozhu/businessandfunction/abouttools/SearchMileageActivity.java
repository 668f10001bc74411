/*
 * Lets the user pick a start point, up to two via points and an end point on a map screen, plans
 * driving routes between them, and can pass the trip to an installed external map app. Picks come
 * back from SelectAreaNewActivity through onActivityResult, which writes a formatted name into a
 * text box and then calls findWays. findWays uses which boxes hold text to choose a
 * WTRoutePlanSearch call, and stores the points it used in the latLng fields. showRoute, the route
 * tabs and the external-app intents built in initPopupWindow all read those fields. initMap fills
 * the start point from the application's last location or from a stored area, and a timer feeds
 * the map level to the handler for the scale label.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MapTranslate;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.NetWorkUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.OSUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that a single onClick switch handles every tappable view
 * registered in initView.
 */
public class SearchMileageActivity extends BaseActivity implements View.OnClickListener {
  private View mViewStatusBarPlace;

  private MapView mapView;
  private TextView tvFrom, tvTo1, tvTo2, tvTo;
  private View popupLocation;
  private PopupWindow mPopWindow;
  private ImageView resetLocation;
  private ImageView lightChange;
  /**
   * True while the traffic layer is shown. It is flipped by the tool_light button, and initView
   * sets it to false so that the icon and the layer start out in agreement.
   */
  private Boolean light_mark = false;
  private ImageView mileAdd_bt;
  private ImageView mileDelete1, mileDelete2;
  private ImageView makeLarge, makeSmall;

  private TextView bilichi;

  private RelativeLayout mile1, mile2;
  /**
   * Number of via-point rows now visible, from 0 to 2. The add button hides at 2, and each delete
   * button lowers the count by one.
   */
  private int addCount = 0;

  private LinearLayout resultLayout;
  private LinearLayout timelessLayout;
  private TextView timelessTitle, timelessTime, timelessDistance;
  private LinearLayout distancelessLayout;
  private TextView distancelessTitle, distancelessTime, distancelessDistance;
  private LinearLayout highwayLayout;
  private TextView highTitle, highTime, highDistance;

  private ImageView routeBack;
  private ImageView btnOpenMap;

  private BaiduMap baiduMap;
  private WTRoutePlanSearch routePlanSearch;

  private LatLng center;
  private MyApplication app;
  private BDLocation bdLocation;
  /**
   * Areas behind the four text boxes; findWays reads their coordinates, so any box holding text is
   * expected to have its area set. areaTo is the exception: it may stay null when the destination
   * came from the intent.
   */
  private  Area areaFrom,areaTo,areaTo1,areaTo2;

  /**
   * These are the request codes for SelectAreaNewActivity, and onActivityResult switches on
   * them.
   */
  private final int SELECT_FROM = 0, SELECT_TO = 1, SELECT_TO1 = 2, SELECT_TO2 = 3;
  /**
   * Selectors for setStatusBarFontIconDark, which decide how dark status-bar icons are requested.
   */
  private static final int FLYME = 1;
  private static final int MIUI = 0;
  private static final int COMMON = 2;

  /**
   * Destination from the launching intent. A 0 in either value means none was given, and findWays
   * falls back to these values whenever areaTo is null.
   */
  private double tolat, tolng;

  /**
   * Message code the geocoder listener uses to hand an address to the handler.
   */
  private final static int RECEVIE_TEXT_TO = 2;

  /**
   * Points of the last route search, null until findWays fills them. showRoute, the reset button
   * and the external-map intents read them, so they must match the boxes after every findWays
   * call.
   */
  private LatLng latLngFrom = null;
  private LatLng latLngTo1 = null;
  private LatLng latLngTo2 = null;
  private LatLng latLngEnd = null;

  /**
   * 距离转换
   */
  private int mapSize = 0;

  /**
   * A single timer shared by every TimerTask that initMap schedules. onDestroy cancels it, and
   * after that it accepts no new tasks.
   */
  private final Timer timer = new Timer();
  /**
   * 构造方法周期
   */
  private TimerTask task;

  /**
   * Replaced by a new instance on each setTextTo call and destroyed in onDestroy.
   */
  private GeoCoder mCoder;

  /**
   * Order matters: FileUtils.getAvilibleMaps returns an int array that initPopupWindow reads by
   * index, and indexes 0, 1 and 2 match these entries in turn.
   */
  private String[] packageName = new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap",
      "com.tencent.map"};

  /**
   * 初始化handler
   */
  private Handler handler = new Handler() {
    // Runs on the main thread, so both the timer tasks and the geocoder listener send messages
    // here rather than touching views directly.
    public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
        // arg1 holds the value the timer task read from mapView.getMapLevel(). It is also saved in
        // mapSize.
        case 1:
          mapSize = msg.arg1;
          // Example: 200 shows as 200米. 1500 shows as 1公里, because integer division drops the
          // remainder; 2999 shows as 2公里.
          if (msg.arg1 <= 500) {
            bilichi.setText(msg.arg1 + "米");
          } else {
            bilichi.setText(msg.arg1 / 1000 + "公里");
          }
          break;
        case RECEVIE_TEXT_TO:
          LogUtils.LogEInfo("wtdebug", "RECEVIE_TEXT_TO before" + tvTo.getText().toString());
          // obj is the AddressComponent that onGetReverseGeoCodeResult attached. Only the display
          // text of tvTo changes here; areaTo stays null, so findWays keeps routing to
          // tolat/tolng.
          ReverseGeoCodeResult.AddressComponent address = (ReverseGeoCodeResult.AddressComponent)
              msg.obj;
          String mSheng = resetSheng(address.province);
          String mShi = resetShi(address.city);
          String mXian = resetXian(address.district);
          tvTo.setText(mSheng + " " + mShi + " " + mXian);
          LogUtils.LogEInfo("wtdebug", "RECEVIE_TEXT_TO after" + tvTo.getText().toString());
          break;
      }
    }
  };

  /**
   * Order matters here: the layout is set and views are found, then the map is set up and passed
   * to the route search, and only after that is an intent destination routed.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_mileage);
    mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
    // The placeholder view is given the status bar's height because setTranslucentStatus lets
    // content draw under the bar. Without it, the top of the layout would sit behind the status
    // bar.
    ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
    layoutParams.height = getStatusBarHeight();
    mViewStatusBarPlace.setLayoutParams(layoutParams);
    setImmersiveStatusBar(true);
    //Initialize the view.
    initView();
    //Initialize the data.
    initData();
    //Read the destination passed by the caller.
    Intent intent = getIntent();
    // A missing extra reads as 0, so both values must be non-zero before the intent destination is
    // used.
    tolat = intent.getDoubleExtra("tolat", 0);
    tolng = intent.getDoubleExtra("tolng", 0);
    if (tolat != 0 && tolng != 0) {
      // setTextTo fills tvTo only later, through the handler. This path therefore uses
      // findWays(double, double), which does not check tvTo's text; it routes from areaFrom, which
      // initMap has already set during initView.
      setTextTo(new LatLng(tolat, tolng));
      findWays(tolat, tolng);
    }
  }

  /**
   * Initialize the view.
   */
  private void initView() {
    // Every view must be bound here before initData runs, because initData passes the map and six
    // result TextViews to WTRoutePlanSearch.
    mapView = getView(R.id.mapview_search_mileage);
    tvFrom = getView(R.id.tv_search_mileage_from);
    tvFrom.setOnClickListener(this);
    tvTo1 = getView(R.id.tv_search_mileage_to1);
    tvTo1.setOnClickListener(this);
    tvTo2 = getView(R.id.tv_search_mileage_to2);
    tvTo2.setOnClickListener(this);
    tvTo = getView(R.id.tv_search_mileage_to);
    tvTo.setOnClickListener(this);
    popupLocation = getView(R.id.view_popup);
    resetLocation = getView(R.id.tool_reset_location);
    resetLocation.setOnClickListener(this);
    mileAdd_bt = getView(R.id.tool_mile_add);
    mileAdd_bt.setOnClickListener(this);
    mile1 = getView(R.id.tool_mile_add1);
    mile2 = getView(R.id.tool_mile_add2);
    mileDelete1 = getView(R.id.tool_delete1);
    mileDelete1.setOnClickListener(this);
    mileDelete2 = getView(R.id.tool_delete2);
    mileDelete2.setOnClickListener(this);
    lightChange = getView(R.id.tool_light);
    // Only the selected state is set here; the traffic icon is set explicitly at the end of this
    // method.
    lightChange.setSelected(true);
    lightChange.setOnClickListener(this);
    resultLayout = getView(R.id.route_result_layout);
    resultLayout.setOnClickListener(this);
    timelessLayout = getView(R.id.route_timeless_layout);
    timelessLayout.setOnClickListener(this);
    timelessTitle = getView(R.id.route_timeless_title);
    timelessTime = getView(R.id.route_timeless_time);
    timelessDistance = getView(R.id.route_timeless_distance);
    distancelessLayout = getView(R.id.route_distanceless_layout);
    distancelessLayout.setOnClickListener(this);
    distancelessTitle = getView(R.id.route_distance_title);
    distancelessTime = getView(R.id.route_distanceless_time);
    distancelessDistance = getView(R.id.route_distance_distance);
    highwayLayout = getView(R.id.route_highway_layout);
    highwayLayout.setOnClickListener(this);
    highTitle = getView(R.id.route_hightway_title);
    highTime = getView(R.id.route_highway_time);
    highDistance = getView(R.id.route_hightway_distance);
    routeBack = getView(R.id.route_back);
    routeBack.setOnClickListener(this);
    bilichi = getView(R.id.bilichi);
    makeLarge = getView(R.id.tool_make_large);
    makeLarge.setOnClickListener(this);
    makeSmall = getView(R.id.tool_make_small);
    makeSmall.setOnClickListener(this);
    btnOpenMap = getView(R.id.img_open_map);
    btnOpenMap.setOnClickListener(this);
    //Initialize the map.
    initMap();
    //Set the default properties of the map.
    light_mark = false;
    // Traffic starts off so that the layer matches light_mark = false and the off icon below.
    baiduMap.setTrafficEnabled(false);
    lightChange.setImageDrawable(getResources().getDrawable(R.drawable.tool_light_off));
  }

  /**
   * Initialize the route plan search and display the prompt box.
   */
  private void initData() {
    // Needs baiduMap, which initMap assigns, so initView must run first. The time and distance
    // views are handed over so the search can fill the three result tabs by itself.
    routePlanSearch = new WTRoutePlanSearch(this, baiduMap, mapView);
    routePlanSearch.setTextView(this, timelessTime, timelessDistance, distancelessTime,
        distancelessDistance, highTime, highDistance);
    // The guide popup appears once per install. The flag is written straight after the popup is
    // queued, not after the user sees it.
    boolean isFirstLaunch = PreferenceUtils.getPrefBoolean(this, "mapGuideFirstLaunch",
        "mapGuideFirstLaunch", true);
    if (isFirstLaunch) {
      initGuidePopupWindow();
      PreferenceUtils.setPrefBoolean(this, "mapGuideFirstLaunch", "mapGuideFirstLaunch",
          false);
    }
  }

  /**
   * Each call makes a new GeoCoder and overwrites mCoder. The result arrives asynchronously in
   * listener, not as a return value.
   */
  private void setTextTo(LatLng locationPosition) {
    mCoder = GeoCoder.newInstance();
    mCoder.setOnGetGeoCodeResultListener(listener);
    mCoder.reverseGeoCode(new ReverseGeoCodeOption().location((locationPosition)));
  }

  /**
   * Only reverse geocoding is requested in this class, so onGetGeoCodeResult does nothing but log.
   */
  OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
    public void onGetGeoCodeResult(GeoCodeResult result) {
      LogUtils.LogEInfo("geo_address", "geoCodeResult = " + result.getAddress() +
          " locaiton " + result.getLocation().toString());
      //获取地理编码结果
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
      //获取反向地理编码结果
      if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        // A null result or any error code is only logged, and tvTo keeps its old text.
        LogUtils.LogEInfo("geo_address", "没有找到检索结果" + (result == null ? null : result.error));
      } else {
        //Get the address component result
        ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
        //Send the results to the main activity and render displayed content on the interface.
        Message msg = new Message();
        // Sent through the handler so the TextView is changed on the main thread.
        msg.what = RECEVIE_TEXT_TO;
        msg.obj = addressDetail;
        handler.sendMessage(msg);
      }
    }
  };

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tool_mile_add:
        // Example: with addCount 0 the first row opens and addCount becomes 1. With addCount 1 and
        // row 1 deleted while row 2 is still open, row 1 reopens; otherwise row 2 opens. Either
        // way addCount becomes 2 and the add button hides.
        if (addCount == 0 || (addCount == 1 && mile1.getVisibility() == View.GONE)) {
          mile1.setVisibility(View.VISIBLE);
          addCount++;
        } else if (addCount == 1) {
          mile2.setVisibility(View.VISIBLE);
          addCount++;
        }
        if (addCount == 2) {
          mileAdd_bt.setVisibility(View.GONE);
        }
        // Opening an empty row does not start a new search. It only refits the map to the current
        // points once both ends are known.
        if (latLngFrom != null && latLngEnd != null) {
          showRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
        }
        break;
      case R.id.tv_search_mileage_from:
        // The request code tells onActivityResult which box and which area field to fill.
        startActivityForResult(new Intent(getApplication(), SelectAreaNewActivity.class),
            SELECT_FROM);
        break;
      case R.id.tv_search_mileage_to:
        startActivityForResult(new Intent(getApplication(), SelectAreaNewActivity.class),
            SELECT_TO);
        break;
      case R.id.tv_search_mileage_to1:
        startActivityForResult(new Intent(getApplication(), SelectAreaNewActivity.class),
            SELECT_TO1);
        break;
      case R.id.tv_search_mileage_to2:
        startActivityForResult(new Intent(getApplication(), SelectAreaNewActivity.class),
            SELECT_TO2);
        break;
      case R.id.tool_reset_location:
        // With no destination or via point, the reset button runs initMap again. That re-centres
        // the map and also resets the start box and areaFrom to the device or default area.
        // Otherwise it refits the map to the current route.
        if (latLngTo1 == null && latLngTo2 == null && latLngEnd == null) {
          initMap();
        } else {
          showRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
        }
        break;
      case R.id.tool_delete1:
        // The row's text must be cleared before findWays runs, because findWays chooses its branch
        // from empty boxes. The coordinate is nulled so showRoute and the external-map intents
        // drop the point.
        mile1.setVisibility(View.GONE);
        mileAdd_bt.setVisibility(View.VISIBLE);
        addCount--;
        tvTo1.setText("");
        latLngTo1 = null;
        findWays();
        break;
      case R.id.tool_delete2:
        // Same as row 1. addCount is only decremented, so the add-button logic relies on row
        // visibility to tell which row is free.
        mile2.setVisibility(View.GONE);
        mileAdd_bt.setVisibility(View.VISIBLE);
        tvTo2.setText("");
        latLngTo2 = null;
        addCount--;
        findWays();
        break;
      case R.id.tool_light:
        // light_mark, the icon and the map's traffic layer are switched together so all three stay
        // in step.
        if (light_mark) {
          lightChange.setImageDrawable(getResources().getDrawable(R.drawable.tool_light_off));
          baiduMap.setTrafficEnabled(false);
          light_mark = false;
        } else {
          lightChange.setImageDrawable(getResources().getDrawable(R.drawable.tool_light_on));
          baiduMap.setTrafficEnabled(true);
          light_mark = true;
        }
        break;
      case R.id.tool_make_large:
        // Zoom changes feed back into the scale label through the timer's periodic map-level
        // reads.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
        break;
      case R.id.tool_make_small:
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        break;
      case R.id.img_open_map:
        initPopupWindow();
        break;
      case R.id.route_back:
        finish();
        break;
      case R.id.route_timeless_layout:
        // defalutAll first turns all three tabs off, then the chosen tab is highlighted. The
        // number passed to drawbleRouteLine matches the tab: 1 here, 2 for distanceless, 3 for
        // highway.
        defalutAll();
        Drawable drawable1 = getResources().getDrawable(R.drawable.route_timeless_on);
        timelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
        routePlanSearch.drawbleRouteLine(1);
        break;
      case R.id.route_distanceless_layout:
        defalutAll();
        Drawable drawable2 = getResources().getDrawable(R.drawable.route_distanceless_on);
        distancelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        distancelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
        distancelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
        distancelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
        routePlanSearch.drawbleRouteLine(2);
        break;
      case R.id.route_highway_layout:
        defalutAll();
        Drawable drawable3 = getResources().getDrawable(R.drawable.route_highway_on);
        highTitle.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
        highTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
        highTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
        highDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
        routePlanSearch.drawbleRouteLine(3);
        break;
      default:
        break;
    }
  }

  /**
   * initialize the popupwindow
   */
  private void initPopupWindow() {
    // A new PopupWindow is built on each tap and replaces mPopWindow. dismissPopupWindow therefore
    // only ever closes the most recent one.
    View llRoot = LayoutInflater.from(this).inflate(R.layout.select_map_popup_window_layout,
        null, false);
    mPopWindow = new PopupWindow(llRoot, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // With focusable set to true in the constructor and outside touches enabled, tapping outside
    // closes the popup.
    mPopWindow.setOutsideTouchable(true);

    // One entry per packageName element, in the same order. 0 means that app is not available, and
    // its row then only shows a toast.
    int[] availbleMaps = FileUtils.getAvilibleMaps(MyApplication.getContext(), packageName);
    TextView tvBaiduMap = (TextView) llRoot.findViewById(R.id.tv_baidu_map);
    TextView tvGaodeMap = (TextView) llRoot.findViewById(R.id.tv_gaode_map);
    TextView tvTencentMap = (TextView) llRoot.findViewById(R.id.tv_tencent_map);
    TextView tvCancel = (TextView) llRoot.findViewById(R.id.tv_popup_cancel);

    if (availbleMaps[0] == 0) {
      tvBaiduMap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SearchMileageActivity.this.showShortString("请确认您手机里安装了百度地图哦~");
        }
      });
    } else {
      tvBaiduMap.setOnClickListener(vv -> {
        String slat = "";
        String dlat = "", dlon = "", dname = "";
        String origin = "";
        // The origin is optional. When latLngFrom is null, the URI has no origin part and the
        // external app decides the start.
        if (latLngFrom != null) {
          slat = "origin=name:" + tvFrom.getText().toString().replaceAll(" ", "") + "|latlng" +
              ":";
          slat += latLngFrom.latitude + "," + latLngFrom.longitude;
          origin = slat;
        }
        String destination = "", viaPoint = "", viaPoint1 = "", viaPoint2 = "";
        // A destination is required: with no end point or an empty end box, the tap shows a toast
        // and builds no intent.
        if (latLngEnd == null || TextUtilWT.isEmpty(tvTo.getText().toString())) {
          showShortString("请选择到达地");
          return;
        }
        dlat = latLngEnd.latitude + "";
        dlon = latLngEnd.longitude + "";
        // Spaces are removed because the display text joins province, city and district with
        // spaces.
        dname = tvTo.getText().toString().replaceAll(" ", "");
        destination = "&destination=name:" + dname + "|latlng:" + dlat + "," + dlon;
        // Each filled via point becomes one JSON object in the viaPoints array. With addCount 0
        // the parameter is left out completely.
        if (addCount > 0) {
          if (latLngTo1 != null) {
            viaPoint1 = "{\"name\":\"" + tvTo1.getText().toString().replaceAll(" ", "") + "\"," +
                "\"lat\":"
                + latLngTo1.latitude + ",\"lng\":" + latLngTo1.longitude + "}";
          }
          if (latLngTo2 != null) {
            viaPoint2 = "{\"name\":\"" + tvTo2.getText().toString().replaceAll(" ", "") + "\"," +
                "\"lat\":"
                + latLngTo2.latitude + ",\"lng\":" + latLngTo2.longitude + "}";
          }
          // A comma goes between the objects only when both exist. Both set gives [{..},{..}];
          // only the second gives [{..}] with no leading comma.
          if (!TextUtilWT.isEmpty(viaPoint1) && !TextUtilWT.isEmpty(viaPoint2)) {
            viaPoint2 = "," + viaPoint2;
          }
          viaPoint = "&viaPoints={\"viaPoints\":[" + viaPoint1 + viaPoint2 + "]}";
        }
        Intent intent = new Intent();
        // Coordinates are passed unconverted, and the URI declares them as bd09ll, the system the
        // map SDK points use.
        intent.setData(Uri.parse("baidumap://map/direction?" + origin + destination + viaPoint +
            "&coord_type=bd09ll&mode=driving&src=com.velmenex.asproject.wutonglogics"));
        startActivity(intent);
      });
    }

    if (availbleMaps[1] == 0) {
      tvGaodeMap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SearchMileageActivity.this.showShortString("请确认您手机里安装了高德地图哦~");
        }
      });
    } else {

      tvGaodeMap.setOnClickListener(vv -> {
        Intent autonaviIntent = new Intent();
        autonaviIntent.setPackage("com.autonavi.minimap");
        autonaviIntent.setAction("android.intent.action.VIEW");
        autonaviIntent.addCategory("android.intent.category.DEFAULT");
        String slat = "", sname = "";
        String dlat = "", dname = "";
        if (latLngFrom != null) {
          sname = tvFrom.getText().toString().replaceAll(" ", "");
          // Unlike the first app, this app receives coordinates converted by
          // MapTranslate.baidu2AMap before they go into the URI.
          LatLng point = MapTranslate.baidu2AMap(latLngFrom);
          slat = "&slat=" + point.latitude + "&slon=" + point.longitude + "&sname=" + sname;
        }
        if (latLngEnd == null || TextUtilWT.isEmpty(tvTo.getText().toString())) {
          showShortString("请选择到达地");
          return;
        }
        dname = tvTo.getText().toString().replaceAll(" ", "");
        LatLng point = MapTranslate.baidu2AMap(latLngEnd);
        dlat = "&dlat=" + point.latitude + "&dlon=" + point.longitude + "&dname=" + dname;
        // The route here has only a start and an end; via points are not passed to this app.
        autonaviIntent.setData(Uri.parse("amapuri://route/plan/?sid=" + slat + dlat + "&did" +
            "=&dev=0&t=0"));
        startActivity(autonaviIntent);
      });
    }

    if (availbleMaps[2] == 0) {
      tvTencentMap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SearchMileageActivity.this.showShortString("请确认您手机里安装了腾讯地图哦~");
        }
      });
    } else {
      tvTencentMap.setOnClickListener(vv -> {
        Intent tencentMapIntent = new Intent();
        String slat = "", sname = "";
        String dlat = "", dname = "";
        String referer = "&referer=myapp";
        String policy = "&policy=1";
        String type = "drive";
        // Uses the same baidu2AMap conversion as the previous app, and likewise sends no via
        // points.
        if (latLngFrom != null) {
          sname = tvFrom.getText().toString().replaceAll(" ", "");
          LatLng point = MapTranslate.baidu2AMap(latLngFrom);
          slat = "&from=" + sname + "&fromcoord=" + point.latitude + "," + point.longitude;
        }
        if (latLngEnd == null || TextUtilWT.isEmpty(tvTo.getText().toString())) {
          showShortString("请选择到达地");
          return;
        }
        dname = tvTo.getText().toString().replaceAll(" ", "");
        LatLng point = MapTranslate.baidu2AMap(latLngEnd);
        dlat = "&to=" + dname + "&tocoord=" + point.latitude + "," + point.longitude;
        tencentMapIntent.setData(Uri.parse("qqmap://map/routeplan?type=" + type + slat + dlat +
            policy + referer));
        LogUtils.LogEInfo("wtdebug", "startActivity(tencentMap)");
        startActivity(tencentMapIntent);
      });
    }

    // Cancel only dismisses the popup; the map state is not touched.
    tvCancel.setOnClickListener(vv -> {
      dismissPopupWindow();
    });
    mPopWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
    mPopWindow.showAsDropDown(btnOpenMap);
  }

  /**
   * Uses mPopWindow as well, so a later initPopupWindow call replaces this reference.
   */
  private void initGuidePopupWindow() {
    View llRoot = LayoutInflater.from(this).inflate(R.layout.select_map_guide_layout, null,
        false);
    mPopWindow = new PopupWindow(llRoot, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    mPopWindow.setOutsideTouchable(true);
    // Wait until the main layout has been measured before showing the guide.
    final Runnable showWhenReady = new Runnable() {
      @Override
      public void run() {
        View rl = findViewById(R.id.ll_search_mileage_main);
        // Polls every 50 ms until the main layout has a non-zero size, because an anchored popup
        // cannot be placed before layout.
        if (rl == null || rl.getWidth() <= 0 || rl.getHeight() <= 0) {
          handler.postDelayed(this, 50);
          return;
        }
        mPopWindow.showAsDropDown(popupLocation, 0, 0);
        // The runnable is not reposted once the popup is shown, so this removal only clears any
        // copy still queued.
        handler.removeCallbacks(this);
      }
    };
    handler.post(showWhenReady);// 异步回调
    // Nulling the field on dismiss is why dismissPopupWindow checks for null.
    mPopWindow.setOnDismissListener(() -> {
      mPopWindow = null;
    });
  }

  /**
   * Does nothing when no popup exists or the current one is already closed.
   */
  private void dismissPopupWindow() {
    if (mPopWindow != null) {
      if (mPopWindow.isShowing()) {
        mPopWindow.dismiss();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Gson gson = new Gson();
    // Cancelled picks return another result code, so the box and area stay unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // data is read without a null check, so the picker is expected to always
        // return "selectedArea" with RESULT_OK.
        case SELECT_FROM:
          // The area is parsed and the box text set before findWays runs, because findWays reads
          // both the areas and the box texts.
          areaFrom = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
          //Format the character strings to eliminate the 'city', 'province', 'district or county,
          // etc.'word.
          String sheng = resetSheng(areaFrom.getSheng());//省
          String shi = resetShi(areaFrom.getShi());//市
          String xian = resetXian(areaFrom.getXian());//县
          //Combine the special names with spaces, and display the composited strings in the address box.
          String sendAddress = sheng + " " + shi + " " + xian;
          tvFrom.setText(sendAddress);
          findWays();
          break;
        case SELECT_TO:
          // Setting areaTo here means later searches stop using the intent's tolat/tolng as the
          // end point.
          areaTo = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
          //Format the character strings to eliminate the 'city', 'province', 'district or county,
          // etc.'word.
          String sheng1 = resetSheng(areaTo.getSheng());//省
          String shi1 = resetShi(areaTo.getShi());//市
          String xian1 = resetXian(areaTo.getXian());//县
          //Combine the special names with spaces, and display the composited strings in the address box.
          String toAddress = sheng1 + " " + shi1 + " " + xian1;
          tvTo.setText(toAddress);
          findWays();
          break;
        case SELECT_TO1:
          // areaTo1 must be set whenever tvTo1 has text, because the via-point branches of
          // findWays read its coordinates.
          areaTo1 = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
          //Format the character strings to eliminate the 'city', 'province', 'district or county,
          // etc.'word.
          String sheng2 = resetSheng(areaTo1.getSheng());//省
          String shi2 = resetShi(areaTo1.getShi());//市
          String xian2 = resetXian(areaTo1.getXian());//县
          //Combine the special names with spaces, and display the composited strings in the address box.
          String to1Address = sheng2 + " " + shi2 + " " + xian2;
          tvTo1.setText(to1Address);
          findWays();
          break;
        case SELECT_TO2:
          // Same as the first via point: areaTo2 backs the text in tvTo2.
          areaTo2 = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
          //Format the character strings to eliminate the 'city', 'province', 'district or county,
          // etc.'word.
          String sheng3 = resetSheng(areaTo2.getSheng());//省
          String shi3 = resetShi(areaTo2.getShi());//市
          String xian3 = resetXian(areaTo2.getXian());//县
          //Combine the special names with spaces, and display the composited strings in the address box.
          String to2Address = sheng3 + " " + shi3 + " " + xian3;
          tvTo2.setText(to2Address);
          findWays();
          break;
      }
    }
  }

  /**
   * Search
   */
  private void findWays(double tolat, double tolng) {
    // Nothing is cleared when the network check fails, so the previous route stays on the map.
    if (!NetWorkUtils.checkNetWork()) {
      showShortString("请检查您的网络环境~");
      return;
    }
    // The old overlays and route points are cleared before the new search; otherwise the new route
    // would be drawn on top of the old one.
    baiduMap.clear();
    routePlanSearch.resetAllPoint();
    // Routes from areaFrom straight to the given point and ignores any via points. getLat/getLng
    // must hold strings that Double.valueOf can parse.
    if (!tvFrom.getText().equals("")) {
      latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
      latLngEnd = new LatLng(tolat, tolng);
      routePlanSearch.searchRouteWithThree(latLngFrom, latLngEnd);
      resultLayout.setVisibility(View.VISIBLE);
    }
    // After each search, the fastest-time tab is shown as selected again.
    defalutAll();
    Drawable drawable = getResources().getDrawable(R.drawable.route_timeless_on);
    timelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
    timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
    timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
  }

  /**
   * Search
   */
  private void findWays() {
    // Reads all four boxes to decide what to search, so callers must update box text before
    // calling.
    if (!NetWorkUtils.checkNetWork()) {
      showShortString("请检查您的网络环境~");
      return;
    }
    baiduMap.clear();
    routePlanSearch.resetAllPoint();
    // The four conditions cover the empty/filled combinations of the two via boxes and so exclude
    // each other. If the start or end box is empty, no search runs, but the map is still cleared.
    if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && tvTo1.getText().equals("") &&
        tvTo2.getText().equals("")) {//无途经地
      latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
      // The end comes from areaTo when the user picked it. Otherwise it comes from the intent's
      // coordinates, which are 0,0 when no destination was passed.
      if (areaTo != null) {
        latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
      } else {
        latLngEnd = new LatLng(tolat, tolng);
      }
      routePlanSearch.searchRouteWithThree(latLngFrom, latLngEnd);
      resultLayout.setVisibility(View.VISIBLE);
    }

    if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && !tvTo1.getText().equals("") &&
        tvTo2.getText().equals("")) {//一个途经地
      latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
      latLngTo1 = new LatLng(Double.valueOf(areaTo1.getLat()), Double.valueOf(areaTo1.getLng()));
      if (areaTo != null) {
        latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
      } else {
        latLngEnd = new LatLng(tolat, tolng);
      }
      // Only the first via box is filled, so the route goes start, via 1, end.
      routePlanSearch.searchRoute(latLngFrom, latLngTo1, latLngEnd);
      resultLayout.setVisibility(View.VISIBLE);
    }
    if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && tvTo1.getText().equals("") &&
        !tvTo2.getText().equals("")) {//一个途经地
      latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
      latLngTo2 = new LatLng(Double.valueOf(areaTo2.getLat()), Double.valueOf(areaTo2.getLng()));
      if (areaTo != null) {
        latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
      } else {
        latLngEnd = new LatLng(tolat, tolng);
      }
      // Only the second via box is filled, so it becomes the single middle point, and latLngTo1
      // keeps whatever value it had before.
      routePlanSearch.searchRoute(latLngFrom, latLngTo2, latLngEnd);
      resultLayout.setVisibility(View.VISIBLE);
    }
    if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && !tvTo1.getText().equals("") &&
        !tvTo2.getText().equals("")) {//两个途经地
      latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
      latLngTo1 = new LatLng(Double.valueOf(areaTo1.getLat()), Double.valueOf(areaTo1.getLng()));
      latLngTo2 = new LatLng(Double.valueOf(areaTo2.getLat()), Double.valueOf(areaTo2.getLng()));
      if (areaTo != null) {
        latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
      } else {
        latLngEnd = new LatLng(tolat, tolng);
      }
      // Both via points are passed in row order, first and then second.
      routePlanSearch.searchRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
      resultLayout.setVisibility(View.VISIBLE);
    }
    // Same reset as in findWays(double, double): the fastest-time tab is highlighted again.
    defalutAll();
    Drawable drawable = getResources().getDrawable(R.drawable.route_timeless_on);
    timelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
    timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
    timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));

  }

  /**
   * initialize the map
   */
  private void initMap() {
    //initialize the map, set the initial location for the map.
    baiduMap = mapView.getMap();
    // The last location kept by the application object decides the start point. null means no fix
    // is available.
    app = (MyApplication) getApplication();
    bdLocation = app.getBdLocation();
    //If no locatable this device's position, set the from area as defalut area.
    if (bdLocation != null) {
      // The device's address and coordinates are turned into an Area so that later code reads the
      // start the same way it reads a picked area.
      Gson gson = new Gson();
      Area area1 = new Area();
      area1.setSheng(bdLocation.getAddress().province);
      area1.setShi(bdLocation.getAddress().city);
      area1.setXian(bdLocation.getAddress().district);
      area1.setLat(bdLocation.getLatitude() + "");
      area1.setLng(bdLocation.getLongitude() + "");
      // areaFrom becomes a new Area built from area1's JSON form, not area1 itself.
      areaFrom = gson.fromJson(new Gson().toJson(area1), Area.class);
      //Format the character strings to eliminate the 'city', 'province', 'district or county,
      // etc.'word.
      String sheng = resetSheng(areaFrom.getSheng());
      String shi = resetShi(areaFrom.getShi());
      String xian = resetXian(areaFrom.getXian());
      // The start box is filled here, so findWays treats the start as present from the first
      // search onwards.
      tvFrom.setText(sheng + " " + shi + " " + xian);
      //Get the position of this device.
      center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
      //Set the position of the map to this device's position.
      baiduMap.setMapStatus(mapStatusUpdate);
      //Set the level of zoom for the map.
      baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
    } else {//Set the default Area when the device location was disabled.
      Gson gson = new Gson();
      // Fallback start when no location is known: the area that AreaImpl returns for id 9, used
      // for both the box text and the centre.
      Area areaa = new AreaImpl().getAreaById(9);
      areaFrom = gson.fromJson(new Gson().toJson(areaa),Area.class);
      //Format the character strings to eliminate the 'city', 'province', 'district or county,
      // etc.'word.
      String sheng = resetSheng(areaa.getSheng());//省
      String shi = resetShi(areaa.getShi());//市
      String xian = resetXian(areaa.getXian());//县
      //Combine the special names with spaces, and display the composited strings in the address box.
      tvFrom.setText(sheng + " " + shi + " " + xian);
      //Get the position of the specialized area center.
      center = new LatLng(Double.parseDouble(areaa.getLat()), Double.parseDouble(areaa.getLng()));
      //Get the new location config object.
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
      //Set the position of the map to the specialized area center.
      baiduMap.setMapStatus(mapStatusUpdate);
      //Set the level of zoom for the map.
      baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
    }
    //Eliminate the zoom and scale controller.
    mapView.showZoomControls(false);
    // The built-in scale control is hidden because the bilichi label, fed by the timer, shows the
    // scale instead.
    mapView.showScaleControl(false);
    //Do timing.
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The thread only schedules the task; the task itself runs on the timer's thread and posts
        // to the handler. Each initMap call, including those from the reset button, adds one more
        // task to the shared timer.
        task = new TimerTask() {
          @Override
          public void run() {
            Message message = new Message();
            message.what = 1;
            message.arg1 = mapView.getMapLevel();
            handler.sendMessage(message);
          }
        };
        // The first read comes after 100 ms and then every 100 ms, until onDestroy cancels the
        // timer.
        timer.schedule(task, 100, 100);
      }
    }).start();
    //Show the location marker when the center is not null.
    if (center != null) {
      //Initialize the style of the location marker
      BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_normal);
      //Initialize the setting of the location marker.
      MarkerOptions option = new MarkerOptions().position(center).icon(bitmap);
      //add marker to the map.
      baiduMap.addOverlay(option);
      //The picture has been added to the Overlay, no longer need to keep the object,
      // put the object recycle.
      bitmap.recycle();
    }
  }

  /**
   * show and move the beauty display route
   *
   * @param latLngstart 起点
   * @param latLngMid   中点
   * @param latLngMid2  中点2
   * @param latLngEnd   终点
   */
  private void showRoute(LatLng latLngstart, LatLng latLngMid, LatLng latLngMid2, LatLng latLngEnd) {
    // Only the set of points matters for the bounds, not their order. The null via points are
    // skipped.
    List<LatLng> points = new ArrayList<LatLng>();
    points.add(latLngstart);
    points.add(latLngEnd);
    if (latLngMid != null) {
      points.add(latLngMid);
    }
    if (latLngMid2 != null) {
      points.add(latLngMid2);
    }
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (LatLng point : points) {
      builder = builder.include(point);
    }
    // The width and height passed are 180 px smaller than the map view. Example: a 1080×1920 map
    // fits the bounds into 900×1740, leaving a margin around the points. The map view must already
    // be laid out for these sizes to be positive.
    MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(),
        mapView.getWidth() - 180, mapView.getHeight() - 180);
    baiduMap.animateMapStatus(msUpdate);
  }

  // Each check looks at the original name; the last matching suffix wins.
  private String resetSheng(String sheng) {
    // Empty or null input gives "". Example: a name holding both 省 and 市 loses only 市 and keeps 省,
    // because the 市 replace starts again from the original name.
    if (TextUtils.isEmpty(sheng)) {
      return "";
    }
    String result = sheng;
    if (sheng.contains("省")) {
      result = sheng.replace("省", "");
    }
    if (sheng.contains("市")) {
      result = sheng.replace("市", "");
    }
    if (sheng.contains("区")) {
      result = sheng.replace("区", "");
    }
    return result;
  }

  // Each check looks at the original name; the last matching suffix wins.
  private String resetShi(String shi) {
    // Empty or null input gives "". Example: a name ending in 直辖市 matches both the 市 check and the
    // 直辖市 check. The later check removes the whole three-character suffix, not just 市.
    if (TextUtils.isEmpty(shi)) {
      return "";
    }
    String result = shi;
    if (shi.contains("市")) {
      result = shi.replace("市", "");
    }
    if (shi.contains("盟")) {
      result = shi.replace("盟", "");
    }
    if (shi.contains("自治州")) {
      result = shi.replace("自治州", "");
    }
    if (shi.contains("地区")) {
      result = shi.replace("地区", "");
    }
    if (shi.contains("直辖市")) {
      result = shi.replace("直辖市", "");
    }
    return result;
  }

  /**
   * A county name containing 市辖区 becomes "", so the joined address ends in a space. Any other name
   * is returned unchanged.
   */
  private String resetXian(String xian) {
    if (TextUtils.isEmpty(xian)) {
      return "";
    }
    if (xian.contains("市辖区")) {
      return "";
    }
    return xian;
  }

  /**
   * Turns all three route tabs to their off icon and colors. Callers then highlight one tab, so
   * exactly one appears selected.
   */
  private void defalutAll() {
    Drawable drawable1 = getResources().getDrawable(R.drawable.route_timeless_off);
    timelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
    timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
    timelessTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
    timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));
    Drawable drawable2 = getResources().getDrawable(R.drawable.route_distanceless_off);
    distancelessTitle.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
    distancelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
    distancelessTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
    distancelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));
    Drawable drawable3 = getResources().getDrawable(R.drawable.route_highway_off);
    highTitle.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
    highTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
    highTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
    highDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));
  }

  /**
   * Content is first made to draw under the status bar, then dark icons are requested. This is
   * always called with true in this class.
   */
  protected void setImmersiveStatusBar(boolean isDarkTheme) {
    // 沉浸式状态栏
    setTranslucentStatus();
    if (isDarkTheme) {//修改状态栏字体的颜色
      // The API level is checked first, so the MIUI and Flyme reflection paths run only on devices
      // below API 23.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setStatusBarFontIconDark(COMMON);
      } else if (OSUtils.isMiui()) {
        setStatusBarFontIconDark(MIUI);
      } else if (OSUtils.isFlyme()) {
        setStatusBarFontIconDark(FLYME);
      } else {//其他情况
        // When dark icons cannot be requested, the placeholder is painted blue so that light icons
        // stay readable.
        setStatusBarPlaceColor(Color.BLUE);
      }
    }
  }

  // Set the color of the gap on the status bar.
  public void setStatusBarPlaceColor(int color) {
    // Safe before onCreate has found the view; the call does nothing then.
    if (mViewStatusBarPlace != null) {
      mViewStatusBarPlace.setBackgroundColor(color);
    }
  }

  /**
   * set the font of the status bar which will change to dark.
   */
  public void setStatusBarFontIconDark(int type) {
    // Any other value matches no case and changes nothing.
    switch (type) {
      case MIUI:
        setMiuiUI(true);
        break;
      case FLYME:
        setFlymeUI(true);
        break;
      case COMMON:
        setCommonUI();
        break;
    }
  }

  public void setCommonUI() {
    // 适配android M，沉浸和字体变色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //设置状态栏字体为深色,SYSTEM_UI_FLAG_LIGHT_STATUS_BAR为SDK23增加
      int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      // setSystemUiVisibility replaces the whole flag set. LAYOUT_FULLSCREEN is repeated here to
      // keep content under the bar, while LAYOUT_STABLE from setTranslucentStatus is not repeated
      // and is cleared.
      getWindow().getDecorView().setSystemUiVisibility(option);
    }
  }

  /**
   * Uses reflection on WindowManager.LayoutParams fields. On systems without these fields, the
   * lookup throws, the exception is printed, and nothing changes.
   */
  public void setFlymeUI(boolean isFontColorDark) {
    try {
      Window window = getWindow();
      WindowManager.LayoutParams wl = window.getAttributes();
      //该值改变字体颜色
      Field darkFlag = WindowManager.LayoutParams.class
          .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
      Field meizuFlags = WindowManager.LayoutParams.class
          .getDeclaredField("meizuFlags");
      darkFlag.setAccessible(true);
      meizuFlags.setAccessible(true);
      // The static flag is read with a null receiver, while meizuFlags is read from this window's
      // current attributes.
      int bit = darkFlag.getInt(null);
      int value = meizuFlags.getInt(wl);
      if (isFontColorDark) {
        // Setting or clearing only this bit leaves the other bits in meizuFlags as they were.
        value |= bit;
      } else {
        value &= ~bit;
      }
      meizuFlags.setInt(wl, value);
      // Changing the LayoutParams object has no effect until it is written back with
      // setAttributes.
      window.setAttributes(wl);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //MIUI 修改状态栏字体颜色
  public void setMiuiUI(boolean isFontColorDark) {
    // Looks up the window's setExtraFlags(value, mask) method by reflection. Any missing class,
    // field or method is caught and only printed.
    try {
      Window window = getWindow();
      Class clazz = getWindow().getClass();
      Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
          .getInt(layoutParams);
      // Passing the flag as both value and mask sets it. Passing 0 with the flag as mask clears
      // just that bit.
      Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
      if (isFontColorDark) {
        //状态栏透明且黑色字体
        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
      } else {
        //清除黑色字体
        extraFlagField.invoke(window, 0, darkModeFlag);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 沉浸式状态栏
   */
  private void setTranslucentStatus() {
    // On API 21 and up, the translucent flag is cleared, and drawing of system bar backgrounds is
    // turned on so that setStatusBarColor takes effect. On API 19 and 20, only the translucent
    // flag is available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上
      Window window = getWindow();

      //清除透明状态栏
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      window.getDecorView().setSystemUiVisibility(option);
      //设置状态栏颜色必须添加
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      //设置透明色
      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  public int getStatusBarHeight() {
    int result = 0;
    // The system dimension is looked up by name. When it is not found, the height stays 0 and the
    // placeholder collapses.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Cancelling the timer stops every map-level task, so none posts to the handler after the map
   * view is destroyed. The geocoder and map view are released after that.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    //取消不断的计算距离
    timer.cancel();
    if (mCoder != null) {
      mCoder.destroy();
      mCoder = null;
    }
    mapView.onDestroy();
  }

  /**
   * The map view must get the activity's resume and pause calls so it can resume and pause its own
   * rendering.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }
}
