/*
 * Stand-in for the app's backend: handlers for the home tab's logistics parks (LogisParkImpl,
 * LogisParkDetailImpl): LogisticsPark.ashx action=list and action=detail. Parks are the Store's
 * kind "park" (Store.addPark).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class ParkHandlers {

    public static final String PARK = "park";

    private ParkHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("LogisticsPark.ashx", "action", "list", ParkHandlers::list);
        server.on("LogisticsPark.ashx", "action", "detail", ParkHandlers::detail);
    }

    /**
     * Parks in the sent pro / city / area (names; empty or "市辖区": the whole enclosing area) whose
     * name holds searchcontent, most viewed first, page pageIndex of 10. data = [{id, custid,
     * companyName, address, pic, cellphoneNum, telephoneNum, viewNum}].
     */
    static Reply list(StubRequest request, Store store) {
        List<Map<String, String>> parks = Rows.newestFirst(store.find(PARK, p -> inPlace(p, request, "pro", "city", "area")
                && contains(p.get("companyName"), request.param("searchcontent"))));
        parks.sort((a, b) -> Rows.intOf(b.get("viewNum"), 0) - Rows.intOf(a.get("viewNum"), 0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : Rows.page(parks, request.intParam("pageIndex", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Rows.intOf(p.get("id"), 0));
            row.put("custid", Rows.intOf(p.get("custid"), 0));
            for (String k : new String[]{"companyName", "address", "pic", "cellphoneNum", "telephoneNum"}) {
                row.put(k, Rows.str(p, k));
            }
            row.put("viewNum", Rows.intOf(p.get("viewNum"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * The park whose id is the sent custid (the list's id), as {company: {companyName, contact,
     * cellphoneNum, telephoneNum, address, distance (km from the sent lat/lng), companySummary,
     * webUrl, lat, lng, picList}}; ret 4 when there is none.
     */
    static Reply detail(StubRequest request, Store store) {
        Map<String, String> p = store.get(PARK, request.param("custid", ""));
        if (p == null) return Reply.error(4, "物流园不存在");
        Map<String, Object> company = new LinkedHashMap<>();
        for (String k : new String[]{"companyName", "contact", "cellphoneNum", "telephoneNum", "address",
                "companySummary", "webUrl"}) {
            company.put(k, Rows.str(p, k));
        }
        company.put("distance", distance(p, request));
        company.put("lat", number(p.get("lat")));
        company.put("lng", number(p.get("lng")));
        company.put("picList", split(p.get("picList")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company", company);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- shared by the company pages

    /** Whether the record's pro / city / area names lie in the sent ones (by the given parameter names). */
    static boolean inPlace(Map<String, String> r, StubRequest request, String pro, String city, String area) {
        return same(r.get("pro"), request.param(pro)) && same(r.get("city"), request.param(city))
                && same(r.get("area"), request.param(area));
    }

    private static boolean same(String have, String sent) {
        return Rows.isEmpty(sent) || "市辖区".equals(sent.trim()) || sent.trim().equals(have);
    }

    static boolean contains(String text, String wanted) {
        return Rows.isEmpty(wanted) || (text != null && text.contains(wanted.trim()));
    }

    /** Km from the sent lat / lng to the record's, with one decimal ("12.3"); "0.0" when unknown. */
    static String distance(Map<String, String> r, StubRequest request) {
        double km = Rows.distanceKm(request.param("lat", ""), request.param("lng", ""), Rows.str(r, "lat"), Rows.str(r, "lng"));
        return String.format(java.util.Locale.ROOT, "%.1f", Math.max(km, 0));
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A "|"-separated field as a list ([] when empty). */
    static List<String> split(String s) {
        return Rows.isEmpty(s) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split("\\|")));
    }
}
