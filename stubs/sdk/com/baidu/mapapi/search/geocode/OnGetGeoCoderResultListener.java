/*
 * Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener (com.baidu.mapapi.search.geocode,
 * not served by the registry): receives a GeoCoder's answers on the main thread.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
