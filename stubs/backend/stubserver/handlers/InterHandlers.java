/*
 * Stand-in for the app's backend: handlers for international logistics (FindLogisImpl getInterList*):
 * InterLogistics.ashx type=HomeList, the searches FCLSearch, LCLSearch, BulkSearch,
 * AirTransportSearch, LandTransportSearch, RailTransportSearch and their *Detail types. Lines are
 * the Store's kind "interLine" (InterHandlers.addLine), field "mode" one of fcl, lcl, bulk, air,
 * land, rail; the line's company may also carry realNameState, isVip ("true"/"false") and vipYear.
 * And the international area picker's search (InterHuopan.ashx type=GetLikeArea) over PLACES.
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

public final class InterHandlers {

    public static final String LINE = "interLine";
    private static final String URL = "InterLogistics.ashx";

    /** The countries and their port and trade cities the area search knows, as {nation, city}. */
    private static final String[][] PLACES = {
            {"中国", "上海"}, {"中国", "宁波"}, {"中国", "深圳"}, {"中国", "广州"}, {"中国", "青岛"},
            {"中国", "天津"}, {"中国", "厦门"}, {"中国", "大连"}, {"中国", "香港"},
            {"美国", "洛杉矶"}, {"美国", "长滩"}, {"美国", "纽约"}, {"加拿大", "温哥华"}, {"巴西", "桑托斯"},
            {"日本", "东京"}, {"日本", "大阪"}, {"日本", "横滨"}, {"韩国", "釜山"}, {"韩国", "仁川"},
            {"新加坡", "新加坡"}, {"马来西亚", "巴生"}, {"泰国", "林查班"}, {"越南", "胡志明"},
            {"印度尼西亚", "雅加达"}, {"德国", "汉堡"}, {"荷兰", "鹿特丹"}, {"比利时", "安特卫普"},
            {"英国", "伦敦"}, {"法国", "勒阿弗尔"}, {"意大利", "热那亚"}, {"俄罗斯", "圣彼得堡"}};

    private InterHandlers() {
    }

    public static void register(BackendServer server) {
        server.on(URL, "type", "HomeList", InterHandlers::home);
        String[][] modes = {{"fcl", "FCLSearch", "FCLDetail"}, {"lcl", "LCLSearch", "LCLDetail"},
                {"bulk", "BulkSearch", "BulkDetail"}, {"air", "AirTransportSearch", "AirTransportDetail"},
                {"land", "LandTransportSearch", "LandTransportDetail"}, {"rail", "RailTransportSearch", "RailTransportDetail"}};
        for (String[] m : modes) {
            server.on(URL, "type", m[1], (request, store) -> search(m[0], request, store));
            server.on(URL, "type", m[2], (request, store) -> detail(m[0], request, store));
        }
        server.on("InterHuopan.ashx", "type", "GetLikeArea", InterHandlers::likeArea);
    }

    /** The places whose nation or city holds the sent txt: a JSON array of {Nation, City}. */
    static Reply likeArea(StubRequest request, Store store) {
        String txt = request.param("txt", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] p : PLACES) {
            if (p[0].contains(txt) || p[1].contains(txt)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Nation", p[0]);
                row.put("City", p[1]);
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /** Seeds one line of a mode (fcl, lcl, bulk, air, land, rail) with its company and one freight rate. */
    public static Map<String, String> addLine(Store store, String mode, String fromNation, String fromCity,
                                              String toNation, String toCity, String companyName,
                                              String cellphoneNum, String rate, String lat, String lng) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("mode", mode);
        r.put("fromNation", fromNation);
        r.put("fromCity", fromCity);
        r.put("toNation", toNation);
        r.put("toCity", toCity);
        r.put("companyName", companyName);
        r.put("contact", "联系人");
        r.put("cellphoneNum", cellphoneNum);
        r.put("address", companyName + "地址");
        r.put("carrierName", "COSCO");
        r.put("etd", "周一");
        r.put("voyage", "20");
        r.put("transportType", "rail".equals(mode) ? "整车" : "直达");
        r.put("rate", rate);
        r.put("lat", lat);
        r.put("lng", lng);
        r.put("viewNum", "0");
        return store.add(LINE, r);
    }

    /** An empty sent place matches any line. */
    private static boolean matches(Map<String, String> r, StubRequest request) {
        for (String k : new String[]{"fromNation", "fromCity", "toNation", "toCity"}) {
            String want = request.param(k, "").trim();
            if (!want.isEmpty() && !want.equals(r.get(k))) return false;
        }
        return true;
    }

    private static Map<String, Object> company(Map<String, String> r, boolean detail, StubRequest request) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("companyName", Rows.str(r, "companyName"));
        c.put("cellphoneNum", Rows.str(r, "cellphoneNum"));
        c.put("realNameState", Rows.isTrue(r.get("realNameState")));
        c.put("isVip", Rows.isTrue(r.get("isVip")));
        c.put("vipYear", Rows.intOf(r.get("vipYear"), 0));
        if (detail) {
            for (String k : new String[]{"contact", "telephoneNum", "address", "companySummary"}) c.put(k, Rows.str(r, k));
            c.put("lat", Rows.str(r, "lat"));
            c.put("lng", Rows.str(r, "lng"));
            double d = Rows.distanceKm(request.param("lat", ""), request.param("lng", ""), r.get("lat"), r.get("lng"));
            c.put("distance", Math.max(d, 0));
            c.put("picList", new ArrayList<String>());
        }
        return c;
    }

    /** The freight rate in the shape each mode's beans read. */
    private static Object rate(String mode, Map<String, String> r, boolean detail) {
        String v = Rows.str(r, "rate");
        Map<String, Object> f = new LinkedHashMap<>();
        switch (mode) {
            case "fcl": f.put("twentyGP", v); break;
            case "lcl": f.put("heavyGoodsRate", v); f.put("heavyGoodsUnit", "立方"); break;
            case "bulk": f.put("heavyGoodsRate", v); f.put("heavyGoodsUnit", "吨"); break;
            case "air": f.put("min", v); break;
            case "land": f.put("heavy", v); break;
            default:
                if (!detail) return v;
                f.put("heavyGoodsRate", v);
                f.put("heavyGoodsUnit", "吨");
        }
        return f;
    }

    private static Map<String, Object> row(String mode, Map<String, String> r, boolean detail, StubRequest request) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (!detail) row.put("id", Rows.intOf(r.get("id"), 0));
        for (String k : new String[]{"fromNation", "fromCity", "toNation", "toCity", "carrierName", "etd", "transportType"}) {
            row.put(k, Rows.str(r, k));
        }
        row.put("voyage", Rows.intOf(r.get("voyage"), 0));
        if (detail) row.put("viewNum", Rows.intOf(r.get("viewNum"), 0));
        row.put("company", company(r, detail, request));
        row.put("freightRate", rate(mode, r, detail));
        return row;
    }

    /** Lines of the mode between the sent places, newest first, page pageIndex of 10: a JSON array. */
    static Reply search(String mode, StubRequest request, Store store) {
        List<Map<String, String>> found = Rows.newestFirst(store.find(LINE, r -> mode.equals(r.get("mode")) && matches(r, request)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> r : Rows.page(found, request.intParam("pageIndex", 1), Rows.PAGE_SIZE)) {
            rows.add(row(mode, r, false, request));
        }
        return Reply.ok(rows);
    }

    /** The line with the sent id (its view count goes up), company distance in km from the sent lat/lng. */
    static Reply detail(String mode, StubRequest request, Store store) {
        Map<String, String> r = store.get(LINE, request.param("id", ""));
        if (r == null || !mode.equals(r.get("mode"))) return Reply.error(4, "线路不存在");
        Map<String, String> views = new LinkedHashMap<>();
        views.put("viewNum", String.valueOf(Rows.intOf(r.get("viewNum"), 0) + 1));
        r = store.update(LINE, r.get("id"), views);
        return Reply.ok(row(mode, r, true, request));
    }

    /** The home page: the newest five FCL, air and rail lines. */
    static Reply home(StubRequest request, Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[][] parts = {{"shippingFCLList", "fcl"}, {"airTransportList", "air"}, {"railTransports", "rail"}};
        for (String[] p : parts) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> r : Rows.page(Rows.newestFirst(store.find(LINE, "mode", p[1])), 1, 5)) {
                rows.add(row(p[1], r, false, request));
            }
            data.put(p[0], rows);
        }
        return Reply.ok(data);
    }
}
