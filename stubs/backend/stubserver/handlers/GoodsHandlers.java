/*
 * Stand-in for the app's backend: the goods tab's first list, the shipper's own goods sources
 * (GoodsSourceImpl.getManagerList: ManageData.ashx type=GetGoodsList1), from the Store's kind
 * "goods" (Store.addGoods).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class GoodsHandlers {

    public static final String GOODS = "goods";

    /** Row keys read as numbers by GoodsSource.parseGoodSource. */
    private static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList(
            "orderId", "from_area", "to_area", "isvip", "vip"));

    /** Record fields that stay in the Store (owner, area parents, flags). */
    private static final Set<String> INTERNAL = new HashSet<>(Arrays.asList(
            "id", "huiyuan_id", "from_city_id", "from_province_id", "to_city_id", "to_province_id", "deleted"));

    /** area id -> id of its city (the city's 市辖区 row), from the app's area table; read once. */
    private static Map<String, String> cityOf;

    private GoodsHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ManageData.ashx", "type", "GetGoodsList1", GoodsHandlers::myGoods);
    }

    /**
     * The goods sources of huiyuan_id (not "deleted"), from from_area to to_area ("0": any; a
     * city id also finds goods in a county of that city, by the area table, or whose from_city_id
     * / to_city_id, or _province_id, is it), newest
     * first, page pid of 10. ret 0, data = array of rows: every field of the record (the keys
     * GoodsSource.parseGoodSource reads) with goodsId = the record id, numbers for orderId,
     * from_area, to_area, isvip, vip, browseRecords / qiangDanNum / collectionState "0" when
     * unset, and from / to {province, city, area} from from_sheng/shi/xian and to_sheng/shi/xian.
     * No rows on this page: ret 0 with data null (the app gets "" and shows its "no goods" hint,
     * or "all loaded" after the first page). Unknown account: ret 1.
     */
    static Reply myGoods(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        if (store.user(owner) == null) {
            return Reply.error(1, "用户不存在");
        }
        String from = request.param("from_area");
        String to = request.param("to_area");
        List<Map<String, String>> goods = Rows.newestFirst(store.find(GOODS, g -> owner.equals(g.get("huiyuan_id"))
                && !"1".equals(g.get("deleted"))
                && inArea(g, from, "from") && inArea(g, to, "to")));
        List<Map<String, String>> page = Rows.page(goods, request.intParam("pid", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> g : page) {
            rows.add(goodsRow(g));
        }
        return Reply.ok(rows);
    }

    /** Whether goods g lies in area wanted at its end ("from" or "to"): the area itself or, for a city, one of its counties. */
    static boolean inArea(Map<String, String> g, String wanted, String end) {
        return Rows.inArea(g, wanted, end + "_area", end + "_city_id", end + "_province_id")
                || wanted.trim().equals(cityOf().get(Rows.str(g, end + "_area").trim()));
    }

    /** Each area id of the app's area table (Rows.areas) mapped to its city's id. */
    private static synchronized Map<String, String> cityOf() {
        if (cityOf != null) return cityOf;
        Map<String, String> cities = new HashMap<>();
        for (Map.Entry<String, String[]> e : Rows.areas().entrySet()) {
            String[] a = e.getValue();
            if ("市辖区".equals(a[2]) && a[3].isEmpty()) cities.put(a[0] + "," + a[1], e.getKey());
        }
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String[]> e : Rows.areas().entrySet()) {
            String city = cities.get(e.getValue()[0] + "," + e.getValue()[1]);
            if (city != null) out.put(e.getKey(), city);
        }
        cityOf = out;
        return cityOf;
    }

    static Map<String, Object> goodsRow(Map<String, String> g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("goodsId", Rows.intOf(g.get("id"), 0));
        row.put("browseRecords", "0");
        row.put("qiangDanNum", "0");
        row.put("collectionState", "0");
        for (Map.Entry<String, String> e : g.entrySet()) {
            if (INTERNAL.contains(e.getKey())) continue;
            if (INT_FIELDS.contains(e.getKey())) {
                row.put(e.getKey(), Rows.intOf(e.getValue(), 0));
            } else {
                row.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Map<String, String> fromPlace = new LinkedHashMap<>();
        fromPlace.put("province", Rows.str(g, "from_sheng"));
        fromPlace.put("city", Rows.str(g, "from_shi"));
        fromPlace.put("area", Rows.str(g, "from_xian"));
        row.put("from", fromPlace);
        Map<String, String> toPlace = new LinkedHashMap<>();
        toPlace.put("province", Rows.str(g, "to_sheng"));
        toPlace.put("city", Rows.str(g, "to_shi"));
        toPlace.put("area", Rows.str(g, "to_xian"));
        row.put("to", toPlace);
        return row;
    }
}
