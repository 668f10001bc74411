/*
 * Stand-in for the app's backend: the native publish screens —
 * publishing and editing a domestic goods source (AddData2.ashx type=addGoods, Operating 1 / 2)
 * on the Store's kind "goods" (GoodsHandlers.GOODS), the cars and lines matched to a
 * long-distance goods source (AddData2.ashx msgType=ctzc_list, from kinds "car" and "line"), the
 * same-city call-car price list and publish (AddData2.ashx msgType Carprice_price and
 * tongcheng_addGoods), and publishing an international goods source (InterHuopan.ashx type=Submit, kind "interGoods",
 * GoodsMoreHandlers.INTER_GOODS).
 */
package stubserver.handlers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class PublishNativeHandlers {

    /**
     * Request field of a publish or edit → the goods record's field (the key GoodsSource reads).
     */
    private static final String[][] GOODS_FIELDS = {
            {"goods_name", "goods_name"},
            {"weight", "zaizhong"},
            {"tiji", "tiji"},
            {"cheType", "carType"},
            {"cheChang", "carLength"},
            {"trans_mode", "trans_mode_str"},
            {"qwYunjia", "huo_freight_rates"},
            {"shuoming", "shuo_ming"},
            {"huo_contact", "huo_contact"},
            {"huo_phone", "huo_phone"},
            {"huo_contact_to", "daoHuo_contact"},
            {"huo_phone_to", "daoHuo_phone"},
            {"detailFromArea", "from_detail_address"},
            {"detailToArea", "to_detail_address"},
            {"flat", "from_lat"},
            {"flng", "from_lng"},
            {"tlat", "to_lat"},
            {"tlng", "to_lng"},
            {"Loadingtime", "Loadingtime"},
            {"distance", "distance"},
            {"from_area", "from_area"},
            {"to_area", "to_area"},
    };

    /** InterHuopan.ashx Action → the transport mode the goods list shows. */
    private static final String[][] INTER_ACTIONS = {
            {"Fcl", "海运整箱"}, {"Lcl", "海运拼箱"}, {"Bulk", "海运散杂"},
            {"Air", "空运"}, {"Land", "公路"}, {"Rail", "铁路"},
    };

    private PublishNativeHandlers() {
    }

    public static void register(BackendServer server) {
        // Replaces UserHandlers' route for type=addGoods: a publish still goes through
        // UserHandlers.publishGoods (quick login included), an edit (Operating=2) is served here.
        server.on("AddData2.ashx", "type", "addGoods", PublishNativeHandlers::publishOrEdit);
        server.on("AddData2.ashx", "msgType", "ctzc_list", PublishNativeHandlers::matchList);
        server.on("InterHuopan.ashx", "type", "Submit", PublishNativeHandlers::publishInter);
        server.on("AddData2.ashx", "msgType", "Carprice_price", PublishNativeHandlers::callCarPrices);
        server.on("AddData2.ashx", "msgType", "tongcheng_addGoods", PublishNativeHandlers::publishCallCar);
    }

    /**
     * The row the goods lists answer for goods goodsId (the keys GoodsSource.parseGoodSource
     * reads), as the screens that open a goods source got it.
     */
    public static Map<String, Object> goodsRow(Store store, String goodsId) {
        return GoodsHandlers.goodsRow(store.get(GoodsHandlers.GOODS, goodsId));
    }

    /**
     * Operating=2: edit goods goodsId (see {@link #edit}). Otherwise a publish: as
     * UserHandlers.publishGoods (the publisher, the quick login, the answer), and the new record
     * also gets every field the publish sent under the name GoodsSource reads (weight as zaizhong,
     * cheType as carType, cheChang as carLength, trans_mode as trans_mode_str, qwYunjia as
     * huo_freight_rates, shuoming as shuo_ming, the receiver as daoHuo_contact / daoHuo_phone,
     * detail addresses, coordinates, Loadingtime, distance; with isNewCarType "2" the car types'
     * names for the positions cheType sends), huounit as sent and the weight in
     * kilograms (a weight sent with huounit "1", tons, times 1000).
     */
    static Reply publishOrEdit(StubRequest request, Store store) {
        if ("2".equals(request.param("Operating", "").trim())) {
            return edit(request, store);
        }
        Reply reply = UserHandlers.publishGoods(request, store);
        if (reply.ret() != 0) {
            return reply;
        }
        List<Map<String, String>> all = store.records(GoodsHandlers.GOODS);
        Map<String, String> goods = all.get(all.size() - 1);
        store.update(GoodsHandlers.GOODS, goods.get("id"), fieldsOf(request));
        return reply;
    }

    /**
     * Edit: goods goodsId (not deleted, and of member huiyuan_id when one is sent) takes every
     * field the edit sent, as a publish stores them (a new from_area / to_area with its names).
     * ret 0 data "修改成功". Unknown goods: ret 1
     * "货源不存在"; another member's goods: ret 1 "无权修改".
     */
    static Reply edit(StubRequest request, Store store) {
        String id = request.param("goodsId", "").trim();
        Map<String, String> goods = store.get(GoodsHandlers.GOODS, id);
        if (goods == null || "1".equals(goods.get("deleted"))) {
            return Reply.error(1, "货源不存在");
        }
        String member = request.param("huiyuan_id", "").trim();
        if (!member.isEmpty() && !"0".equals(member) && !member.equals(goods.get("huiyuan_id"))) {
            return Reply.error(1, "无权修改");
        }
        store.update(GoodsHandlers.GOODS, id, fieldsOf(request));
        return Reply.ok("修改成功");
    }

    private static Map<String, String> fieldsOf(StubRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] f : GOODS_FIELDS) {
            String value = request.param(f[0]);
            if (value != null) {
                fields.put(f[1], value);
            }
        }
        if ("2".equals(request.param("isNewCarType")) && fields.containsKey("carType")) {
            fields.put("carType", carTypeNames(fields.get("carType")));
        }
        fields.putAll(Rows.areaNames("from_", request.param("from_area")));
        fields.putAll(Rows.areaNames("to_", request.param("to_area")));
        // huounit is kept as sent ("1" tons, "0" kilograms); the weight is kept in kilograms, so a
        // weight in tons is stored times 1000 (the lists show zaizhong / 1000 for unit "1").
        String unit = request.param("huounit");
        if (unit != null) {
            fields.put("huounit", unit.trim());
            String weight = request.param("weight", "").trim();
            if ("1".equals(unit.trim()) && weight.matches("\\d+(\\.\\d+)?")) {
                fields.put("zaizhong", new BigDecimal(weight).multiply(BigDecimal.valueOf(1000))
                        .stripTrailingZeros().toPlainString());
            }
        }
        return fields;
    }

    /** The requirement screen's car types (R.array.new_car_type), by position. */
    private static final String[] NEW_CAR_TYPES = {"平板", "高栏", "厢式", "集装箱", "自卸", "冷藏", "保温", "高低板",
            "面包车", "棉被车", "爬梯车", "飞翼车", "危险品"};

    /** cheType sent with isNewCarType "2", positions such as "1|5" → their names joined as the screen joins them, "高栏、冷藏". */
    private static String carTypeNames(String positions) {
        List<String> names = new ArrayList<>();
        for (String p : positions.split("\\|")) {
            String t = p.trim();
            names.add(t.matches("\\d+") && Integer.parseInt(t) < NEW_CAR_TYPES.length ? NEW_CAR_TYPES[Integer.parseInt(t)] : t);
        }
        return String.join("、", names);
    }

    /**
     * Matches for a long-distance goods source from from_area to to_area, page pid of 10.
     * listType 0: the cars (kind "car") leaving from_area (or its city / province) for to_area (or
     * anywhere: to_area "0"), and of cheType when one is sent and not "0"; rows cheId, custId,
     * carNum, carType, carLength, carLoad, contact, phone, location ("省 市 区" where it leaves from),
     * pic. listType 1: the lines (kind "line") from from_area to to_area (or their city /
     * province), only line lineId when one is sent; rows lineId, custId, companyName, contact,
     * phone, fromArea, toArea, price (heavyPrice), lightPrice, tranTime. ret 0 data = the array
     * (empty past the last page).
     */
    static Reply matchList(StubRequest request, Store store) {
        String from = request.param("from_area", "").trim();
        String to = request.param("to_area", "").trim();
        int pid = request.intParam("pid", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("1".equals(request.param("listType", "0").trim())) {
            String lineId = request.param("lineId", "").trim();
            List<Map<String, String>> lines = store.find("line", l -> (lineId.isEmpty() || lineId.equals(l.get("id")))
                    && Rows.inArea(l, from, "fromAreaID", "fromCityID", "fromProvinceID")
                    && Rows.inArea(l, to, "toAreaID", "toCityID", "toProvinceID"));
            for (Map<String, String> l : Rows.page(lines, pid, Rows.PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("lineId", l.get("id"));
                row.put("custId", Rows.str(l, "custID"));
                row.put("companyName", Rows.str(l, "companyName"));
                row.put("contact", Rows.str(l, "contact"));
                row.put("phone", Rows.str(l, "cellphoneNum"));
                row.put("fromArea", place(l, "from"));
                row.put("toArea", place(l, "to"));
                row.put("price", Rows.str(l, "heavyPrice"));
                row.put("lightPrice", Rows.str(l, "lightPrice"));
                row.put("tranTime", Rows.str(l, "tranTime"));
                rows.add(row);
            }
        } else {
            String cheType = request.param("cheType", "").trim();
            List<Map<String, String>> cars = store.find("car", c -> Rows.inArea(c, from, "from_area", "from_city_id", "from_province_id")
                    && ("0".equals(Rows.str(c, "to_area")) || Rows.inArea(c, to, "to_area", "to_city_id", "to_province_id"))
                    && (cheType.isEmpty() || "0".equals(cheType) || cheType.equals(c.get("car_type"))
                    || cheType.equals(c.get("newcar_type"))));
            for (Map<String, String> c : Rows.page(cars, pid, Rows.PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cheId", c.get("id"));
                row.put("custId", Rows.str(c, "cust_id"));
                row.put("carNum", Rows.str(c, "chehao"));
                row.put("carType", Rows.str(c, "car_type"));
                row.put("carLength", Rows.str(c, "car_length"));
                row.put("carLoad", Rows.str(c, "zaizhong"));
                row.put("contact", Rows.str(c, "contact"));
                row.put("phone", Rows.str(c, "mobile_phone"));
                row.put("location", place(c, "from"));
                row.put("pic", "");
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    private static String place(Map<String, String> r, String prefix) {
        return (Rows.str(r, prefix + "Province") + " " + Rows.str(r, prefix + "City") + " "
                + Rows.str(r, prefix + "Area")).trim();
    }

    /**
     * Publishing an international goods source: the shipper Cust_id (or, with Cust_id "0", the
     * account of phone zcrtel whose SMS code authcode it must be; a new shipper account for a new
     * phone) gets a record of kind "interGoods" with the keys the goods list reads: FromNation /
     * FromCity and ToNation / ToCity from FromArea / ToArea ("国家|城市"), GoodsName, Weight,
     * WeightUnit, TiJi, Type (the mode named by Action: 海运整箱, 海运拼箱, 海运散杂, 空运, 公路, 铁路),
     * Trantype (the box, air service, car type or wagon type sent), State "0", Updatetime now,
     * orderid "0"; and LinkMan, LinkPhone, BeiZhu, CustType, RequireCheChang as sent. ret 0 data
     * {cust_name, password} of the publishing member, as UserHandlers.publishGoods answers. No
     * goods name or places: ret 1; wrong code: ret 1 "验证码错误"; unknown account: ret 1 "用户不存在".
     */
    static Reply publishInter(StubRequest request, Store store) {
        String custId = request.param("Cust_id", "0").trim();
        Map<String, String> user;
        if (custId.isEmpty() || "0".equals(custId)) {
            String phone = request.param("zcrtel", "").trim();
            String code = request.param("authcode", "").trim();
            if (code.isEmpty() || store.find("smscode",
                    r -> phone.equals(r.get("mobile")) && code.equals(r.get("code"))).isEmpty()) {
                return Reply.error(1, "验证码错误");
            }
            store.remove("smscode", r -> phone.equals(r.get("mobile")));
            user = store.userByName(phone);
            if (user == null) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("userName", phone);
                fields.put("phone", phone);
                fields.put("linkPhone", phone);
                fields.put("userType", "2");
                fields.put("password", Store.passwordHash(Long.toHexString(System.nanoTime())));
                user = store.addUser(fields);
            }
        } else {
            user = store.user(custId);
            if (user == null) {
                return Reply.error(1, "用户不存在");
            }
        }
        String goodsName = request.param("GoodsName", "").trim();
        String[] from = request.param("FromArea", "").trim().split("\\|", 2);
        String[] to = request.param("ToArea", "").trim().split("\\|", 2);
        if (goodsName.isEmpty() || from[0].isEmpty() || to[0].isEmpty()) {
            return Reply.error(1, "货源信息不完整");
        }
        String mode = "";
        String action = request.param("Action", "");
        for (String[] a : INTER_ACTIONS) {
            if (a[0].equals(action)) mode = a[1];
        }
        String trantype = "";
        for (String key : new String[]{"BoxType", "TranWay", "RequireCheXing", "ChePiType"}) {
            if (!Rows.isEmpty(request.param(key))) trantype = request.param(key);
        }
        Map<String, String> r = GoodsMoreHandlers.addInterGoods(store, user.get("id"), from[0],
                from.length > 1 ? from[1] : "", to[0], to.length > 1 ? to[1] : "", goodsName,
                request.param("Weight", ""), request.param("WeightUnit", ""), request.param("TiJi", ""), trantype);
        Map<String, String> more = new LinkedHashMap<>();
        more.put("Type", mode);
        for (String key : new String[]{"LinkMan", "LinkPhone", "BeiZhu", "CustType", "RequireCheChang"}) {
            more.put(key, request.param(key, ""));
        }
        store.update(GoodsMoreHandlers.INTER_GOODS, r.get("id"), more);
        return UserHandlers.publishedBy(user);
    }

    /** Same-city car types, by the index the call-car form sends as CarType. */
    private static final String[] CALL_CAR_TYPES = {"小面包车", "中面包车", "依维柯", "4.2米中巴", "4.2米厢车",
            "4.2米高栏", "4.2米低栏", "6.8米厢车", "6.8米高栏"};

    /**
     * The same-city cars priced for a trip of Distance km: cars (kind "car") leaving from
     * from_area (or its city), of the type CALL_CAR_TYPES[CarType] when CarType is one, page pid of
     * 10. Each row: id (the car), cid (its cheline_id, else its id), custid (cust_id), carPic,
     * contact, carNum (chehao), carLength (car_length), calcPrice = the car's startPrice + kmPrice
     * per km (both fields "0" when the car has none; "0" is shown as 面议). ret 0 data = the array
     * (empty past the last page).
     */
    static Reply callCarPrices(StubRequest request, Store store) {
        String from = request.param("from_area", "").trim();
        int typeIndex = request.intParam("CarType", -1);
        String type = typeIndex >= 0 && typeIndex < CALL_CAR_TYPES.length ? CALL_CAR_TYPES[typeIndex] : "";
        BigDecimal km;
        try {
            km = new BigDecimal(request.param("Distance", "0").trim());
        } catch (NumberFormatException e) {
            km = BigDecimal.ZERO;
        }
        BigDecimal distance = km;
        List<Map<String, String>> cars = store.find("car", c -> Rows.inArea(c, from, "from_area", "from_city_id")
                && (type.isEmpty() || type.equals(c.get("car_type"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : Rows.page(cars, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.get("id"));
            row.put("cid", Rows.isEmpty(c.get("cheline_id")) ? c.get("id") : c.get("cheline_id"));
            row.put("custid", Rows.str(c, "cust_id"));
            row.put("carPic", Rows.str(c, "carPic"));
            row.put("contact", Rows.str(c, "contact"));
            row.put("carNum", Rows.str(c, "chehao"));
            row.put("carLength", Rows.str(c, "car_length"));
            BigDecimal start = number(c.get("startPrice"));
            BigDecimal perKm = number(c.get("kmPrice"));
            row.put("calcPrice", start.add(perKm.multiply(distance)).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    private static BigDecimal number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Publishing a same-city call-car goods source: stored as a publish (see
     * {@link #publishOrEdit}) with trans_mode_str "4" (call car), the chosen car (ChengYun_id,
     * CY_Custs_id), payType, orderCarType / orderCarTime, otherNeed and the trial price
     * (huo_freight_rates). ret as a publish.
     */
    static Reply publishCallCar(StubRequest request, Store store) {
        Reply reply = publishOrEdit(request, store);
        if (reply.ret() != 0) {
            return reply;
        }
        List<Map<String, String>> all = store.records(GoodsHandlers.GOODS);
        Map<String, String> goods = all.get(all.size() - 1);
        Map<String, String> more = new LinkedHashMap<>();
        more.put("trans_mode_str", "4");
        for (String key : new String[]{"ChengYun_id", "CY_Custs_id", "payType", "orderCarType", "orderCarTime", "otherNeed"}) {
            if (request.param(key) != null) more.put(key, request.param(key));
        }
        if (request.param("price") != null) more.put("huo_freight_rates", request.param("price"));
        store.update(GoodsHandlers.GOODS, goods.get("id"), more);
        return reply;
    }
}
