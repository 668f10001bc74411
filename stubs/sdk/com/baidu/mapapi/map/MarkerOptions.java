/*
 * Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map, not served by the
 * registry): the builder of a Marker. Only the setters the app calls are here; the anchor
 * defaults to the icon's bottom centre (0.5, 1.0).
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    LatLng position;
    BitmapDescriptor icon;
    Bundle extraInfo;
    float anchorX = 0.5f;
    float anchorY = 1.0f;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /** Which point of the icon sits on the position: (0,0) its top left, (1,1) its bottom right. */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    @Override
    Overlay create() {
        if (position == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        return new Marker(this);
    }
}
