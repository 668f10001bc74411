/*
 * Requests Baidu driving routes. It either reports one route's length in kilometers to a callback,
 * or plans three alternatives (time first, distance first, fee first) and draws them with markers
 * on a BaiduMap. The single-route path runs from searchRoute(start, end) to
 * onGetDrivingRouteResult, which calls onGetMileageListener and, when a map was given, adds a
 * DrivingRouteOverlay. The three-route path runs from searchRouteWithThree or a searchRoute
 * overload with stops to three RoutePlanSearch instances, each answered by its own listener that
 * fills a point list, a flag and two TextViews. The shared count field gates drawing: the third
 * response of a round calls drawbleRouteLine(1), whose drawblePoint step adds markers, refits the
 * map, dismisses the dialog and resets count. setTextView must run before a three-route search,
 * because the listeners write to its TextViews without null checks.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baiduUtils.DrivingRouteOverlay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图的驾车路线规划：获取里程，以及按三种策略规划并在地图上绘制路线
 */
public class WTRoutePlanSearch implements OnGetRoutePlanResultListener {

    /**
     * Used for toasts and for the loading dialog; setTextView replaces the value given to the
     * constructor.
     */
    private Context context;
    /**
     * Overlay last drawn for a single-route result. searchRoute(start, end) removes it before the
     * next search, and removeOverlay removes it on demand.
     */
    private DrivingRouteOverlay mOverlay;
    /**
     * Default-policy search whose results arrive in this object's own onGetDrivingRouteResult.
     * Only the one- and two-argument constructors create it.
     */
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * The three strategy searches are created by the two- and three-argument constructors. Their
     * listeners are attached on each search call, not at construction.
     */
    private RoutePlanSearch searchTimeless; //少时间
    private RoutePlanSearch searchDistanceless; //少距离
    private RoutePlanSearch searchHigh;// 少过路费
    private BaiduMap mBaiduMap;
    /**
     * Duration and distance labels for the plans in the order time first, distance first, fee
     * first. setTextView sets them, and listener1, listener2 and listener3 write to them.
     */
    private TextView timeTime, timeDistance, distanceTime, distanceDistance, highTime, highDistance;
    /**
     * Polyline points for each plan, rebuilt by the matching listener on success. drawbleRouteLine
     * draws a list only when it holds at least two points.
     */
    private List<LatLng> pointsTimeless = new ArrayList<LatLng>(); //少时间
    private List<LatLng> pointsDistanceless = new ArrayList<LatLng>(); //少距离
    private List<LatLng> pointsHighway = new ArrayList<LatLng>();// 少过路费
    /**
     * Durations last formatted by timeChange for each plan; they are used only for the label text.
     */
    private String timelessTime, distancelessTime, highwayTime;
    /**
     * After drawbleRouteLine, each of these refers to the inner, 10-wide line of its plan, because
     * the second addOverlay overwrites the first.
     */
    private Polyline polylineTimeless;
    private Polyline polylineDistance;
    private Polyline polylineHighway;
    /**
     * Created only in setTextView, so without that call no dialog is shown. The search methods
     * show it and drawblePoint dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * latLngStart and latLngTo are the start and end; latLngTo1 and latLngTo2 are optional stops.
     * drawblePoint and showRoute use whichever are non-null. Calls that do not pass a stop leave
     * an earlier stop in place, and only resetAllPoint clears them.
     */
    private LatLng latLngStart, latLngTo, latLngTo1, latLngTo2;
    private MapView mapView;
    /**
     * Whether each plan's latest response produced a route. They start true, become false on an
     * error or an empty result, become true on success, and resetAllPoint does not touch them.
     */
    private boolean timelessHas = true;
    private boolean distancelessHas = true;
    private boolean highwayHas = true;
    /**
     * Responses received in the current round of three. Whichever listener brings it to 3 triggers
     * drawbleRouteLine(1), and drawblePoint sets it back to 0 for the next round.
     */
    private int count = 0;

    /**
     * Receiver of single-route results. It may stay null, since every call to it is null-checked.
     */
    private onGetMileageListener onGetMileageListener;

