/*
 * Stand-in for the app's backend: goods management by status on the Store's
 * kind "goods" (GoodsHandlers.GOODS, Store.addGoods) — the list of the shipper's goods in one
 * order state (AndroidHuo/GetAndroidHuoList) and cancelling goods (ManageHuoList/DelHuoC); and
 * the number the shipper's calls go out from (Reg_do.ashx type getbindtel / setbindtel).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class GoodsManageHandlers {

    /** Store setting: the number bound for virtual calls of a user ("bindtel." + user id). */
    private static final String BIND_TEL = "bindtel.";

    private GoodsManageHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("GetAndroidHuoList", GoodsManageHandlers::listByState);
        server.on("DelHuoC", GoodsManageHandlers::cancel);
        server.on("Reg_do.ashx", "type", "getbindtel", GoodsManageHandlers::getBindTel);
        server.on("Reg_do.ashx", "type", "setbindtel", GoodsManageHandlers::setBindTel);
    }

    /**
     * Seeds the carrier that took goods goodsId (its id, company, contact and phone) and the
     * freight agreed; the goods is then "已接单".
     */
    public static void takeGoods(Store store, String goodsId, String carrierId, String comName, String name,
                                 String cell, String freight) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("carrierId", carrierId);
        f.put("carrierComName", comName);
        f.put("carrierName", name);
        f.put("carrierCell", cell);
        f.put("baoJia_JieDan", freight);
        store.update(GoodsHandlers.GOODS, goodsId, f);
    }

    /**
     * Order state of a goods record: state "-2" (cancelled) is 已取消; one with a carrier is
     * 已接单; state "-1" (confirmed sent) is 已下架; any other is 发货中.
     */
    static String orderState(Map<String, String> g) {
        if ("-2".equals(g.get("state"))) return "已取消";
        if (!Rows.isEmpty(g.get("carrierId"))) return "已接单";
        if ("-1".equals(g.get("state"))) return "已下架";
        return "发货中";
    }

    /**
     * Goods of huiyuan_id (not "deleted") in order state orderstate, from fromPro / fromCity /
     * fromArea to toPro / toCity / toArea (names; "" matches any), newest first, page pid of 10:
     * ret 0, data {confTime, huoOrderDTOs: rows in the keys GuoNeiGoodsResult.ListDTO reads,
     * callCenterNum = the goods' browse records}; an empty array past the last page. Unknown
     * account: ret 1.
     */
    static Reply listByState(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        if (store.user(owner) == null) {
            return Reply.error(1, "用户不存在");
        }
        String state = request.param("orderstate", "");
        List<Map<String, String>> goods = Rows.newestFirst(store.find(GoodsHandlers.GOODS, g ->
                owner.equals(g.get("huiyuan_id")) && !"1".equals(g.get("deleted"))
                        && state.equals(orderState(g))
                        && matches(g, "from_sheng", request.param("fromPro")) && matches(g, "from_shi", request.param("fromCity"))
                        && matches(g, "from_xian", request.param("fromArea")) && matches(g, "to_sheng", request.param("toPro"))
                        && matches(g, "to_shi", request.param("toCity")) && matches(g, "to_xian", request.param("toArea"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> g : Rows.page(goods, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            rows.add(row(store, g));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("confTime", "更新于 " + Rows.now());
        data.put("huoOrderDTOs", rows);
        return Reply.ok(data);
    }

    private static boolean matches(Map<String, String> g, String field, String wanted) {
        return Rows.isEmpty(wanted) || wanted.trim().equals(Rows.str(g, field));
    }

    private static Map<String, Object> row(Store store, Map<String, String> g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("goodsId", Rows.intOf(g.get("id"), 0));
        row.put("frompro", Rows.str(g, "from_sheng"));
        row.put("fromcity", Rows.str(g, "from_shi"));
        row.put("fromcounty", Rows.str(g, "from_xian"));
        row.put("topro", Rows.str(g, "to_sheng"));
        row.put("tocity", Rows.str(g, "to_shi"));
        row.put("tocounty", Rows.str(g, "to_xian"));
        for (String f : new String[]{"goods_name", "zaizhong", "shuliang", "danwei", "packing", "carType", "carLength",
                "trans_mode", "goods_type", "data_time", "daoqi_time", "huo_contact", "huo_phone", "carrierName",
                "carrierComName", "carrierCell", "from_detail_address", "to_detail_address"}) {
            row.put(f, Rows.str(g, f));
        }
        for (String f : new String[]{"huounit", "tiji", "carrierId", "baoJia_JieDan", "bidpx"}) {
            row.put(f, Rows.intOf(g.get(f), 0));
        }
        row.put("state", Rows.intOf(g.get("state"), 0));
        row.put("orderState", orderState(g));
        row.put("isnew", 1);
        row.put("isCallTrue", 1);
        row.put("callCenterNum", store.find(GoodsMoreHandlers.BROWSE, "huo_id", g.get("id")).size());
        return row;
    }

    /**
     * Cancels the goods whose ids are in list (JSON text, e.g. [12]): each gets state "-2"
     * (已取消). None of them found: ret 1.
     */
    static Reply cancel(StubRequest request, Store store) {
        Set<String> ids = new HashSet<>();
        for (String id : request.param("list", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) ids.add(id);
        }
        int n = 0;
        for (String id : ids) {
            Map<String, String> g = store.get(GoodsHandlers.GOODS, id);
            if (g != null && !"1".equals(g.get("deleted"))) {
                store.update(GoodsHandlers.GOODS, id, Collections.singletonMap("state", "-2"));
                n++;
            }
        }
        return n == 0 ? Reply.error(1, "货源不存在") : Reply.ok("");
    }

    /**
     * The numbers of huiyuan_id: xuni = the number bound for virtual calls (the account's phone
     * until one is bound), real = the account's phone; callnum 0 (calls go out from the bound
     * number), isxuni 1 (calls to carriers go through a virtual number). Unknown account: ret 1.
     */
    static Reply getBindTel(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        Map<String, String> user = store.user(owner);
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        String phone = Rows.str(user, "phone");
        String bound = store.setting(BIND_TEL + owner);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("xuni", Collections.singletonMap("phone", bound == null ? phone : bound));
        data.put("real", Collections.singletonMap("phone", phone));
        data.put("callnum", 0);
        data.put("isxuni", 1);
        return Reply.ok(data);
    }

    /** Binds phone (11 digits starting with 1) for the virtual calls of huiyuan_id. */
    static Reply setBindTel(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        if (store.user(owner) == null) {
            return Reply.error(1, "用户不存在");
        }
        String phone = request.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.error(1, "手机号格式错误");
        }
        store.set(BIND_TEL + owner, phone);
        return Reply.ok("");
    }
}
