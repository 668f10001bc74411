/*
 * Stand-in for the Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi, not served by the
 * registry). Only the members the app calls are here. searchInCity answers from the stand-in's
 * place table: the places of that city whose name, street, district or address contains the
 * keyword (RESULT_NOT_FOUND when none does). The answer reaches the listener on the main looper,
 * after the call returns, as the real service's does.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false (and no answer) without a city or keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            return false;
        }
        final String city = option.city;
        final String keyword = option.keyword;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) {
                    l.onGetPoiResult(new PoiResult(find(city, keyword)));
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.search(city, keyword)) {
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address();
            info.province = place.province;
            info.city = place.city;
            info.area = place.district;
            info.location = place.location;
            found.add(info);
        }
        return found;
    }
}
