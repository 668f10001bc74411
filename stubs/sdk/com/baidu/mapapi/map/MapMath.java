/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by the registry);
 * not an SDK class. The stand-in map's geometry: a Web-Mercator projection in which the whole
 * world is 256 * 2^zoom pixels wide, the zoom range, and the scale-bar distance per zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

final class MapMath {

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    /** Scale-bar distance in metres for zoom levels 4..21. */
    private static final int[] SCALE_METRES = {
            1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000,
            2000, 1000, 500, 200, 100, 50, 20, 10, 5
    };

    private MapMath() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** x in 0..1 across the world. */
    static double unitX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** y in 0..1 down the world (Mercator). */
    static double unitY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double rad = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2;
    }

    static double longitude(double unitX) {
        return unitX * 360.0 - 180.0;
    }

    static double latitude(double unitY) {
        double n = Math.PI * (1 - 2 * unitY);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Screen point of a position in a view of the given size showing the status. */
    static float[] toScreen(MapStatus status, int width, int height, LatLng point) {
        double size = worldSize(status.zoom);
        double x = (unitX(point.longitude) - unitX(status.target.longitude)) * size + width / 2.0;
        double y = (unitY(point.latitude) - unitY(status.target.latitude)) * size + height / 2.0;
        return new float[]{(float) x, (float) y};
    }

    /** Position under a screen point of a view of the given size showing the status. */
    static LatLng fromScreen(MapStatus status, int width, int height, float x, float y) {
        double size = worldSize(status.zoom);
        double ux = unitX(status.target.longitude) + (x - width / 2.0) / size;
        double uy = unitY(status.target.latitude) + (y - height / 2.0) / size;
        return new LatLng(latitude(uy), longitude(ux));
    }

    static int scaleMetres(float zoom) {
        int level = Math.round(clampZoom(zoom));
        return SCALE_METRES[level - (int) MIN_ZOOM];
    }
}
