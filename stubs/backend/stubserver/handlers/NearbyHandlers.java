/*
 * Stand-in for the app's backend: the nearby tab's map cars (FindCarByMapImpl, PostData.ashx
 * type=GetDituCheyuan), from the Store's cars (kind "car", Store.addCar).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class NearbyHandlers {

    /** Store setting: how far from the sent point a car may be, in km (default 50). */
    public static final String RADIUS_SETTING = "nearby.radiusKm";

    /** At most this many cars are sent (the nearest). */
    static final int MAX_CARS = 200;

    private NearbyHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("PostData.ashx", "type", "GetDituCheyuan", NearbyHandlers::mapCars);
    }

    /**
     * Cars whose lat/lng lies within the radius of the sent lat/lng, nearest first. Filters:
     * carsource -1 any, 0 local (huicheng "0"), 1 return trip (huicheng "1"), 3 runs the line
     * often (often "1"); to_area "0" any, else the car's to_area (or to_city_id / to_province_id)
     * or a car going anywhere (to_area "0"); newcar_type, chechang_state and load are the
     * screen's list positions, 0 = any, else the car's field of that name must be the same.
     * ret 0, data = array of {carLineId, custId, cheid, chehao, chexing, chechang, zaizhong,
     * suichelianxiren, suichedianhua, changzhu, often, huicheng, add_vip, lat, lng, distance
     * (km, one decimal)}; [] when none. No lat/lng sent: ret 1.
     */
    static Reply mapCars(StubRequest request, Store store) {
        String lat = request.param("lat");
        String lng = request.param("lng");
        if (Rows.isEmpty(lat) || Rows.isEmpty(lng) || Rows.distanceKm(lat, lng, lat, lng) < 0) {
            return Reply.error(1, "缺少位置");
        }
        double radius;
        try {
            radius = Double.parseDouble(store.setting(RADIUS_SETTING, "50"));
        } catch (NumberFormatException e) {
            radius = 50;
        }
        int source = request.intParam("carsource", -1);
        String to = request.param("to_area");
        List<Object[]> near = new ArrayList<>();
        for (Map<String, String> c : store.records(HomeHandlers.CAR)) {
            double d = Rows.distanceKm(lat, lng, c.get("lat"), c.get("lng"));
            if (d < 0 || d > radius) continue;
            if (source == 0 && !"0".equals(Rows.str(c, "huicheng"))) continue;
            if (source == 1 && !"1".equals(Rows.str(c, "huicheng"))) continue;
            if (source == 3 && !"1".equals(Rows.str(c, "often"))) continue;
            if (!"0".equals(Rows.str(c, "to_area"))
                    && !Rows.inArea(c, to, "to_area", "to_city_id", "to_province_id")) continue;
            if (!indexFits(c, "newcar_type", request) || !indexFits(c, "chechang_state", request)
                    || !indexFits(c, "load", request)) continue;
            near.add(new Object[]{d, c});
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] n : near.subList(0, Math.min(near.size(), MAX_CARS))) {
            @SuppressWarnings("unchecked")
            Map<String, String> c = (Map<String, String>) n[1];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("carLineId", c.get("id"));
            row.put("custId", Rows.str(c, "cust_id"));
            row.put("cheid", Rows.str(c, "cheid").isEmpty() ? c.get("id") : c.get("cheid"));
            row.put("chehao", Rows.str(c, "chehao"));
            row.put("chexing", Rows.str(c, "car_type"));
            row.put("chechang", Rows.str(c, "car_length"));
            row.put("zaizhong", Rows.str(c, "zaizhong"));
            row.put("suichelianxiren", Rows.str(c, "contact"));
            row.put("suichedianhua", Rows.str(c, "mobile_phone"));
            row.put("changzhu", Rows.str(c, "changzhu"));
            row.put("often", Rows.str(c, "often"));
            row.put("huicheng", Rows.str(c, "huicheng"));
            row.put("add_vip", Rows.str(c, "add_vip"));
            row.put("lat", Rows.str(c, "lat"));
            row.put("lng", Rows.str(c, "lng"));
            row.put("distance", String.format(java.util.Locale.ROOT, "%.1f", (Double) n[0]));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    private static boolean indexFits(Map<String, String> car, String field, StubRequest request) {
        int wanted = request.intParam(field, 0);
        return wanted == 0 || String.valueOf(wanted).equals(Rows.str(car, field).trim());
    }
}