    /**
     * 获取里程回调结口
     */
    public interface onGetMileageListener {
        /**
         * Receives the first route line's distance after division by 1000, e.g. 12345 arrives as
         * 12.345.
         */
        void onGetMileage(double mileage);

        /**
         * Called when the single-route result is null or carries any error code.
         */
        void onGetMileageFailed();
    }

    /**
     * Mileage lookup only. With no map, onGetDrivingRouteResult reports the distance but draws
     * nothing, and the strategy searches stay null, so the three-route methods need another
     * constructor.
     */
    public WTRoutePlanSearch(Context context) {
        this.context = context;
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * Sets up both paths: the single search answered by this object and the three strategy
     * searches. No MapView is kept, so showRoute does not refit the map.
     */
    public WTRoutePlanSearch(Context context, BaiduMap baiduMap) {
        this.context = context;
        mBaiduMap = baiduMap;
        searchTimeless = RoutePlanSearch.newInstance();
        searchDistanceless = RoutePlanSearch.newInstance();
        searchHigh = RoutePlanSearch.newInstance();
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);

    }

    /**
     * Sets up only the three-route path together with the MapView that showRoute needs for
     * refitting. mRoutePlanSearch is not created here.
     */
    public WTRoutePlanSearch(Context context, BaiduMap baiduMap, MapView mapView) {
        this.context = context;
        mBaiduMap = baiduMap;
        this.mapView = mapView;
        searchTimeless = RoutePlanSearch.newInstance();
        searchDistanceless = RoutePlanSearch.newInstance();
        searchHigh = RoutePlanSearch.newInstance();


    }

    /**
     * 传入TextView
     *
     * @param context
     * @param timeTime
     * @param timeDistance
     * @param distanceTime
     * @param distanceDistance
     * @param highTime
     * @param highDistance
     */
    public void setTextView(Context context, TextView timeTime, TextView timeDistance, TextView distanceTime, TextView distanceDistance, TextView highTime, TextView highDistance) {
        this.context = context;
        // The dialog is built with the context passed here, which also replaces the constructor's
        // context for later toasts.
        dialog = new LoadingDialog(context);
        dialog.setText("路线正在规划中...");
        this.timeTime = timeTime;
        this.timeDistance = timeDistance;
        this.distanceTime = distanceTime;
        this.distanceDistance = distanceDistance;
        this.highTime = highTime;
        this.highDistance = highDistance;
    }

    public void setOnGetMileageListener(onGetMileageListener onGetMileageListener) {
        this.onGetMileageListener = onGetMileageListener;
    }

    /**
     * 获取里程的监听
     *
     * @param result 搜索路线结果
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Every null result and every error code other than NO_ERROR ends here with a toast and
        // the failure callback.
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            ToastUtils.shortStringToast(context, "抱歉，未查找到结果");
            if (onGetMileageListener != null) {
                onGetMileageListener.onGetMileageFailed();
            }
            return;
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            if (onGetMileageListener != null) {
                onGetMileageListener.onGetMileageFailed();
            }
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used, and its distance is divided by 1000 for
            // kilometers, e.g. 8600 becomes 8.6.
            double distance = result.getRouteLines().get(0).getDistance();
            distance /= 1000;
            if (onGetMileageListener != null) {
                onGetMileageListener.onGetMileage(distance);
            }

            // Drawing happens only when a map was given. The overlay is kept in mOverlay so that
            // the next searchRoute(start, end) or removeOverlay can take it off. Registering it as
            // the marker click listener replaces any listener set earlier on the map.
            if (mBaiduMap != null) {
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                this.mOverlay = overlay;
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
    }

    /**
     * 把秒换成 X时X分 或 X分钟
     *
     * @param times 用秒表示的时间
     * @return
     */
    synchronized private String timeChange(int times) {
        // Whole hours come first, then the remaining whole minutes, and leftover seconds are
        // dropped. For 5430 s, hour is 1 and minute is (5430 - 3600) / 60 = 30, giving 1时30分. For
        // 1500 s, hour is 0, giving 25分钟.
        int hour = times / 3600;
        int minute = (times - hour * 3600) / 60;
        return hour >= 1 ? hour + "时" + minute + "分" : minute + "分钟";
    }

