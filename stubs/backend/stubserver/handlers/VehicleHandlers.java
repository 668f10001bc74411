/*
 * Stand-in for the app's backend: the vehicle search and the shipper's familiar cars
 * (SearchCarImpl: PostData.ashx type=getCheLiangInfoList, ManageData.ashx type=GetShucheList;
 * CarDetailActivity adds and removes one by LineCarHandlers' AddData.ashx type=Collect with cType
 * 7), from the Store's vehicles (kind "vehicle", addVehicle) and collections (kind "collection",
 * cType "7" = a familiar car).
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

public final class VehicleHandlers {

    public static final String VEHICLE = "vehicle";
    static final String FAMILIAR = "7";
    static final int PAGE_SIZE = 10;

    private VehicleHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("PostData.ashx", "type", "getCheLiangInfoList", (r, s) -> list(r, s, false));
        server.on("ManageData.ashx", "type", "GetShucheList", (r, s) -> list(r, s, true));
    }

    /** Seeds a vehicle; areaId is its resident area (county, city or province id of the area db). */
    public static Map<String, String> addVehicle(Store store, String ownerId, String plateNumber,
                                                 String carType, String carLength, String carLoad,
                                                 String contact, String phone, String areaId,
                                                 String residentArea) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("ownerId", ownerId);
        v.put("plateNumber", plateNumber);
        v.put("carType", carType);
        v.put("carLength", carLength);
        v.put("carLoad", carLoad);
        v.put("ownerName", contact);
        v.put("ownerPhone", phone);
        v.put("area_id", areaId);
        v.put("residentArea", residentArea);
        return store.add(VEHICLE, v);
    }

    /**
     * Vehicles of the area (areaId: the vehicle's area_id, city_id or province_id), of the type
     * (carType, contained), length (chechang, exact number) and load range (bzaizhong..lzaizhong,
     * tons), page pid of 10; familiarOnly keeps those huiyuan_id has as familiar cars. A bare
     * JSON array of SearchCar fields, isCollect "1"/"0".
     */
    static Reply list(StubRequest request, Store store, boolean familiarOnly) {
        String user = request.param("huiyuan_id", "");
        String type = request.param("carType", "");
        String length = request.param("chechang", "");
        double min = num(request.param("bzaizhong"), 0);
        double max = num(request.param("lzaizhong"), Double.MAX_VALUE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> v : store.records(VEHICLE)) {
            boolean familiar = isFamiliar(store, user, v.get("id"));
            if (familiarOnly && !familiar) continue;
            if (!Rows.inArea(v, request.param("areaId"), "area_id", "city_id", "province_id")) continue;
            if (!type.isEmpty() && !Rows.str(v, "carType").contains(type)) continue;
            if (!length.isEmpty() && num(length, -1) != num(v.get("carLength"), -2)) continue;
            double load = num(v.get("carLoad"), 0);
            if (load < min || load > max) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("carId", v.get("id"));
            for (String f : new String[]{"ownerId", "ownerName", "ownerPhone", "plateNumber", "carType",
                    "carLength", "carLoad", "residentArea"}) {
                row.put(f, Rows.str(v, f));
            }
            row.put("isCollect", familiar ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok(Rows.page(rows, request.intParam("pid", 1), PAGE_SIZE));
    }

    static boolean isFamiliar(Store store, String user, String vehicleId) {
        return !store.find(HomeHandlers.COLLECTION, c -> user.equals(c.get("custId"))
                && FAMILIAR.equals(c.get("cType")) && vehicleId.equals(c.get("cTypeId"))).isEmpty();
    }

    private static double num(String s, double fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
