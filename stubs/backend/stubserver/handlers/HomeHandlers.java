/*
 * Stand-in for the app's backend: handlers for the home tab's first load (FindLogisImpl): the
 * logistics lines of LogisticsLine.ashx (action=list, action=hotlineList), the car sources of
 * PostData.ashx type=1 and the banners of ManageData.ashx type=BannerList (and type=GetDefaultPic,
 * the older home pages' pictures). Lines, cars and banners are the Store's kinds "line", "car"
 * and "banner" (Store.addLine, addCar, addBanner).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class HomeHandlers {

    public static final String LINE = "line";
    public static final String CAR = "car";
    public static final String BANNER = "banner";
    public static final String COLLECTION = "collection";

    private HomeHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("LogisticsLine.ashx", "action", "list", HomeHandlers::lineList);
        server.on("LogisticsLine.ashx", "action", "hotlineList", HomeHandlers::hotLineList);
        server.on("PostData.ashx", "type", "1", HomeHandlers::carList);
        server.on("ManageData.ashx", "type", "BannerList", HomeHandlers::bannerList);
        server.on("ManageData.ashx", "type", "GetDefaultPic", HomeHandlers::defaultPics);
    }

    // ---------------------------------------------------------------- lines

    /**
     * Lines of the sent type ("物流公司" dedicated lines, "整车配货" allot lines; any when not sent)
     * starting in fromAreaID and ending in toAreaID ("0" or none: anywhere), newest first, page
     * pageindex (1-based) of 10. ret 0, data = array of rows (see {@link #lineRow}); [] when none,
     * which the home lists and the line search both take as an empty list.
     */
    static Reply lineList(StubRequest request, Store store) {
        List<Map<String, String>> lines = Rows.newestFirst(matchingLines(request, store));
        return Reply.ok(lineRows(Rows.page(lines, request.intParam("pageindex", 1), Rows.PAGE_SIZE)));
    }

    /** As {@link #lineList}, ordered by viewNum, most viewed first (newest first among equals). */
    static Reply hotLineList(StubRequest request, Store store) {
        List<Map<String, String>> lines = Rows.newestFirst(matchingLines(request, store));
        lines.sort(Comparator.comparingInt((Map<String, String> l) -> Rows.intOf(l.get("viewNum"), 0)).reversed());
        return Reply.ok(lineRows(Rows.page(lines, request.intParam("pageindex", 1), Rows.PAGE_SIZE)));
    }

    private static List<Map<String, String>> matchingLines(StubRequest request, Store store) {
        String type = request.param("type");
        String from = request.param("fromAreaID");
        String to = request.param("toAreaID");
        return store.find(LINE, l -> (Rows.isEmpty(type) || type.equals(l.get("type")))
                && Rows.inArea(l, from, "fromAreaID", "fromCityID", "fromProvinceID")
                && Rows.inArea(l, to, "toAreaID", "toCityID", "toProvinceID"));
    }

    private static List<Map<String, Object>> lineRows(List<Map<String, String>> lines) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> l : lines) {
            rows.add(lineRow(l));
        }
        return rows;
    }

    /**
     * One line row: lineID, viewNum, company {custID, companyName, custKind, cellphoneNum,
     * telephoneNum, realNameState, isVip, superVip, vipYear}, from / to {province, city, area},
     * plus the flat fields the line search reads (custID, companyName, companyType, contact,
     * phone, heavyPrice, lightPrice, tranTime, px).
     */
    static Map<String, Object> lineRow(Map<String, String> l) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lineID", Rows.intOf(l.get("id"), 0));
        row.put("viewNum", Rows.intOf(l.get("viewNum"), 0));
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("custID", Rows.intOf(l.get("custID"), 0));
        company.put("companyName", Rows.str(l, "companyName"));
        company.put("custKind", Rows.str(l, "custKind"));
        company.put("cellphoneNum", Rows.str(l, "cellphoneNum"));
        company.put("telephoneNum", Rows.str(l, "telephoneNum"));
        company.put("realNameState", Rows.isTrue(l.get("realNameState")));
        company.put("isVip", Rows.isTrue(l.get("isVip")));
        company.put("superVip", Rows.isTrue(l.get("superVip")));
        company.put("vipYear", Rows.intOf(l.get("vipYear"), 0));
        row.put("company", company);
        row.put("from", place(l, "from"));
        row.put("to", place(l, "to"));
        row.put("custID", Rows.str(l, "custID"));
        row.put("companyName", Rows.str(l, "companyName"));
        row.put("companyType", Rows.str(l, "type"));
        row.put("contact", Rows.str(l, "contact"));
        row.put("phone", Rows.str(l, "cellphoneNum").isEmpty() ? Rows.str(l, "telephoneNum") : l.get("cellphoneNum"));
        row.put("heavyPrice", Rows.str(l, "heavyPrice"));
        row.put("lightPrice", Rows.str(l, "lightPrice"));
        row.put("tranTime", Rows.str(l, "tranTime"));
        row.put("px", Rows.str(l, "px"));
        return row;
    }

    /** {province, city, area} from the record's prefix+"Province" / "City" / "Area" fields. */
    static Map<String, String> place(Map<String, String> r, String prefix) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("province", Rows.str(r, prefix + "Province"));
        p.put("city", Rows.str(r, prefix + "City"));
        p.put("area", Rows.str(r, prefix + "Area"));
        return p;
    }

    // ---------------------------------------------------------------- car sources

    /**
     * Car sources (kind "car") leaving from_area and going to to_area ("0" or none: anywhere; a
     * car whose to_area is "0" goes anywhere), of the sent Infotype (a car's default is "1"),
     * newest first, page pid of 10. ret 0, data = array of rows in the fields CarSourceSearch
     * reads; collectionState is "1" when the sender (custId, custID or huiyuan_id) collected the
     * car (kind "collection", cType 1). [] when none. The type, length and load filters are those of
     * {@link #fitsCar}.
     */
    static Reply carList(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        String infoType = request.param("Infotype");
        List<Map<String, String>> cars = Rows.newestFirst(store.find(CAR,
                c -> Rows.inArea(c, from, "from_area", "from_city_id", "from_province_id")
                        && ("0".equals(Rows.str(c, "to_area"))
                        || Rows.inArea(c, to, "to_area", "to_city_id", "to_province_id"))
                        && (Rows.isEmpty(infoType) || infoType.equals(c.getOrDefault("Infotype", "1")))
                        && fitsCar(c, request)));
        String viewer = firstParam(request, "custId", "custID", "huiyuan_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : Rows.page(cars, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            rows.add(carRow(c, collected(store, viewer, "1", c.get("id")) ? "1" : "0"));
        }
        return Reply.ok(rows);
    }

    /**
     * The car search's filters: newcar_type (car type name; none, "0" or "不限": any), chechang
     * (length in metres, several joined by ","; none or "0": any) and the load range lzaizhong ..
     * bzaizhong in tons (either bound may be left out).
     */
    static boolean fitsCar(Map<String, String> c, StubRequest request) {
        return fitsCar(c, request.param("newcar_type"), request.param("chechang"), request.param("lzaizhong"),
                request.param("bzaizhong"));
    }

    /** As {@link #fitsCar(Map, StubRequest)}, with the type, length and load bounds given. */
    static boolean fitsCar(Map<String, String> c, String type, String length, String lowLoad, String highLoad) {
        if (!anyValue(type) && !type.trim().equals(Rows.str(c, "car_type"))) return false;
        if (!anyValue(length)) {
            boolean found = false;
            for (String l : length.split(",")) {
                found |= sameNumber(l.replace("米", ""), Rows.str(c, "car_length"));
            }
            if (!found) return false;
        }
        double load = number(Rows.str(c, "zaizhong"));
        double low = number(lowLoad);
        double high = number(highLoad);
        if (!Double.isNaN(low) && (Double.isNaN(load) || load < low)) return false;
        return Double.isNaN(high) || (!Double.isNaN(load) && load <= high);
    }

    private static boolean anyValue(String v) {
        return Rows.isEmpty(v) || "0".equals(v.trim()) || "不限".equals(v.trim());
    }

    private static boolean sameNumber(String a, String b) {
        double x = number(a);
        double y = number(b);
        return !Double.isNaN(x) && x == y;
    }

    private static double number(String s) {
        if (Rows.isEmpty(s)) return Double.NaN;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static final String[] CAR_TEXT_FIELDS = {
            "from_area", "to_area", "from_lat", "from_lng", "to_lat", "to_lng", "car_length", "car_type",
            "zaizhong", "chehao", "cheline_type", "contact", "mobile_phone", "phone", "car_daihao",
            "car_address", "address", "marketPrice", "shuoming", "datatime", "sendtime", "custKind",
            "shimingState", "vip", "vyear", "head_pic"};

    static Map<String, Object> carRow(Map<String, String> c, String collectionState) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("chelineId", Rows.intOf(c.get("id"), 0));
        row.put("cust_id", Rows.intOf(c.get("cust_id"), 0));
        row.put("state", Rows.intOf(c.get("state"), 0));
        for (String key : CAR_TEXT_FIELDS) {
            row.put(key, Rows.str(c, key));
        }
        row.put("collectionState", collectionState);
        row.put("from", place(c, "from"));
        row.put("to", place(c, "to"));
        return row;
    }

    static String firstParam(StubRequest request, String... names) {
        for (String n : names) {
            String v = request.param(n);
            if (!Rows.isEmpty(v) && !"0".equals(v.trim())) return v.trim();
        }
        return null;
    }

    static boolean collected(Store store, String custId, String cType, String id) {
        if (custId == null || id == null) return false;
        return !store.find(COLLECTION, r -> custId.equals(r.get("custId")) && cType.equals(r.get("cType"))
                && id.equals(r.get("cTypeId"))).isEmpty();
    }

    // ---------------------------------------------------------------- banners

    /**
     * Banners (kind "banner") for the sent navbarItem ("index", "interLogistics"; a banner without
     * one shows everywhere), userAreaID and userType (a banner without those fields, or with "0",
     * shows for all), in the order added. ret 0, data = [{imageUrl, pageUrl}]; [] when none.
     */
    static Reply bannerList(StubRequest request, Store store) {
        String navbar = request.param("navbarItem");
        String area = request.param("userAreaID");
        String userType = request.param("userType");
        return Reply.ok(pictures(store.find(BANNER, b -> fits(b.get("navbarItem"), navbar)
                && fits(b.get("userAreaID"), area) && fits(b.get("userType"), userType)), "imageUrl", "pageUrl"));
    }

    /**
     * The home page's banners (navbarItem "index" or none) for the sent UserType (a banner without
     * userType, or with "0", shows for all), in the order added. ret 0, data = [{pic, picLink}]; []
     * when none.
     */
    static Reply defaultPics(StubRequest request, Store store) {
        String userType = request.param("UserType", "").trim();
        return Reply.ok(pictures(store.find(BANNER, b -> fits(b.get("navbarItem"), "index")
                && fits(b.get("userType"), userType)), "pic", "picLink"));
    }

    /** Each banner's image and page address under these keys. */
    private static List<Map<String, String>> pictures(List<Map<String, String>> banners, String pic, String link) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : banners) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put(pic, Rows.str(b, "imageUrl"));
            row.put(link, Rows.str(b, "pageUrl"));
            out.add(row);
        }
        return out;
    }

    /** A record's limit fits when it is unset (or "0") or equals the sent value. */
    private static boolean fits(String limit, String sent) {
        return Rows.isEmpty(limit) || "0".equals(limit.trim()) || limit.trim().equals(sent == null ? "" : sent.trim());
    }
}
