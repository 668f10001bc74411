/*
 * Stand-in for a logistics line's detail screen: the detail of LogisticsLine.ashx
 * action=detail, collecting (AddData.ashx type=Collect, Operating 1 collects, 0 uncollects; kind
 * "collection" as HomeHandlers.COLLECTION), call records (addData.ashx type=dataRecords, kind
 * "callRecord") and complaints (AddData.ashx type=complainInfo, kind "complaint"). Freight
 * ladders are seeded with setLadders, the branches of a line's company with addBranch (kind
 * "lineBranch").
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Handler;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class LineCarHandlers {

    public static final String CALL_RECORD = "callRecord";
    public static final String COMPLAINT = "complaint";
    public static final String BRANCH = "lineBranch";

    private LineCarHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("LogisticsLine.ashx", "action", "detail", LineCarHandlers::lineDetail);
        server.on("PostData.ashx", "type", "4", LineCarHandlers::mapLines);
        server.on("AddData.ashx", "type", "Collect", LineCarHandlers::collect);
        server.on("AddData.ashx", "type", "dataRecords", storeAs(CALL_RECORD));
        server.on("AddData.ashx", "type", "complainInfo", storeAs(COMPLAINT));
    }

    /** Seeds a line's ladders: each "startWeight:rate:unit", e.g. "0:3:吨", "5:2.5:吨". */
    public static void setLadders(Store store, String lineId, String heavy, String light) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("heavyLadder", heavy);
        f.put("lightLadder", light);
        store.update(HomeHandlers.LINE, lineId, f);
    }

    /**
     * Seeds a branch of the line company custId in the area areaId (its names from the area
     * table as sheng / shi / xian), with its name, contact (connects), address and cellphone.
     * Other fields: qq, cell, tel, lat, lng.
     */
    public static Map<String, String> addBranch(Store store, String custId, String areaId, String name,
                                                String connects, String address, String cellphone) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("custID", custId);
        b.put("area", areaId);
        b.putAll(Rows.areaNames("", areaId));
        b.put("name", name);
        b.put("connects", connects);
        b.put("address", address);
        b.put("cellphone", cellphone);
        return store.add(BRANCH, b);
    }

    private static Handler storeAs(String kind) {
        return (request, store) -> {
            store.add(kind, new LinkedHashMap<>(request.params()));
            return Reply.ok("");
        };
    }

    /**
     * The line's detail (SpeLineDetailRP): webUrl as the line holds it ("" none), the company's
     * pictures on show (MineExtraHandlers.COMPANY_PIC) as its bannerList, and its branches in the
     * city of either end as fromBranches / toBranches; ret 1 when no such line.
     */
    static Reply lineDetail(StubRequest request, Store store) {
        String id = request.param("lineID");
        Map<String, String> l = id == null ? null : store.get(HomeHandlers.LINE, id);
        if (l == null) return Reply.error(1, "线路不存在");
        Map<String, Object> rp = new LinkedHashMap<>();
        rp.put("isCollected", HomeHandlers.collected(store, request.param("custID"), cType(l), id));
        rp.put("viewNum", Rows.intOf(l.get("viewNum"), 0));
        rp.put("webUrl", Rows.str(l, "webUrl"));
        rp.put("fromAreaID", Rows.intOf(l.get("fromAreaID"), 0));
        rp.put("toAreaID", Rows.intOf(l.get("toAreaID"), 0));
        rp.put("from", HomeHandlers.place(l, "from"));
        rp.put("to", HomeHandlers.place(l, "to"));
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("custID", Rows.intOf(l.get("custID"), 0));
        company.put("companyName", Rows.str(l, "companyName"));
        company.put("custKind", Rows.str(l, "custKind"));
        company.put("contact", Rows.str(l, "contact"));
        company.put("comCellphoneNum", Rows.str(l, "cellphoneNum"));
        company.put("comTelephoneNum", Rows.str(l, "telephoneNum"));
        company.put("companySummary", Rows.str(l, "companySummary"));
        company.put("address", Rows.str(l, "address"));
        company.put("bannerList", banners(store, Rows.str(l, "custID"), "http://" + request.header("Host")));
        rp.put("company", company);
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("heavyGoodsLadder", ladder(l.get("heavyLadder")));
        rate.put("lightGoodsLadder", ladder(l.get("lightLadder")));
        rp.put("freightRate", rate);
        rp.put("fromBranches", branches(store, l, "from", request));
        rp.put("toBranches", branches(store, l, "to", request));
        return Reply.ok(rp);
    }

    /** The company's pictures on show as {imageUrl (this server's address of the bytes), pageUrl ""}. */
    private static List<Map<String, String>> banners(Store store, String custId, String base) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : store.find(MineExtraHandlers.COMPANY_PIC,
                p -> custId.equals(p.get("huiyuan_id")) && "1".equals(p.get("display")))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("imageUrl", base + Rows.str(p, "path"));
            row.put("pageUrl", "");
            rows.add(row);
        }
        return rows;
    }

    /**
     * The branches of the line's company in the province and city of the line's end ("from" or
     * "to"): {name, connects, address, cellphone, qq, cell, tel, lat, lng, distance (km from the
     * sent lat / lng, 0 when a position is unknown)}.
     */
    private static List<Map<String, Object>> branches(Store store, Map<String, String> l, String end, StubRequest request) {
        String custId = Rows.str(l, "custID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> b : store.find(BRANCH, b -> custId.equals(b.get("custID"))
                && Rows.str(b, "sheng").equals(Rows.str(l, end + "Province")) && Rows.str(b, "shi").equals(Rows.str(l, end + "City")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"name", "connects", "address", "cellphone", "qq", "cell", "tel"}) {
                row.put(k, Rows.str(b, k));
            }
            row.put("lat", decimal(b.get("lat")));
            row.put("lng", decimal(b.get("lng")));
            row.put("distance", Math.max(Rows.distanceKm(request.param("lat"), request.param("lng"), b.get("lat"), b.get("lng")), 0));
            rows.add(row);
        }
        return rows;
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String cType(Map<String, String> line) {
        return "整车配货".equals(line.get("type")) ? "4" : "3";
    }

    private static List<Map<String, Object>> ladder(String text) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (Rows.isEmpty(text)) return rows;
        for (String step : text.split(",")) {
            String[] p = step.split(":");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("startWeight", Double.parseDouble(p[0]));
            r.put("rate", Double.parseDouble(p[1]));
            r.put("unit", p[2]);
            rows.add(r);
        }
        return rows;
    }

    /** Seeds where a line's company sits on the map (the line search's map mode). */
    public static void setPosition(Store store, String lineId, String lat, String lng) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("lat", lat);
        f.put("lng", lng);
        store.update(HomeHandlers.LINE, lineId, f);
    }

    /**
     * The line search's map (PostData.ashx type=4): dedicated lines ("物流公司") with a position,
     * from from_area to to_area ("0" or none: anywhere), page pid of 10; each row carries its
     * company as a map point (colorType 1).
     */
    static Reply mapLines(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        List<Map<String, String>> lines = Rows.newestFirst(store.find(HomeHandlers.LINE, l -> "物流公司".equals(l.get("type"))
                && !Rows.isEmpty(l.get("lat")) && Rows.inArea(l, from, "fromAreaID", "fromCityID", "fromProvinceID")
                && Rows.inArea(l, to, "toAreaID", "toCityID", "toProvinceID")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> l : Rows.page(lines, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("wuliuLineId", Rows.intOf(l.get("id"), 0));
            row.put("cust_id", Rows.intOf(l.get("custID"), 0));
            row.put("company_name", Rows.str(l, "companyName"));
            row.put("from_area", Rows.intOf(l.get("fromAreaID"), 0));
            row.put("to_area", Rows.intOf(l.get("toAreaID"), 0));
            row.put("from", HomeHandlers.place(l, "from"));
            row.put("to", HomeHandlers.place(l, "to"));
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("websiteId", Rows.intOf(l.get("id"), 0));
            site.put("websiteName", Rows.str(l, "companyName"));
            site.put("company", Rows.str(l, "companyName"));
            site.put("area", Rows.intOf(l.get("fromAreaID"), 0));
            site.put("mobilephone", Rows.str(l, "cellphoneNum"));
            site.put("lat", l.get("lat"));
            site.put("lng", l.get("lng"));
            site.put("colorType", 1);
            row.put("company", site);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * Every collection (CollectionImpl's kinds, and CarDetailActivity's familiar cars, cType 7):
     * Operating 1 stores (custId, cType, cTypeId, kind) once; any other value removes it.
     */
    static Reply collect(StubRequest request, Store store) {
        String custId = request.param("custId");
        String cType = request.param("cType");
        String id = request.param("cTypeId");
        if ("1".equals(request.param("Operating"))) {
            if (!HomeHandlers.collected(store, custId, cType, id)) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("custId", custId);
                r.put("cType", cType);
                r.put("cTypeId", id);
                if (request.param("kind") != null) r.put("kind", request.param("kind"));
                store.add(HomeHandlers.COLLECTION, r);
            }
        } else {
            store.remove(HomeHandlers.COLLECTION, r -> custId != null && custId.equals(r.get("custId"))
                    && cType != null && cType.equals(r.get("cType")) && id != null && id.equals(r.get("cTypeId")));
        }
        return Reply.ok("");
    }
}
