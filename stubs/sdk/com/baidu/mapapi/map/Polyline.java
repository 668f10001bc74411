/*
 * Stand-in for the Baidu map SDK's Polyline (com.baidu.mapapi.map, not served by the registry):
 * a line through points, added by BaiduMap.addOverlay(PolylineOptions). It keeps its options;
 * MapView draws it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    final List<LatLng> points;
    final int width;
    final int color;

    Polyline(PolylineOptions options) {
        this.points = options.points;
        this.width = options.width;
        this.color = options.color;
    }
}
