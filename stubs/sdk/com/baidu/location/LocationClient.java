/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served by the
 * registry). Only the members the app calls are here. This host has no location device: the
 * position comes from the Java system property "location.fix", written
 * "lat,lng,province,city,district" (BD-09 degrees; the three names may be left off, then the
 * address is taken from the nearest place of the stand-in's place table, if one lies within
 * 50 km). Unset or unreadable, there is no fix and every request reports a failed result
 * (type 62, no position), as the real client does when it cannot locate.
 * start() reports to the registered listeners on the main looper: once, or every scan span
 * (1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The system property that holds the fix. */
    public static final String FIX_PROPERTY = "location.fix";

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean assistantLocation = true;
    /** Bumped on every start() and stop(), so reports queued by an earlier run are dropped. */
    private int run;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * Records that the user accepted the privacy terms. The stand-in only keeps the flag; it
     * locates either way.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final int thisRun = ++run;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || run != thisRun) {
                    return;
                }
                report(locate());
                if (option.scanSpan >= 1000) {
                    mainHandler.postDelayed(this, option.scanSpan);
                } else {
                    started = false;
                }
            }
        });
    }

    public void stop() {
        started = false;
        run++;
    }

    /** Turns off locating through a web page's assistant; this host has none, so only the flag changes. */
    public void disableAssistantLocation() {
        assistantLocation = false;
    }

    private void report(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /** Reads the configured fix now, so a test can change it between requests. */
    private BDLocation locate() {
        String fix = System.getProperty(FIX_PROPERTY);
        if (fix == null || fix.trim().isEmpty()) {
            return BDLocation.failure();
        }
        String[] parts = fix.split(",", -1);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = parts.length > 1 ? Double.parseDouble(parts[1].trim()) : Double.NaN;
        } catch (NumberFormatException e) {
            return BDLocation.failure();
        }
        if (Double.isNaN(lng) || lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return BDLocation.failure();
        }
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String province = null;
        String city = null;
        String district = null;
        if (option.needAddress) {
            if (parts.length >= 4) {
                province = emptyToNull(parts[2]);
                city = emptyToNull(parts[3]);
                district = parts.length > 4 ? emptyToNull(parts[4]) : null;
            } else {
                PlaceTable.Place place = PlaceTable.nearest(new LatLng(lat, lng));
                if (place != null) {
                    province = place.province;
                    city = place.city;
                    district = place.district;
                }
            }
        }
        return BDLocation.fix(type, lat, lng, province, city, district);
    }

    private static String emptyToNull(String s) {
        String t = s.trim();
        return t.isEmpty() ? null : t;
    }
}
