/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map, not served by the
 * registry): a change of the map's status, made by MapStatusUpdateFactory and applied by
 * BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {

    MapStatusUpdate() {
    }

    /** The status after this change, for a map view of the given size showing current. */
    abstract MapStatus apply(MapStatus current, int viewWidth, int viewHeight);
}
