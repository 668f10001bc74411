/*
 * Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map, not served by the registry): an
 * icon at a position, added by BaiduMap.addOverlay(MarkerOptions). It keeps its options; MapView
 * draws it and reports taps on it to the map's OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }
}
