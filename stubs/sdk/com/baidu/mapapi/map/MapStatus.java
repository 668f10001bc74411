/*
 * Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map, not served by the registry):
 * what the map shows, its centre and zoom level. Only the fields the app reads are here.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = MapMath.clampZoom(zoom);
    }

    boolean sameAs(MapStatus other) {
        return other != null && zoom == other.zoom
                && target.latitude == other.target.latitude && target.longitude == other.target.longitude;
    }
}
