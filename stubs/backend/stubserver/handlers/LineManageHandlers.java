/*
 * Stand-in for the app's backend: a member's own logistics lines (ManageLineActivity and
 * PublishLineActivity) and the high-quality car list of the older car-source screen. Lines are the
 * records of kind "line" that HomeHandlers and LineCarHandlers serve to the searches and the line
 * detail, so a published line shows up there too; cars are HomeHandlers' kind "car".
 *   ManageData.ashx type=GetSpeLineList    my lines (huiyuan_id), page pid of 10
 *   AddData.ashx    type=Speline           publish (Operating 1) or edit (Operating 2, spelineId)
 *   Manage.ashx     operObj=4              operType 1 delete (Id "3;8"), 2 republish (Id),
 *                                          8 priority (Id, state), 9 refresh all mine (cust_id)
 *   ManageData.ashx type=GetYouZhiCarLineList  high-quality cars (the owner is a member)
 * Area names of a published line come from the app's own area table (src/main/areadata/areas.csv).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class LineManageHandlers {

    /** The line type of a dedicated line, as the line searches know it. */
    static final String DEDICATED = "物流公司";

    private LineManageHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ManageData.ashx", "type", "GetSpeLineList", LineManageHandlers::myLines);
        server.on("AddData.ashx", "type", "Speline", LineManageHandlers::publish);
        server.on("Manage.ashx", "operObj", "4", LineManageHandlers::manage);
        // Manage.ashx operType=2 is also the goods' republish (GoodsMoreHandlers), whose route is
        // tried first: a line's republish (operObj 4) is told apart here.
        server.on("Manage.ashx", "operType", "2", (request, store) -> "4".equals(request.param("operObj"))
                ? manage(request, store) : GoodsMoreHandlers.rePublish(request, store));
        server.on("ManageData.ashx", "type", "GetYouZhiCarLineList", LineManageHandlers::highQualityCars);
    }

    /**
     * Seeds a dedicated line of member custId from the area fromAreaID to toAreaID (names from the
     * area table), priced heavy (per unit: "0" kg, "1" ton) and light (per cubic metre).
     */
    public static Map<String, String> addMyLine(Store store, String custId, String fromAreaID, String toAreaID,
                                                String heavyPrice, String unit, String lightPrice) {
        Map<String, String> p = new HashMap<>();
        p.put("from_area", fromAreaID);
        p.put("to_area", toAreaID);
        p.put("price_new", "1|" + heavyPrice + "s1|" + lightPrice);
        p.put("selec_danwei", unit);
        Map<String, String> line = lineFields(p, store.user(custId), custId);
        line.put("datatime", Rows.now());
        line.put("is_precedence", "0");
        return store.add(HomeHandlers.LINE, line);
    }

    // ---------------------------------------------------------------- my lines

    /** My lines, newest first, page pid of 10; ret 1 "没有数据" when the page is empty. */
    static Reply myLines(StubRequest request, Store store) {
        String custId = request.param("huiyuan_id", "");
        List<Map<String, String>> mine = Rows.newestFirst(store.find(HomeHandlers.LINE,
                l -> custId.equals(l.get("custID")) && !"1".equals(l.get("deleted"))));
        List<Map<String, String>> page = Rows.page(mine, request.intParam("pid", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) return Reply.error(1, "没有数据");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> l : page) {
            rows.add(myLineRow(l));
        }
        return Reply.ok(rows);
    }

    /** A line in the keys SpeLine.parseSpeLine reads, with its company in the keys of Picking. */
    static Map<String, Object> myLineRow(Map<String, String> l) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("wuliuLineId", Rows.intOf(l.get("id"), 0));
        row.put("cust_id", Rows.intOf(l.get("custID"), 0));
        row.put("from_area", Rows.intOf(l.get("fromAreaID"), 0));
        row.put("to_area", Rows.intOf(l.get("toAreaID"), 0));
        row.put("from", HomeHandlers.place(l, "from"));
        row.put("to", HomeHandlers.place(l, "to"));
        row.put("is_precedence", Rows.intOf(l.get("is_precedence"), 0));
        row.put("zhyuanjia", Rows.str(l, "heavyPrice"));
        row.put("qhyuanjia", Rows.str(l, "lightPrice"));
        row.put("yjdanwei", Rows.str(l, "selec_danwei"));
        row.put("jsonJieTi", Rows.str(l, "jsonJieTi"));
        for (String key : new String[]{"speline_time", "speline_timetype", "speline_hktype", "dshk_sxf",
                "dshk_jszq", "xianlushuoming", "datatime", "priceMore", "lightPriceMore"}) {
            row.put(key, Rows.str(l, key));
        }
        row.put("back_receipt", Rows.str(l, "back_receipt").isEmpty() ? "-1" : l.get("back_receipt"));
        Map<String, Object> company = new LinkedHashMap<>(); // the line's company, in Picking's keys
        company.put("pickingId", Rows.intOf(l.get("custID"), 0));
        company.put("huiyuanId", Rows.intOf(l.get("custID"), 0));
        company.put("pickingName", Rows.str(l, "companyName"));
        company.put("pickingKind", Rows.str(l, "custKind"));
        company.put("manager", Rows.str(l, "contact"));
        company.put("phone", Rows.str(l, "telephoneNum"));
        company.put("mobilePhone", Rows.str(l, "cellphoneNum"));
        company.put("area", Rows.intOf(l.get("fromAreaID"), 0));
        company.put("address", Rows.str(l, "address"));
        row.put("company", company);
        return row;
    }

    /**
     * Publish (Operating 1) or edit (Operating 2, spelineId, only the sender's own line) a line.
     * Only members (the account's userVip other than "False") may: else ret 1 with the text the
     * app shows its open-membership offer for.
     */
    static Reply publish(StubRequest request, Store store) {
        String custId = request.param("huiyuan_id", "");
        Map<String, String> user = store.user(custId);
        String vip = user == null ? "" : Rows.str(user, "userVip");
        if (user == null || vip.isEmpty() || "False".equalsIgnoreCase(vip)) {
            return Reply.error(1, "您暂时没有权限发布线路");
        }
        if (Rows.isEmpty(request.param("to_area")) || "0".equals(request.param("to_area"))) {
            return Reply.error(1, "请选择收货地");
        }
        Map<String, String> fields = lineFields(request.params(), user, custId);
        if ("2".equals(request.param("Operating"))) {
            String id = request.param("spelineId", "");
            Map<String, String> line = store.get(HomeHandlers.LINE, id);
            if (line == null || !custId.equals(line.get("custID"))) return Reply.error(1, "专线不存在");
            store.update(HomeHandlers.LINE, id, fields);
            return Reply.ok("");
        }
        fields.put("datatime", Rows.now());
        fields.put("is_precedence", "0");
        store.add(HomeHandlers.LINE, fields);
        return Reply.ok("");
    }

    /** The line record of what the publish form sends (see the class comment for the kind). */
    private static Map<String, String> lineFields(Map<String, String> p, Map<String, String> user, String custId) {
        Map<String, String> l = new LinkedHashMap<>();
        l.put("type", DEDICATED);
        l.put("custID", custId);
        if (user != null) {
            String company = Rows.str(user, "company_person_name");
            l.put("companyName", company.isEmpty() ? Rows.str(user, "userName") : company);
            l.put("contact", Rows.str(user, "linkMan"));
            l.put("cellphoneNum", Rows.str(user, "phone"));
        }
        putArea(l, "from", p.get("from_area"));
        putArea(l, "to", p.get("to_area"));
        for (String key : new String[]{"speline_time", "speline_timetype", "speline_hktype", "dshk_sxf", "dshk_jszq",
                "xianlushuoming", "priceMore", "lightPriceMore", "back_receipt", "selec_danwei"}) {
            if (p.get(key) != null) l.put(key, p.get(key));
        }
        if (p.get("speline_time") != null) {
            String[] units = {"小时", "天", "天"};
            int t = Rows.intOf(p.get("speline_timetype"), 0);
            l.put("tranTime", p.get("speline_time") + units[Math.max(0, Math.min(t, 2))]);
        }
        putPrices(l, p.get("price_new"), p.get("selec_danwei"));
        return l;
    }

    /**
     * The freight tiers as the form sends them: heavy tiers "start|price" joined by "o", then "s"
     * and the light tiers, e.g. "0|5o100|4s0|200". Kept as the first prices (the lists' columns),
     * as the ladders of the line detail and as the "w"/"l" JSON the edit form reads back.
     */
    private static void putPrices(Map<String, String> l, String priceNew, String unit) {
        if (Rows.isEmpty(priceNew)) return;
        int s = priceNew.indexOf('s');
        List<String[]> heavy = tiers(s < 0 ? priceNew : priceNew.substring(0, s));
        List<String[]> light = tiers(s < 0 ? "" : priceNew.substring(s + 1));
        String heavyUnit = "0".equals(unit) ? "公斤" : "吨";
        l.put("heavyPrice", heavy.isEmpty() ? "" : heavy.get(0)[1]);
        l.put("lightPrice", light.isEmpty() ? "" : light.get(0)[1]);
        l.put("heavyLadder", ladder(heavy, heavyUnit));
        l.put("lightLadder", ladder(light, "方"));
        l.put("jsonJieTi", "{\"w\":" + json(heavy) + ",\"l\":" + json(light) + "}");
    }

    private static List<String[]> tiers(String text) {
        List<String[]> out = new ArrayList<>();
        for (String t : text.split("o")) {
            String[] p = t.split("\\|");
            if (p.length == 2 && !p[0].trim().isEmpty() && !p[1].trim().isEmpty()) out.add(new String[]{p[0].trim(), p[1].trim()});
        }
        return out;
    }

    private static String ladder(List<String[]> tiers, String unit) {
        List<String> steps = new ArrayList<>();
        for (String[] t : tiers) {
            steps.add(t[0] + ":" + t[1] + ":" + unit);
        }
        return String.join(",", steps);
    }

    private static String json(List<String[]> tiers) {
        List<String> items = new ArrayList<>();
        for (String[] t : tiers) {
            items.add("{\"start\":\"" + t[0] + "\",\"price\":\"" + t[1] + "\"}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** Manage.ashx operObj=4: delete, republish, priority, refresh all (see the class comment). */
    static Reply manage(StubRequest request, Store store) {
        String type = request.param("operType", "");
        String id = request.param("Id", "").trim();
        switch (type) {
            case "1": {
                List<String> ids = Arrays.asList(id.split(";"));
                int n = store.remove(HomeHandlers.LINE, l -> ids.contains(l.get("id")));
                return n == 0 ? Reply.error(1, "专线不存在") : Reply.ok("");
            }
            case "2":
                return setLine(store, id, "datatime", Rows.now());
            case "8":
                return setLine(store, id, "is_precedence", "1".equals(request.param("state")) ? "1" : "0");
            case "9": {
                String custId = request.param("cust_id", "");
                List<Map<String, String>> mine = store.find(HomeHandlers.LINE, l -> custId.equals(l.get("custID")));
                if (mine.isEmpty()) return Reply.error(1, "没有可刷新的专线");
                for (Map<String, String> l : mine) {
                    setLine(store, l.get("id"), "datatime", Rows.now());
                }
                return Reply.ok("");
            }
            default:
                return Reply.error(1, "不支持的操作");
        }
    }

    private static Reply setLine(Store store, String id, String field, String value) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put(field, value);
        return store.update(HomeHandlers.LINE, id, f) == null ? Reply.error(1, "专线不存在") : Reply.ok("");
    }

    // ---------------------------------------------------------------- high-quality cars

    /** The length picker's choices after 不限 (position 0): R.array.carlength, in metres. */
    private static final String[] LENGTHS = {"1.8", "2.7", "3.8", "4.2", "5", "6.2", "6.8", "7.7", "8.2", "8.7",
            "9.6", "11.7", "12.5", "13", "15", "16", "17.5"};

    /** The load picker's choices after 不限: R.array.car_load_search as tons from .. to ("" open). */
    private static final String[][] LOADS = {{"", "2"}, {"2", "5"}, {"5", "10"}, {"10", "20"}, {"20", "30"}, {"30", ""}};

    /**
     * Cars (HomeHandlers' kind "car") of members (the car's "vip" true) from from_area to to_area
     * ("0" or none: anywhere), newest first, page pid of 10, in the car list's row, filtered as
     * HomeHandlers.fitsCar by the car type newcar_type (none, "0" or "不限": any) and by the
     * length chechang and load load, sent as positions of the screen's pickers (0 不限).
     */
    static Reply highQualityCars(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        int length = request.intParam("chechang", 0);
        int load = request.intParam("load", 0);
        String lengthText = length > 0 && length <= LENGTHS.length ? LENGTHS[length - 1] : "";
        String[] loads = load > 0 && load <= LOADS.length ? LOADS[load - 1] : new String[]{"", ""};
        List<Map<String, String>> cars = Rows.newestFirst(store.find(HomeHandlers.CAR,
                c -> Rows.isTrue(c.get("vip"))
                        && Rows.inArea(c, from, "from_area", "from_city_id", "from_province_id")
                        && ("0".equals(Rows.str(c, "to_area")) || Rows.inArea(c, to, "to_area", "to_city_id", "to_province_id"))
                        && HomeHandlers.fitsCar(c, request.param("newcar_type"), lengthText, loads[0], loads[1])));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : Rows.page(cars, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            rows.add(HomeHandlers.carRow(c, "0"));
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- areas

    /** Puts prefix+"AreaID", "Province", "City", "Area" and "CityID" of the area id. */
    private static void putArea(Map<String, String> l, String prefix, String id) {
        if (id == null) return;
        l.put(prefix + "AreaID", id);
        String[] a = Rows.areas().get(id.trim());
        if (a == null) return;
        l.put(prefix + "Province", a[0]);
        l.put(prefix + "City", a[1]);
        l.put(prefix + "Area", "市辖区".equals(a[2]) ? "" : a[2]);
        for (Map.Entry<String, String[]> e : Rows.areas().entrySet()) {
            String[] c = e.getValue();
            if (c[0].equals(a[0]) && c[1].equals(a[1]) && "市辖区".equals(c[2]) && c[3].isEmpty()) {
                l.put(prefix + "CityID", e.getKey());
            }
        }
    }
}
