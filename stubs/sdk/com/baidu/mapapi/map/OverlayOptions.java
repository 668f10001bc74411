/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map, not served by the
 * registry): the description of an overlay (MarkerOptions, PolylineOptions, TextOptions) that
 * BaiduMap.addOverlay turns into an Overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay create();
}
