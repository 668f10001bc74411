/*
 * Part of the stand-in for the Baidu map/search SDK (com.baidu.mapapi, not served by the
 * registry); not an SDK class. It replaces Baidu's place database: a small table of real Chinese
 * places (name, street, province/city/district, BD-09 coordinates) from which the stand-in's
 * geocoder, POI search and location client compute their answers.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {

    /** A reverse lookup answers with the nearest place only when it lies within this many metres. */
    public static final double NEAR_LIMIT = 50000;

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final LatLng location;

        Place(String name, String province, String city, String district, String street,
              double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(lat, lng);
        }

        /** Full address, e.g. 北京市东城区东长安街 (the city is not repeated for 北京市, 上海市 ...). */
        public String address() {
            String head = province.equals(city) ? city : province + city;
            return head + district + street;
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门", "北京市", "北京市", "东城区", "东长安街", 39.915119, 116.403963),
            new Place("中关村", "北京市", "北京市", "海淀区", "中关村大街", 39.989540, 116.322990),
            new Place("三里屯", "北京市", "北京市", "朝阳区", "三里屯路", 39.938573, 116.461103),
            new Place("外滩", "上海市", "上海市", "黄浦区", "中山东一路", 31.245105, 121.496553),
            new Place("陆家嘴", "上海市", "上海市", "浦东新区", "陆家嘴环路", 31.245380, 121.512580),
            new Place("上海虹桥站", "上海市", "上海市", "闵行区", "申贵路", 31.200479, 121.327377),
            new Place("天河体育中心", "广东省", "广州市", "天河区", "天河路", 23.143481, 113.331164),
            new Place("广州南站", "广东省", "广州市", "番禺区", "南站北路", 22.995228, 113.276316),
            new Place("深圳市民中心", "广东省", "深圳市", "福田区", "福中三路", 22.549390, 114.065930),
            new Place("西湖", "浙江省", "杭州市", "西湖区", "北山街", 30.259244, 120.155990),
            new Place("南京站", "江苏省", "南京市", "玄武区", "龙蟠路", 32.093159, 118.799580),
            new Place("拙政园", "江苏省", "苏州市", "姑苏区", "东北街", 31.330610, 120.634900),
            new Place("武侯祠", "四川省", "成都市", "武侯区", "武侯祠大街", 30.651780, 104.053940),
            new Place("天一广场", "浙江省", "宁波市", "海曙区", "药行街", 29.875920, 121.555940)
    ));

    private PlaceTable() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** The place nearest to the point if it lies within NEAR_LIMIT, else null. */
    public static Place nearest(LatLng point) {
        if (point == null) {
            return null;
        }
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = DistanceUtil.getDistance(point, place.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return bestDistance <= NEAR_LIMIT ? best : null;
    }

    /**
     * Places in the city (matched with or without the trailing 市) whose name, street, district or
     * full address contains the keyword (or that the keyword names), in table order.
     */
    public static List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        String wantedCity = shortCity(city);
        for (Place place : PLACES) {
            if (!wantedCity.isEmpty() && !shortCity(place.city).equals(wantedCity)) {
                continue;
            }
            if (place.name.contains(key) || place.street.contains(key) || place.district.contains(key)
                    || place.address().contains(key) || key.contains(place.name)) {
                found.add(place);
            }
        }
        return found;
    }

    private static String shortCity(String city) {
        if (city == null) {
            return "";
        }
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
