/*
 * Stand-in for the app's backend: handlers for the home tab's express companies (FindLogisImpl
 * getDelivery / getDeliveryDetail): ExpressCompany.ashx action=list and action=detail. Companies
 * are the Store's kind "express", their branches kind "expressBranch" (Store.addExpress,
 * addExpressBranch).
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

public final class ExpressHandlers {

    public static final String EXPRESS = "express";
    public static final String BRANCH = "expressBranch";

    private ExpressHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ExpressCompany.ashx", "action", "list", ExpressHandlers::list);
        server.on("ExpressCompany.ashx", "action", "detail", ExpressHandlers::detail);
    }

    /** A record's from (prefix "f") or to (prefix "t") place lies in the sent fpro/fcity/farea (tpro/...). */
    private static boolean inPlace(Map<String, String> r, StubRequest request, String p) {
        Map<String, String> side = new LinkedHashMap<>();
        side.put("pro", r.get(p + "pro"));
        side.put("city", r.get(p + "city"));
        side.put("area", r.get(p + "area"));
        return ParkHandlers.inPlace(side, request, p + "pro", p + "city", p + "area");
    }

    /**
     * Companies from the sent fpro/fcity/farea to tpro/tcity/tarea whose name holds searchcontent,
     * newest first, page pageIndex of 10. data = [{id, custid, companyName, farea, tarea (names
     * "省市区"), address, cellphoneNum, telephoneNum}].
     */
    static Reply list(StubRequest request, Store store) {
        List<Map<String, String>> found = Rows.newestFirst(store.find(EXPRESS, e -> inPlace(e, request, "f")
                && inPlace(e, request, "t") && ParkHandlers.contains(e.get("companyName"), request.param("searchcontent"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> e : Rows.page(found, request.intParam("pageIndex", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Rows.intOf(e.get("id"), 0));
            row.put("custid", Rows.intOf(e.get("custid"), 0));
            row.put("companyName", Rows.str(e, "companyName"));
            row.put("farea", Rows.str(e, "fpro") + Rows.str(e, "fcity") + Rows.str(e, "farea"));
            row.put("tarea", Rows.str(e, "tpro") + Rows.str(e, "tcity") + Rows.str(e, "tarea"));
            for (String k : new String[]{"address", "cellphoneNum", "telephoneNum"}) {
                row.put(k, Rows.str(e, k));
            }
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * The company with the sent id: {company: {companyName, contact, cellphoneNum, telephoneNum,
     * address, companySummary, webUrl, lat, lng, distance (km from the sent lat/lng), picList},
     * area: {fromprovince, fromcity, fromarea, toprovince, tocity, toarea}, fromBranches,
     * toBranches: [{connects, address, cellphone, qq}]}. ret 4 when there is none.
     */
    static Reply detail(StubRequest request, Store store) {
        Map<String, String> e = store.get(EXPRESS, request.param("id", ""));
        if (e == null) return Reply.error(4, "快递公司不存在");
        Map<String, Object> company = new LinkedHashMap<>();
        for (String k : new String[]{"companyName", "contact", "cellphoneNum", "telephoneNum", "address",
                "companySummary", "webUrl", "lat", "lng"}) {
            company.put(k, Rows.str(e, k));
        }
        company.put("distance", Double.parseDouble(ParkHandlers.distance(e, request)));
        company.put("picList", ParkHandlers.split(e.get("picList")));
        Map<String, String> area = new LinkedHashMap<>();
        area.put("fromprovince", Rows.str(e, "fpro"));
        area.put("fromcity", Rows.str(e, "fcity"));
        area.put("fromarea", Rows.str(e, "farea"));
        area.put("toprovince", Rows.str(e, "tpro"));
        area.put("tocity", Rows.str(e, "tcity"));
        area.put("toarea", Rows.str(e, "tarea"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company", company);
        data.put("area", area);
        data.put("fromBranches", branches(store, e.get("id"), "from"));
        data.put("toBranches", branches(store, e.get("id"), "to"));
        return Reply.ok(data);
    }

    private static List<Map<String, String>> branches(Store store, String expressId, String side) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : store.find(BRANCH, b -> expressId.equals(b.get("expressId")) && side.equals(b.get("side")))) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String k : new String[]{"connects", "address", "cellphone", "qq"}) {
                row.put(k, Rows.str(b, k));
            }
            out.add(row);
        }
        return out;
    }
}
