/*
 * Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode, not served by the
 * registry). Only the members the app calls are here. A reverse geocode answers from the
 * stand-in's place table: the nearest place within 50 km gives the province, city, district and
 * street (RESULT_NOT_FOUND when none is that near). The answer reaches the listener on the main
 * looper, after the call returns, as the real service's does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the lookup; false (and no answer) when no point is given. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetReverseGeoCodeResult(lookUp(point));
                }
            }
        });
        return true;
    }

    /** Releases the coder: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        PlaceTable.Place place = PlaceTable.nearest(point);
        if (place == null) {
            return ReverseGeoCodeResult.notFound();
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = place.province;
        detail.city = place.city;
        detail.district = place.district;
        detail.street = place.street;
        detail.streetNumber = "";
        return ReverseGeoCodeResult.found(point, place.address(), detail);
    }
}
