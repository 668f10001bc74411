package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baiduUtils;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：draws one DrivingRouteLine on a BaiduMap as a line through the points of all its
 * steps, with a start and an end marker. addToMap draws it, removeFromMap takes exactly these
 * overlays off again, zoomToSpan fits the map to the route.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    /** All points of the route in driving order; a point shared by two steps appears once. */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine == null || mRouteLine.getAllStep() == null) {
            return points;
        }
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            if (step.getWayPoints() == null) {
                continue;
            }
            for (LatLng p : step.getWayPoints()) {
                if (points.isEmpty() || !samePoint(points.get(points.size() - 1), p)) {
                    points.add(p);
                }
            }
        }
        return points;
    }

    private static boolean samePoint(LatLng a, LatLng b) {
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }

    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = getRoutePoints();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)));
        }
        if (!points.isEmpty()) {
            options.add(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_begin_point)));
            options.add(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_end_point)));
        }
        return options;
    }

    public void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        mOverlayList.addAll(mBaiduMap.addOverlays(getOverlayOptions()));
    }

    public void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** Moves and zooms the map so that the whole route is in view. */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), dm.widthPixels, dm.heightPixels));
    }

    /**
     * The route's own markers take their click (nothing more to show for them); other markers are
     * left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
