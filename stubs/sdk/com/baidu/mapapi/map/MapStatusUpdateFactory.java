/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map, not served by
 * the registry): makes the status changes the app applies (zoom to a level, in, out; centre on a
 * point; fit a box of points into an area of the view). Only the factories the app calls are here.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(current.target, zoom);
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(current.target, current.zoom + 1);
            }
        };
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(current.target, current.zoom - 1);
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return target == null ? current : new MapStatus(target, current.zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                return new MapStatus(target == null ? current.target : target, zoom);
            }
        };
    }

    /**
     * Centres the box and picks the largest zoom at which it fits into width x height pixels.
     * Without a usable size (or for a box of one point) only the centre changes.
     */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int w, int h) {
                if (bounds == null) {
                    return current;
                }
                double x1 = MapMath.unitX(bounds.southwest.longitude);
                double x2 = MapMath.unitX(bounds.northeast.longitude);
                double y1 = MapMath.unitY(bounds.northeast.latitude);
                double y2 = MapMath.unitY(bounds.southwest.latitude);
                LatLng centre = new LatLng(MapMath.latitude((y1 + y2) / 2), MapMath.longitude((x1 + x2) / 2));
                double spanX = x2 - x1;
                double spanY = y2 - y1;
                if (width <= 0 || height <= 0 || (spanX <= 0 && spanY <= 0)) {
                    return new MapStatus(centre, current.zoom);
                }
                double zoom = MapMath.MAX_ZOOM;
                if (spanX > 0) {
                    zoom = Math.min(zoom, Math.log(width / (256.0 * spanX)) / Math.log(2));
                }
                if (spanY > 0) {
                    zoom = Math.min(zoom, Math.log(height / (256.0 * spanY)) / Math.log(2));
                }
                return new MapStatus(centre, (float) zoom);
            }
        };
    }
}
