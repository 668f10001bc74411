/*
 * Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map, not served by the
 * registry): the builder of a Polyline. Only the setters the app calls are here. The points are
 * copied, so the caller may reuse its list; like the real SDK it needs at least two.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    List<LatLng> points = Collections.emptyList();
    int width = 5;
    int color = 0xFF000000;

    public PolylineOptions() {
    }

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        if (points.contains(null)) {
            throw new IllegalArgumentException("points list can not contains null");
        }
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        return this;
    }

    public PolylineOptions width(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay create() {
        if (points.size() < 2) {
            throw new IllegalStateException("when you add polyline, you must at least supply 2 points");
        }
        return new Polyline(this);
    }
}