    /**
     * 按照路线规划结果中经纬点连线
     *
     * @param startLatLng
     * @param endLatLng
     */
    public void searchRoute(LatLng startLatLng, LatLng endLatLng) {

        // Removes the previous single-route overlay so results do not pile up. Unlike the
        // three-route methods, this does not clear the whole map.
        if (mOverlay != null) {
            mOverlay.removeFromMap();
        }
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // No policy is set, so the SDK's default driving policy applies. The answer comes through
        // onGetDrivingRouteResult, not as a return value.
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().from(stNode).to(enNode);
        mRoutePlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 根据传递过来的不同参数来算出三条不同的路线规划结果
     *
     * @param startLatLng
     * @param endLatLng
     */
    public void searchRouteWithThree(LatLng startLatLng, LatLng endLatLng) {

        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // Only the start and end are stored. Stops kept from an earlier overload call are still
        // marked by drawblePoint unless resetAllPoint ran first.
        latLngStart = startLatLng;
        latLngTo = endLatLng;
        // Removes every overlay, including markers and any single-route overlay, before the new
        // round. The dialog stays up until drawblePoint dismisses it after the third response.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (dialog != null) {
            dialog.show();
        }

        // The three options differ only in policy: time first, distance first and fee first. These
        // match listener1, listener2 and listener3 and their point lists.
        DrivingRoutePlanOption drivingRoutePlanOptionTimeless = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionDistanceless = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionHighway = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);

