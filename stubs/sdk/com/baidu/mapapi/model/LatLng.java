/*
 * Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi.model, not served by the registry):
 * a plain latitude/longitude value in degrees (BD-09). Only the members the app's classes use
 * are here.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
