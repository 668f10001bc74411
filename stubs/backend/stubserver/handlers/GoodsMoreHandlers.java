/*
 * Stand-in for the app's backend: managing the shipper's own goods sources —
 * Manage.ashx operType 3 "该货已发" (confirm sent) and operType 2 "重新发布" (refresh), on the
 * Store's kind "goods" (GoodsHandlers.GOODS); the shipper's international goods sources
 * (InterHuopan.ashx type HuoPanList, SendGoods, RefreshGoods) on kind "interGoods"
 * (addInterGoods); a goods source's browse records (ManageData.ashx type GetGoodsBrowseRecords,
 * kind "goodsBrowse", addBrowse) and order takers (type qiangDanRen, kind "goodsTaker", addTaker).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class GoodsMoreHandlers {

    public static final String INTER_GOODS = "interGoods";
    public static final String BROWSE = "goodsBrowse";
    public static final String TAKER = "goodsTaker";
    public static final String CONTACT = "contact";
    private static final String INTER_URL = "InterHuopan.ashx";

    private GoodsMoreHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("Manage.ashx", "operType", "3", GoodsMoreHandlers::confirmSent);
        server.on("Manage.ashx", "operType", "2", GoodsMoreHandlers::rePublish);
        server.on("ManageData.ashx", "type", "GetGoodsBrowseRecords", (request, store) ->
                pageOf(store.find(BROWSE, "huo_id", request.param("huo_id", "").trim()), request.intParam("pid", 1)));
        server.on("ManageData.ashx", "type", "qiangDanRen", (request, store) ->
                pageOf(store.find(TAKER, "goodsId", request.param("goodsId", "").trim()), request.intParam("pid", 1)));
        server.on("AddData2.ashx", "type", "Contacts", GoodsMoreHandlers::contacts);
        server.on(INTER_URL, "type", "HuoPanList", GoodsMoreHandlers::interGoods);
        server.on(INTER_URL, "type", "SendGoods", (request, store) -> setInter(request, store, "State", "1"));
        server.on(INTER_URL, "type", "RefreshGoods", (request, store) -> setInter(request, store, "Updatetime", Rows.now()));
    }

    /** Confirm sent: goods Id gets state "-1" (the list then shows it as sent). Unknown Id: ret 1. */
    static Reply confirmSent(StubRequest request, Store store) {
        return setGoods(request, store, "state", "-1");
    }

    /** Refresh: goods Id gets data_time now (shown as its publish time). Unknown Id: ret 1. */
    static Reply rePublish(StubRequest request, Store store) {
        return setGoods(request, store, "data_time", Rows.now());
    }

    private static Reply setGoods(StubRequest request, Store store, String field, String value) {
        String id = request.param("Id", "").trim();
        Map<String, String> goods = store.get(GoodsHandlers.GOODS, id);
        if (goods == null || "1".equals(goods.get("deleted"))) {
            return Reply.error(1, "货源不存在");
        }
        store.update(GoodsHandlers.GOODS, id, Collections.singletonMap(field, value));
        return Reply.ok("");
    }

    /**
     * Seeds an international goods source of shipper custId (kind "interGoods") with the keys of
     * the HuoPanList row: FromNation, FromCity, ToNation, ToCity, GoodsName, Weight, WeightUnit,
     * TiJi, Trantype, Type (transport mode), State "0" (not sent), Updatetime now, orderid "0".
     */
    public static Map<String, String> addInterGoods(Store store, String custId, String fromNation, String fromCity,
                                                    String toNation, String toCity, String goodsName,
                                                    String weight, String weightUnit, String tiji, String trantype) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("Cust_id", custId);
        r.put("FromNation", fromNation);
        r.put("FromCity", fromCity);
        r.put("ToNation", toNation);
        r.put("ToCity", toCity);
        r.put("GoodsName", goodsName);
        r.put("Weight", weight);
        r.put("WeightUnit", weightUnit);
        r.put("TiJi", tiji);
        r.put("Trantype", trantype);
        r.put("Type", trantype);
        r.put("State", "0");
        r.put("Updatetime", Rows.now());
        r.put("orderid", "0");
        return store.add(INTER_GOODS, r);
    }

    /**
     * The international goods of Cust_id, newest first, page pageIndex of 10: ret 0, data = array
     * of the record's fields with ID = its id (an empty array past the last page). Unknown
     * account: ret 1.
     */
    static Reply interGoods(StubRequest request, Store store) {
        String owner = request.param("Cust_id", "").trim();
        if (store.user(owner) == null) {
            return Reply.error(1, "用户不存在");
        }
        List<Map<String, String>> all = Rows.newestFirst(store.find(INTER_GOODS, "Cust_id", owner));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> g : Rows.page(all, request.intParam("pageIndex", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.remove("id");
            row.put("ID", g.get("id"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Sets field of international goods ID (State "1" when sent; Updatetime when refreshed). Unknown ID: ret 1. */
    static Reply setInter(StubRequest request, Store store, String field, String value) {
        String id = request.param("ID", "").trim();
        if (store.get(INTER_GOODS, id) == null) {
            return Reply.error(1, "货源不存在");
        }
        store.update(INTER_GOODS, id, Collections.singletonMap(field, value));
        return Reply.ok("");
    }

    /**
     * Seeds one browse of goods goodsId by a driver (name, phone, kind e.g. "个人车主") now; the
     * goods' browseRecords count goes up by one.
     */
    public static Map<String, String> addBrowse(Store store, String goodsId, String name, String phone, String kind) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("huo_id", goodsId);
        r.put("huiyuan_id", String.valueOf(store.nextId()));
        r.put("name", name);
        r.put("phone", phone);
        r.put("kind", kind);
        r.put("time", Rows.now());
        bump(store, goodsId, "browseRecords");
        return store.add(BROWSE, r);
    }

    /**
     * Seeds one order taker of goods goodsId (a driver's name, phone, car number, type, length and
     * offer, taken now); the goods' qiangDanNum goes up by one.
     */
    public static Map<String, String> addTaker(Store store, String goodsId, String name, String tel, String carNum,
                                               String carType, String carLength, String offer) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("goodsId", goodsId);
        r.put("qdHuiyuanID", String.valueOf(store.nextId()));
        r.put("qdCheID", String.valueOf(store.nextId()));
        r.put("qdKind", "个人车主");
        r.put("qdName", name);
        r.put("qdTel", tel);
        r.put("carNum", carNum);
        r.put("carType", carType);
        r.put("carLength", carLength);
        r.put("offer", offer);
        r.put("qdTime", Rows.now());
        bump(store, goodsId, "qiangDanNum");
        return store.add(TAKER, r);
    }

    private static void bump(Store store, String goodsId, String field) {
        Map<String, String> goods = store.get(GoodsHandlers.GOODS, goodsId);
        if (goods != null) {
            int n = Rows.intOf(goods.get(field), 0) + 1;
            store.update(GoodsHandlers.GOODS, goodsId, Collections.singletonMap(field, String.valueOf(n)));
        }
    }

    /** Page pid of 10 of the records, newest first, without their store id; no rows: ret 0 with data null. */
    static Reply pageOf(List<Map<String, String>> records, int pid) {
        List<Map<String, String>> page = Rows.page(Rows.newestFirst(records), pid, Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : page) {
            Map<String, String> row = new LinkedHashMap<>(r);
            row.remove("id");
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    private static final String[] CONTACT_FIELDS = {"name", "phone", "area", "address", "addressRemark", "lat", "lng", "default"};

    /** Seeds a frequent sender (contactsType "0") or receiver ("1") of member huiyuanId; area is an area id. */
    public static Map<String, String> addContact(Store store, String huiyuanId, String contactsType, String name,
                                                 String phone, String area, String address, boolean isDefault) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("huiyuan_id", huiyuanId);
        r.put("Contacts_Type", contactsType);
        r.put("name", name);
        r.put("phone", phone);
        r.put("area", area);
        r.put("address", address);
        r.put("addressRemark", "");
        r.put("lat", "");
        r.put("lng", "");
        r.put("default", isDefault ? "1" : "0");
        return store.add(CONTACT, r);
    }

    /**
     * Frequent contacts of huiyuan_id and Contacts_Type, by Operating: 0 list (skey matching name,
     * phone or address; page p of 10, newest first; rows id, name, phone, area, address,
     * addressRemark, lat, lng, default; no rows: data null), 1 edit id, 2 add, 3 delete the ids
     * in id ("1;2;"). A contact saved with default "1" leaves the others of its type not default.
     */
    static Reply contacts(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        if (store.user(owner) == null) {
            return Reply.error(1, "用户不存在");
        }
        String kind = request.param("Contacts_Type", "0").trim();
        String op = request.param("Operating", "0").trim();
        if ("3".equals(op)) {
            java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(request.param("id", "").split(";")));
            int n = store.remove(CONTACT, c -> owner.equals(c.get("huiyuan_id")) && ids.contains(c.get("id")));
            return n == 0 ? Reply.error(1, "联系人不存在") : Reply.ok("");
        }
        if ("1".equals(op) || "2".equals(op)) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String f : CONTACT_FIELDS) {
                fields.put(f, request.param(f, ""));
            }
            if (Rows.isEmpty(fields.get("name")) || Rows.isEmpty(fields.get("phone"))) {
                return Reply.error(1, "请填写联系人和电话");
            }
            String id;
            if ("1".equals(op)) {
                id = request.param("id", "").trim();
                Map<String, String> old = store.get(CONTACT, id);
                if (old == null || !owner.equals(old.get("huiyuan_id"))) {
                    return Reply.error(1, "联系人不存在");
                }
                store.update(CONTACT, id, fields);
            } else {
                fields.put("huiyuan_id", owner);
                fields.put("Contacts_Type", kind);
                id = store.add(CONTACT, fields).get("id");
            }
            if ("1".equals(fields.get("default"))) {
                for (Map<String, String> c : store.find(CONTACT, c -> owner.equals(c.get("huiyuan_id")) && kind.equals(c.get("Contacts_Type")))) {
                    if (!id.equals(c.get("id"))) {
                        store.update(CONTACT, c.get("id"), Collections.singletonMap("default", "0"));
                    }
                }
            }
            return Reply.ok("");
        }
        String key = request.param("skey", "").trim();
        List<Map<String, String>> found = store.find(CONTACT, c -> owner.equals(c.get("huiyuan_id"))
                && kind.equals(c.get("Contacts_Type"))
                && (key.isEmpty() || Rows.str(c, "name").contains(key) || Rows.str(c, "phone").contains(key)
                    || Rows.str(c, "address").contains(key)));
        List<Map<String, String>> page = Rows.page(Rows.newestFirst(found), request.intParam("p", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : page) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", c.get("id"));
            for (String f : CONTACT_FIELDS) {
                row.put(f, Rows.str(c, f));
            }
            rows.add(row);
        }
        return Reply.ok(rows);
    }
}