        //分别上三次请求
        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        // Each listener is attached just before its search, so each response reaches the handler
        // for that policy. Request order does not matter, because count only tallies responses.
        searchDistanceless.drivingSearch(drivingRoutePlanOptionDistanceless);
        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(drivingRoutePlanOptionHighway);
        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(drivingRoutePlanOptionTimeless);

    }

    /**
     * 根据传递过来的不同参数来算出三条不同的路线规划结果
     *
     * @param startLatLng
     * @param endLatLng
     */
    public void searchRoute(LatLng startLatLng, LatLng toLatLng, LatLng endLatLng) {


        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode toNode = PlanNode.withLocation(toLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        // The stop is stored in latLngTo1 for its marker, while latLngTo2 keeps any earlier value.
        latLngStart = startLatLng;
        latLngTo1 = toLatLng;
        latLngTo = endLatLng;
        // The map is cleared without the null check used in searchRouteWithThree, so this overload
        // needs a constructor that received a BaiduMap.
        mBaiduMap.clear();
        if (dialog != null) {
            dialog.show();
        }

        // A single pass-by node. The same list is shared by all three options.
        List<PlanNode> pNodeList = new ArrayList<PlanNode>();
        pNodeList.add(toNode);

        DrivingRoutePlanOption drivingRoutePlanOptionTimeless = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionDistanceless = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionHighway = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);

        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        searchDistanceless.drivingSearch(drivingRoutePlanOptionDistanceless);

        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(drivingRoutePlanOptionHighway);

        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(drivingRoutePlanOptionTimeless);

    }


    /**
     * 根据传递过来的不同参数来算出三条不同的路线规划结果
     *
     * @param startLatLng
     * @param endLatLng
     */
    public void searchRoute(LatLng startLatLng, LatLng toLatLng1, LatLng toLatLng2, LatLng endLatLng) {


        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode toNode1 = PlanNode.withLocation(toLatLng1);
        PlanNode toNode2 = PlanNode.withLocation(toLatLng2);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        latLngStart = startLatLng;
        latLngTo1 = toLatLng1;
        latLngTo2 = toLatLng2;
        latLngTo = endLatLng;
        mBaiduMap.clear();
        if (dialog != null) {
            dialog.show();
        }

        // The list holds the stops in the order given, toLatLng1 then toLatLng2. All three options
        // share it.
        List<PlanNode> pNodeList = new ArrayList<PlanNode>();
        pNodeList.add(toNode1);
        pNodeList.add(toNode2);

        DrivingRoutePlanOption drivingRoutePlanOptionTimeless = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionDistanceless = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption drivingRoutePlanOptionHighway = new DrivingRoutePlanOption().from(stNode).passBy(pNodeList).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);

        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        searchDistanceless.drivingSearch(drivingRoutePlanOptionDistanceless);

        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(drivingRoutePlanOptionHighway);

        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(drivingRoutePlanOptionTimeless);

    }

    /**
     * 根据传递过来的不同参数来画出不同的路线，最后画出的一条以深色突出显示
     *
     * @param idRoute
     */
    public void drawbleRouteLine(int idRoute) {
        // Everything is cleared, markers included, because the lines are redrawn from the stored
        // point lists and drawblePoint adds the markers again afterwards.
        mBaiduMap.clear();
        // idRoute picks the highlighted plan: 1 for time first, 2 for distance first, 3 for fee
        // first. The highlighted plan is drawn last, so it lies above the others, and it gets the
        // darker color pair. Any other value draws no lines, only the markers.
        switch (idRoute) {
            case 1 -> {
                // 向地图添加UI
                if (distancelessHas && pointsDistanceless.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                LogUtils.LogEInfo("route_debug", "是否有高速方案：" + highwayHas);
                if (highwayHas && pointsHighway.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                if (timelessHas && pointsTimeless.size() >= 2) {
                    // In the highlight pair, the outer line takes the darker color and the inner
                    // line takes the color the other plans use for their outer line.
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }

            }
            // Same pattern, with the distance-first plan drawn last as the highlight.
            case 2 -> {
                // 向地图添加UI
                if (timelessHas && pointsTimeless.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                if (highwayHas && pointsHighway.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                if (distancelessHas && pointsDistanceless.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
            }
            // Same pattern, with the fee-first plan drawn last as the highlight.
            case 3 -> {
                if (timelessHas && pointsTimeless.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                if (distancelessHas && pointsDistanceless.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }
                if (highwayHas && pointsHighway.size() >= 2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    polylineOptions1 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                }

            }
        }

        // Runs after the lines, so the markers are added last. It also resets count and closes the
        // dialog.
        drawblePoint();
    }

    private void drawblePoint() {
        // Resetting here closes the round. When a listener calls drawbleRouteLine(1), all three
        // have reported, so the next search counts from 0. A direct call to drawbleRouteLine
        // during a round resets it as well.
        count = 0;
        BitmapDescriptor bitmap;
        List<OverlayOptions> options = new ArrayList<>();

        // Markers use start, stop and end icons and are added in one addOverlays call, with unset
        // points skipped. For example, searchRouteWithThree after resetAllPoint yields two
        // markers.
        if (latLngStart != null) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.route_begin_point);
            OverlayOptions optionA = new MarkerOptions().position(latLngStart).icon(bitmap);
            options.add(optionA);
        }
        if (latLngTo1 != null) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.route_to_point);
            OverlayOptions optionA = new MarkerOptions().position(latLngTo1).icon(bitmap);
            options.add(optionA);
        }
        if (latLngTo2 != null) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.route_to_point);
            OverlayOptions optionA = new MarkerOptions().position(latLngTo2).icon(bitmap);
            options.add(optionA);
        }
        if (latLngTo != null) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.route_end_point);
            OverlayOptions optionB = new MarkerOptions().position(latLngTo).icon(bitmap);
            options.add(optionB);
        }
        mBaiduMap.addOverlays(options);
        // Refits the view to the same points that were just marked.
        showRoute(latLngStart, latLngTo1, latLngTo2, latLngTo);

        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Clears the endpoints and the three point lists, so the next drawing shows no stale lines or
     * stop markers. The flags, labels and count keep their values, and the map itself is not
     * cleared.
     */
    public void resetAllPoint() {
        latLngStart = null;
        latLngTo1 = null;
        latLngTo2 = null;
        latLngTo = null;
        pointsTimeless.clear();
        pointsHighway.clear();
        pointsDistanceless.clear();
    }

    /**
     * 设置所有点在屏幕正中心
     *
     * @param latLngStart
     * @param latLngTo1
     * @param latLngTo2
     * @param latLngTo
     */
    private void showRoute(LatLng latLngStart, LatLng latLngTo1, LatLng latLngTo2, LatLng latLngTo) {
        List<LatLng> points = new ArrayList<LatLng>();
        // Start, end and stops are included in the bounds only when they are set.
        if (latLngStart != null) {
            points.add(latLngStart);
        }
        if (latLngTo != null) {
            points.add(latLngTo);
        }
        if (latLngTo1 != null) {
            points.add(latLngTo1);
        }
        if (latLngTo2 != null) {
            points.add(latLngTo2);
        }
        // Returns with the map view unchanged when no point is set, e.g. after resetAllPoint.
        if (points.isEmpty()) {
            return;
        }

        // The bounds cover only the marked points, not the polyline points, so a route that bends
        // outside its endpoints can reach past the fitted area.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder = builder.include(point);
        }

        // Fits all points within the map view less 180 px on each axis. mapView is set only by the
        // three-argument constructor; without it the map is not refitted.
        if (mapView == null) {
            return;
        }
        // For a 1080 x 1920 px view, the bounds are fitted into 900 x 1740 px.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth() - 180, mapView.getHeight() - 180);
        mBaiduMap.animateMapStatus(statusUpdate);
    }

    /**
     * 移除该overlay
     */
    public void removeOverlay() {
        // mOverlay is set only after a successful single-route result with a map. Before that it
        // is still null.
        mOverlay.removeFromMap();
    }

    //================================================获取里程相关===============================================================

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    /**
     * Only driving searches are issued, so the other result types are left empty here and in the
     * three listeners.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 少时间的监听
     */
    OnGetRoutePlanResultListener listener1 = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        // Handles the time-first response, the only callback of this listener with a body.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null or failed response still counts toward the round of three, so the drawing
            // happens even when plans fail. The plan is then skipped by its flag, and its labels
            // show zero.
            if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
                timelessHas = false;
                count++;
                // Drawing comes before the labels are set. If this is the third response,
                // drawbleRouteLine(1) runs at once with the time-first highlight, even though this
                // plan has no line.
                if (count == 3) {
                    drawbleRouteLine(1);
                }
                ToastUtils.shortStringToast(context, "抱歉，未查找到第一种方案");
                timeTime.setText("0时0分");
                timeDistance.setText("0公里");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                timelessHas = true;
                // Only the first route line is used for points, duration and distance.
                if (result.getRouteLines().size() >= 1) {

                    List<DrivingRouteLine.DrivingStep> list = result.getRouteLines().get(0).getAllStep();
                    int len = list.size();
                    // Clearing first replaces the previous round's points instead of appending to
                    // them.
                    pointsTimeless.clear();
                    // 相邻路段首尾点重合，除最后一段外去掉每段的末点
                    for (int i = 0; i < list.size(); i++) {
                        if (i == len - 1) {
                            pointsTimeless.addAll(list.get(i).getWayPoints());
                        } else {
                            pointsTimeless.addAll(list.get(i).getWayPoints().subList(0, list.get(i).getWayPoints().size() - 1));
                        }
                    }
                    // Counted only after the point list is complete, so if this is the third
                    // response the drawing sees this plan's full route.
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }

                    // The duration is passed to timeChange as seconds and shown before the
                    // distance.
                    timelessTime = timeChange(result.getRouteLines().get(0).getDuration());

                    timeTime.setText(timelessTime);
                    double distance = result.getRouteLines().get(0).getDistance();

                    // The pattern "#.0" keeps one decimal and drops a leading zero. 12345 becomes
                    // 12.345 and shows as 12.3公里, while 500 shows as .5公里.
                    DecimalFormat df = new DecimalFormat("#.0");

                    distance = distance / 1000;

                    String diDistance = df.format(distance);

                    timeDistance.setText(diDistance + "公里");

                } else {
                    // Reached when the search succeeded but returned no route line. It still
                    // counts toward the three, and the old points are kept off the map.
                    Log.d("route result", "结果数<0");
                    timelessHas = false;
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }
                }
            }
        }
    };


    /**
     * 少距离的监听
     */
    OnGetRoutePlanResultListener listener2 = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Distance-first plan, handled like listener1 but writing pointsDistanceless,
            // distanceTime and distanceDistance. Its failure also counts toward the round.
            if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
                distancelessHas = false;
                count++;
                if (count == 3) {
                    drawbleRouteLine(1);
                }
                ToastUtils.shortStringToast(context, "抱歉，未查找到第二种方案");
                distanceTime.setText("0时0分");
                distanceDistance.setText("0公里");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                distancelessHas = true;
                if (result.getRouteLines().size() >= 1) {

                    List<DrivingRouteLine.DrivingStep> list = result.getRouteLines().get(0).getAllStep();
                    int len = list.size();
                    pointsDistanceless.clear();
                    // For steps with way points [A, B, C] and [C, D], the first step adds A and B
                    // and the last adds C and D, giving A, B, C, D with the shared C only once.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == len - 1) {
                            pointsDistanceless.addAll(list.get(i).getWayPoints());
                        } else {
                            pointsDistanceless.addAll(list.get(i).getWayPoints().subList(0, list.get(i).getWayPoints().size() - 1));
                        }
                    }
                    // This plan may be the last to answer, yet drawbleRouteLine(1) still
                    // highlights the time-first plan.
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }

                    // Duration in seconds, formatted the same way as for the time-first plan.
                    distancelessTime = timeChange(result.getRouteLines().get(0).getDuration());
                    distanceTime.setText(distancelessTime);

                    double distance = result.getRouteLines().get(0).getDistance();

                    DecimalFormat df = new DecimalFormat("#.0");

                    distance = distance / 1000;

                    String diDistance = df.format(distance);

                    distanceDistance.setText(diDistance + "公里");
                } else {
                    Log.d("route result", "结果数<0");
                    // Success set the flag to true above. With no route line it goes back to
                    // false, so drawbleRouteLine skips this plan.
                    distancelessHas = false;
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }
                }
            }
        }
    };

    /**
     * 少过路费的监听
     */
    OnGetRoutePlanResultListener listener3 = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Fee-first plan, handled like listener1 with pointsHighway and the highTime and
            // highDistance labels.
            if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
                highwayHas = false;
                count++;
                if (count == 3) {
                    drawbleRouteLine(1);
                }
                ToastUtils.shortStringToast(context, "抱歉，未查找到第三种方案");
                highTime.setText("0时0分");
                highDistance.setText("0公里");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                highwayHas = true;
                if (result.getRouteLines().size() >= 1) {

                    List<DrivingRouteLine.DrivingStep> list = result.getRouteLines().get(0).getAllStep();
                    int len = list.size();
                    pointsHighway.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == len - 1) {
                            pointsHighway.addAll(list.get(i).getWayPoints());
                        } else {
                            pointsHighway.addAll(list.get(i).getWayPoints().subList(0, list.get(i).getWayPoints().size() - 1));
                        }
                    }
                    // Whichever listener answers last calls drawbleRouteLine(1), so the time-first
                    // plan is highlighted after every round, no matter which plan arrived last.
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }

                    // Duration in seconds for the fee-first route, formatted by timeChange.
                    highwayTime = timeChange(result.getRouteLines().get(0).getDuration());


                    highTime.setText(highwayTime);
                    double distance = result.getRouteLines().get(0).getDistance();

                    DecimalFormat df = new DecimalFormat("#.0");

                    distance = distance / 1000;

                    String diDistance = df.format(distance);

                    highDistance.setText(diDistance + "公里");
                } else {
                    Log.d("route result", "结果数<0");
                    // As in the other listeners, an empty success counts toward the round and
                    // hides this plan's line, while its labels keep their earlier text.
                    highwayHas = false;
                    count++;
                    if (count == 3) {
                        drawbleRouteLine(1);
                    }
                }
            }
        }
    };


}
