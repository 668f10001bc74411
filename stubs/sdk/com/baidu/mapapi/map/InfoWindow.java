/*
 * Stand-in for the Baidu map SDK's InfoWindow (com.baidu.mapapi.map, not served by the
 * registry): a view shown on the map at a position. BaiduMap.showInfoWindow puts the view into
 * the MapView with its bottom centre yOffset pixels below the position's point (negative: above),
 * so its buttons work as on a device.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        if (view == null || position == null) {
            throw new IllegalArgumentException("view and position can not be null");
        }
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    // ---- stand-in only: not in the real SDK; for code (tests) that drives the map ----

    /** The view shown in the window, so a tap on its buttons can be reported. */
    public View getView() {
        return view;
    }
}
