/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map, not served by the registry):
 * something added to a BaiduMap (Marker, Polyline, Text), as returned by BaiduMap.addOverlay.
 * It keeps the extra-info bundle given with its options; remove() takes it off its map.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    Bundle extraInfo;
    /** The map it is on, or null once removed. */
    BaiduMap map;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            BaiduMap owner = map;
            map = null;
            owner.removeOverlay(this);
        }
    }
}
