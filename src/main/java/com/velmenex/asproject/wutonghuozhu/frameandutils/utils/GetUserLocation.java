package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;

/**
 * 用户当前所在地区, for screens that start from "where I am".
 * In order: the latest location fix (the county, else the city, it falls in, carrying the fix's
 * coordinates), then the area the user last settled on as location, then the default area (id 9)
 * the screens fall back to when location fails. Never null.
 */
public class GetUserLocation {

    /**
     * 定位失败时的默认地区
     */
    private static final int DEFAULT_AREA_ID = 9;

    private final Context context;

    public GetUserLocation() {
        this(MyApplication.getContext());
    }

    public GetUserLocation(Context context) {
        this.context = context == null ? MyApplication.getContext() : context.getApplicationContext();
    }

    public Area getLocationArea() {
        MyApplication app = MyApplication.getInstance();
        BDLocation bdLocation = app == null ? null : app.getBdLocation();
        if (bdLocation != null && bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0) {
            Area area = areaOfLocation(bdLocation);
            if (area != null) {
                return area;
            }
        }
        Area locateArea = app == null ? null : app.getLocateArea();
        if (locateArea == null && context != null) {
            locateArea = AreaUtils.getLocateArea(context);
        }
        if (locateArea != null && locateArea.getId() != 0) {
            return locateArea;
        }
        return AreaDbUtils.newInstance().queryAreaById(DEFAULT_AREA_ID);
    }

    /**
     * The county of the fix, else its city (the city row is the one whose county is "市辖区").
     * The result is a copy, so the fix's coordinates and street never end up on the cached
     * database row. null when the fix names no province and city.
     */
    private Area areaOfLocation(BDLocation bdLocation) {
        String sheng = bdLocation.getProvince();
        String shi = bdLocation.getCity();
        if (TextUtils.isEmpty(sheng) || TextUtils.isEmpty(shi)) {
            return null;
        }
        AreaDbUtils db = AreaDbUtils.newInstance();
        Area found = null;
        if (!TextUtils.isEmpty(bdLocation.getDistrict())) {
            found = db.queryAreaByName(sheng, shi, bdLocation.getDistrict());
        }
        if (found == null || found.getId() == 0) {
            found = db.queryAreaByName(sheng, shi, "市辖区");
        }
        Area area;
        if (found == null || found.getId() == 0) {
            area = new Area();
            area.setSheng(sheng);
            area.setShi(shi);
            area.setXian(bdLocation.getDistrict());
        } else {
            area = new Area(found.getId(), found.getSheng(), found.getShi(), found.getXian(), found.getTown(),
                    found.getLat(), found.getLng(), found.getAreaId(), found.getPropy(), found.getCitypy(),
                    found.getAreapy(), found.getTownpy(), found.getDivision());
            area.setSort(found.getSort());
        }
        area.setLat(String.valueOf(bdLocation.getLatitude()));
        area.setLng(String.valueOf(bdLocation.getLongitude()));
        return area;
    }
}
