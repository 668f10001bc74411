/*
 * Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core, not served by the
 * registry): one place found by PoiSearch. The stand-in fills it from its place table (name,
 * address, province, city, district as area, location).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public LatLng location;

    public PoiInfo() {
    }
}
