/*
 * Stand-in for the app's backend and for the insurer's server: cargo insurance (plans and their
 * dictionaries, premium trial, applications, orders, payment with coins or WeChat, policies with
 * their PDF), pushed goods orders (fetch, grab, confirm, throw), receipt management and the
 * evaluation of a carrier, and the FastDFS storage the evaluation's photos go to.
 *
 * Store kinds: "insplan" (planId, name, kind, rate0 / rate1 = premium rate of the basic /
 * comprehensive cover), "insdict" (planId, type = categories | packages | conveyances | points,
 * Id, c_key, c_value, parentId), "insorder" (wtOrderId, cust_id, the application's fields,
 * orderPrice, status), "inspolicy" (applicationId, cust_id, wtOrderId, status, attchUrl), "wxpay"
 * (prepay orders), "goodsorder" (goodsId, huiyuan_id, ddState, authCode, reason), "receipt"
 * (the Receipt row fields plus huiyuan_id), "pingjia" (evaluations), "fastdfs" (uploaded files).
 */
package stubserver.handlers;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class InsureHandlers {

    public static final String PLAN = "insplan";
    public static final String DICT = "insdict";
    public static final String ORDER = "insorder";
    public static final String POLICY = "inspolicy";
    public static final String GOODS_ORDER = "goodsorder";
    public static final String RECEIPT = "receipt";
    public static final String PINGJIA = "pingjia";
    public static final String FASTDFS = "fastdfs";

    public static final String UNPAID = "待支付";
    public static final String PAID = "支付成功";
    public static final String ISSUED = "已承保";

    private static final SecureRandom RANDOM = new SecureRandom();

    private InsureHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("getplanlist.ashx", InsureHandlers::planList);
        server.on("getplandict.ashx", InsureHandlers::planDict);
        server.on("wtpostTrial.ashx", InsureHandlers::trial);
        server.on("wtpostAddOrder.ashx", InsureHandlers::addOrder);
        server.on("bx_ygpay.ashx", "type", "orderGoodsInfo", InsureHandlers::addOrder);
        server.on("bx_ygpay.ashx", "type", "orderComInfo", InsureHandlers::orderCompany);
        server.on("getorderlist.ashx", InsureHandlers::orderList);
        server.on("ComServer.ashx", "type", "bxWliubi", InsureHandlers::payWithCoins);
        server.on("WxPay.ashx", "ProductId", "23", InsureHandlers::weChatOrder);
        server.on("getapplicationlist.ashx", InsureHandlers::policyList);

        server.on("PostData.ashx", "type", "21", InsureHandlers::pushedGoods);
        server.on("OrderForm.ashx", "type", "qiangDanRen_wuliu", InsureHandlers::grab);
        server.on("OrderForm.ashx", "type", "confirmDan", InsureHandlers::confirmOrder);
        server.on("OrderForm.ashx", "type", "paoDan", InsureHandlers::throwOrder);

        server.on("ManageData.ashx", "type", "GetReceiptList", InsureHandlers::receiptList);
        server.on("OrderForm.ashx", "type", "ConfirmReceipt", InsureHandlers::confirmReceipt);
        server.on("AddData2.ashx", "type", "addPingJia", InsureHandlers::evaluate);
        server.on("upload_file", InsureHandlers::upload);
    }

    // ---------------------------------------------------------------- seeds

    /** Adds an insurance plan with the premium rates of its basic and comprehensive cover. */
    public static Map<String, String> addPlan(Store store, int planId, String name, double rate0, double rate1) {
        Map<String, String> plan = new LinkedHashMap<>();
        plan.put("planId", String.valueOf(planId));
        plan.put("name", name);
        plan.put("kind", "0");
        plan.put("rate0", String.valueOf(rate0));
        plan.put("rate1", String.valueOf(rate1));
        return store.add(PLAN, plan);
    }

    /** Adds an entry of a plan's dictionary (type categories, packages, conveyances or points). */
    public static Map<String, String> addDict(Store store, int planId, String type, String cKey, String cValue,
                                              String parentId) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("planId", String.valueOf(planId));
        entry.put("type", type);
        entry.put("c_key", cKey);
        entry.put("c_value", cValue);
        entry.put("parentId", parentId);
        return store.add(DICT, entry);
    }

    /**
     * Adds a receipt (goods on their way to huiyuanId) in state zhuangTai (1 sent, 2 in transport,
     * 3 arrived, 4 signed, 5 evaluated), carried by chengYunId; route "省 市 区" each.
     */
    public static Map<String, String> addReceipt(Store store, String huiyuanId, String orderNumber, int zhuangTai,
                                                 String chengYunId, String from, String to, String huoLei,
                                                 String zhongLiang, String tiJi) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("huiyuan_id", huiyuanId);
        r.put("orderNumber", orderNumber);
        r.put("huoId", String.valueOf(store.nextId()));
        r.put("huoOrderId", String.valueOf(store.nextId()));
        r.put("chengYunId", chengYunId);
        String[] f = (from + "  ").split(" ", -1);
        String[] t = (to + "  ").split(" ", -1);
        r.put("from_sheng", f[0]);
        r.put("from_shi", f[1]);
        r.put("from_xian", f[2]);
        r.put("to_sheng", t[0]);
        r.put("to_shi", t[1]);
        r.put("to_xian", t[2]);
        r.put("huoLei", huoLei);
        r.put("zhongLiang", zhongLiang);
        r.put("tiJi", tiJi);
        r.put("prize", "面议");
        r.put("shuoMing", "");
        r.put("addTime", Rows.now());
        r.put("zhuangTai", String.valueOf(zhuangTai));
        return store.add(RECEIPT, r);
    }

    // ---------------------------------------------------------------- insurance

    private static Map<String, String> plan(Store store, String planId) {
        return store.first(PLAN, "planId", planId == null ? "" : planId.trim());
    }

    /** The plans, in the order added: planId, name, kind. */
    static Reply planList(StubRequest request, Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : store.records(PLAN)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("planId", Rows.intOf(p.get("planId"), 0));
            row.put("name", Rows.str(p, "name"));
            row.put("kind", Rows.intOf(p.get("kind"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** planId's dictionary of type: Id, c_key, c_value, parentId, planId. Unknown plan: ret 1. */
    static Reply planDict(StubRequest request, Store store) {
        String planId = request.param("planId", "").trim();
        if (plan(store, planId) == null) {
            return Reply.error(1, "保险方案不存在");
        }
        String type = request.param("type", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> d : store.find(DICT, r -> planId.equals(r.get("planId")) && type.equals(r.get("type")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Id", Rows.intOf(d.get("id"), 0));
            row.put("c_key", Rows.str(d, "c_key"));
            row.put("c_value", Rows.str(d, "c_value"));
            row.put("parentId", Rows.str(d, "parentId"));
            row.put("planId", Rows.intOf(planId, 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** The premium in yuan: invoice amount × the plan's rate of the cover, to the cent; -1 when unknown. */
    private static double premium(Map<String, String> plan, String invoiceAmt, String mainRisks) {
        try {
            double amount = Double.parseDouble(invoiceAmt.trim());
            double rate = Double.parseDouble(Rows.str(plan, "1".equals(mainRisks) ? "rate1" : "rate0"));
            if (amount <= 0) return -1;
            return Math.round(amount * rate * 100) / 100.0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** planId, invoiceAmt, mainRisks: {premium} (yuan, two decimals). */
    static Reply trial(StubRequest request, Store store) {
        Map<String, String> plan = plan(store, request.param("planId"));
        if (plan == null) {
            return Reply.error(1, "保险方案不存在");
        }
        double premium = premium(plan, request.param("invoiceAmt", ""), request.param("mainRisks", "0"));
        if (premium < 0) {
            return Reply.error(1, "请填写正确的发票金额");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("premium", String.format(java.util.Locale.ROOT, "%.2f", premium));
        return Reply.ok(data);
    }

    /**
     * An application (wtpostAddOrder.ashx, or the goods part at bx_ygpay.ashx orderGoodsInfo):
     * stored as an unpaid order of cust_id priced by the plan; {wtOrderId}. Unknown plan or
     * account, or no goods: ret 1.
     */
    static Reply addOrder(StubRequest request, Store store) {
        Map<String, String> plan = plan(store, request.param("planId"));
        if (plan == null) {
            return Reply.error(1, "保险方案不存在");
        }
        if (store.user(request.param("cust_id", "").trim()) == null) {
            return Reply.error(1, "用户不存在");
        }
        if (Rows.isEmpty(request.param("description"))) {
            return Reply.error(1, "货物名称不能为空");
        }
        double premium = premium(plan, request.param("invoiceAmt", ""), request.param("mainRisks", "0"));
        if (premium < 0) {
            return Reply.error(1, "请填写正确的发票金额");
        }
        Map<String, String> order = new LinkedHashMap<>(request.params());
        order.remove("type");
        order.remove("ver_version");
        order.put("cust_id", request.param("cust_id").trim());
        order.put("wtOrderId", "WT" + store.nextId());
        order.put("orderPrice", String.valueOf(premium));
        order.put("status", UNPAID);
        order.put("fromPoint", request.params().containsKey("FromPoint_text_1")
                ? request.param("FromPoint_text_1") + request.param("FromPoint_text_2", "") : request.param("FromPoint_text", ""));
        order.put("toPoint", request.params().containsKey("ToPoint_text_1")
                ? request.param("ToPoint_text_1") + request.param("ToPoint_text_2", "") : request.param("ToPoint_text", ""));
        order.put("createTime", Rows.now());
        order = store.add(ORDER, order);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("wtOrderId", order.get("wtOrderId"));
        return Reply.ok(data);
    }

    /** The policy holder of an order taken by goods first (wtOrderId of cust_id). */
    static Reply orderCompany(StubRequest request, Store store) {
        Map<String, String> order = store.first(ORDER, "wtOrderId", request.param("wtOrderId", "").trim());
        if (order == null || !order.get("cust_id").equals(request.param("cust_id", "").trim())) {
            return Reply.error(1, "订单不存在");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String k : new String[]{"comName", "orgNo", "name", "email", "address", "mobile", "phone"}) {
            fields.put(k, request.param(k, ""));
        }
        store.update(ORDER, order.get("id"), fields);
        return Reply.ok("提交成功");
    }

    /** cust_id's orders (of status, when given), newest first, page page_index of 10; null past the end. */
    static Reply orderList(StubRequest request, Store store) {
        String custId = request.param("cust_id", "").trim();
        String status = request.param("status", "").trim();
        List<Map<String, String>> orders = Rows.newestFirst(store.find(ORDER,
                r -> custId.equals(r.get("cust_id")) && (status.isEmpty() || status.equals(r.get("status")))));
        List<Map<String, String>> page = Rows.page(orders, request.intParam("page_index", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> o : page) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"wtOrderId", "description", "insComName", "fromPoint", "toPoint",
                    "startDate", "invoiceAmt", "status", "createTime"}) {
                row.put(k, Rows.str(o, k));
            }
            row.put("orderPrice", Double.parseDouble(o.get("orderPrice")));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * Pays order wtOrderId with coins: userId with the login password userPwd (its hash), sum =
     * the premium × 10 coins, no more than the account's px. The order becomes paid, the coins are
     * taken, and the insurer issues the policy with its PDF; data "支付成功". Else ret 1 with why.
     */
    static Reply payWithCoins(StubRequest request, Store store) {
        Map<String, String> user = store.user(request.param("userId", "").trim());
        if (user == null || !request.param("userPwd", "").trim().equalsIgnoreCase(Rows.str(user, "password"))) {
            return Reply.error(1, "用户名或密码错误");
        }
        Map<String, String> order = store.first(ORDER, "wtOrderId", request.param("wtOrderId", "").trim());
        if (order == null || !order.get("cust_id").equals(user.get("id"))) {
            return Reply.error(1, "订单不存在");
        }
        if (!UNPAID.equals(order.get("status"))) {
            return Reply.error(1, "订单已支付");
        }
        double sum;
        try {
            sum = Double.parseDouble(request.param("sum", "").trim());
        } catch (NumberFormatException e) {
            return Reply.error(1, "支付金额错误");
        }
        long coins = Math.round(Double.parseDouble(order.get("orderPrice")) * 10);
        if (Math.round(sum) != coins) {
            return Reply.error(1, "支付金额错误");
        }
        int px = Rows.intOf(user.get("px"), 0);
        if (px < coins) {
            return Reply.error(1, "物流币不足");
        }
        Map<String, String> userFields = new LinkedHashMap<>();
        userFields.put("px", String.valueOf(px - coins));
        store.update(Store.USER, user.get("id"), userFields);
        Map<String, String> orderFields = new LinkedHashMap<>();
        orderFields.put("status", PAID);
        store.update(ORDER, order.get("id"), orderFields);
        issuePolicy(store, order);
        return Reply.ok("支付成功");
    }

    /** The insurer issues the policy of a paid order; its PDF is served at attchUrl. */
    private static void issuePolicy(Store store, Map<String, String> order) {
        Map<String, String> policy = new LinkedHashMap<>();
        String applicationId = "AP" + store.nextId();
        policy.put("applicationId", applicationId);
        policy.put("policyNo", "PC" + order.get("wtOrderId").substring(2));
        policy.put("cust_id", order.get("cust_id"));
        policy.put("wtOrderId", order.get("wtOrderId"));
        policy.put("description", Rows.str(order, "description"));
        policy.put("insComName", Rows.str(order, "insComName"));
        policy.put("fromPoint", Rows.str(order, "fromPoint"));
        policy.put("toPoint", Rows.str(order, "toPoint"));
        policy.put("startDate", Rows.str(order, "startDate"));
        policy.put("premium", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(order.get("orderPrice"))));
        policy.put("status", ISSUED);
        String path = "/bx/policy/" + applicationId + ".pdf";
        policy.put("attchUrl", "http://www.insure-portal.example" + path);
        store.putFile(path, policyPdf(policy));
        store.add(POLICY, policy);
    }

    /** A one-page PDF naming the policy, its goods, route, insurer and premium. */
    static byte[] policyPdf(Map<String, String> policy) {
        String text = "Policy " + policy.get("policyNo") + " order " + policy.get("wtOrderId")
                + " premium " + policy.get("premium");
        String stream = "BT /F1 12 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
                        + "/Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            pdf.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", off));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * WeChat prepay order for insurance order wtOrderId of custId: the fields WeChatPay reads. The
     * payment itself never arrives here (WeChat answers unpaid), so the order stays unpaid.
     */
    static Reply weChatOrder(StubRequest request, Store store) {
        String custId = request.param("custId", "").trim();
        Map<String, String> order = store.first(ORDER, "wtOrderId", request.param("wtOrderId", "").trim());
        if (order == null || !order.get("cust_id").equals(custId)) {
            return Reply.error(1, "订单不存在");
        }
        if (!UNPAID.equals(order.get("status"))) {
            return Reply.error(1, "订单已支付");
        }
        Map<String, String> prepay = new LinkedHashMap<>();
        prepay.put("custId", custId);
        prepay.put("wtOrderId", order.get("wtOrderId"));
        prepay.put("sum", request.param("sum", ""));
        prepay.put("out_trade_no", "WX" + store.nextId());
        prepay.put("state", "unpaid");
        store.add("wxpay", prepay);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("partnerid", "stub-partner");
        data.put("prepayid", "prepay" + prepay.get("out_trade_no"));
        data.put("package", "Sign=WXPay");
        data.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", Long.toHexString(RANDOM.nextLong()).toUpperCase(java.util.Locale.ROOT));
        data.put("out_trade_no", prepay.get("out_trade_no"));
        return Reply.ok(data);
    }

    /** cust_id's policies (of status, when given), newest first, page page_index of 10; null past the end. */
    static Reply policyList(StubRequest request, Store store) {
        String custId = request.param("cust_id", "").trim();
        String status = request.param("status", "").trim();
        List<Map<String, String>> policies = Rows.newestFirst(store.find(POLICY,
                r -> custId.equals(r.get("cust_id")) && (status.isEmpty() || status.equals(r.get("status")))));
        List<Map<String, String>> page = Rows.page(policies, request.intParam("page_index", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : page) {
            Map<String, String> row = new LinkedHashMap<>(p);
            row.remove("id");
            row.remove("cust_id");
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- pushed goods orders

    private static Map<String, String> goodsOrder(Store store, String huiyuanId, String goodsId) {
        List<Map<String, String>> found = store.find(GOODS_ORDER,
                r -> huiyuanId.equals(r.get("huiyuan_id")) && goodsId.equals(r.get("goodsId")));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * The goods goodsId as one goods row (with its special requirements itslong1..4, "0" when
     * unset); null when there is no such open goods (the app says it is no longer valid).
     */
    static Reply pushedGoods(StubRequest request, Store store) {
        Map<String, String> g = store.get(GoodsHandlers.GOODS, request.param("goodsId", "").trim());
        if (g == null || Rows.isTrue(g.get("deleted"))) {
            return Reply.ok(null);
        }
        Map<String, Object> row = GoodsHandlers.goodsRow(g);
        for (int i = 1; i <= 4; i++) {
            row.putIfAbsent("itslong" + i, "0");
        }
        return Reply.ok(row);
    }

    /**
     * huiyuan_id grabs goods goodsId: an order (ddState "1") with a trade code the goods' owner is
     * given; data "抢单成功". Unknown goods or account: ret 1.
     */
    static Reply grab(StubRequest request, Store store) {
        String huiyuanId = request.param("huiyuan_id", "").trim();
        String goodsId = request.param("goodsId", "").trim();
        if (store.user(huiyuanId) == null) {
            return Reply.error(1, "用户不存在");
        }
        if (store.get(GoodsHandlers.GOODS, goodsId) == null) {
            return Reply.error(1, "该信息已失效");
        }
        if (goodsOrder(store, huiyuanId, goodsId) == null) {
            Map<String, String> order = new LinkedHashMap<>();
            order.put("goodsId", goodsId);
            order.put("huiyuan_id", huiyuanId);
            order.put("ddState", "1");
            order.put("authCode", String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
            order.put("addTime", Rows.now());
            store.add(GOODS_ORDER, order);
        }
        return Reply.ok("抢单成功");
    }

    /** Confirms huiyuan_id's order of goodsId with its trade code authCode: {ddState "2"}. */
    static Reply confirmOrder(StubRequest request, Store store) {
        Map<String, String> order = goodsOrder(store, request.param("huiyuan_id", "").trim(),
                request.param("goodsId", "").trim());
        if (order == null || "0".equals(order.get("ddState"))) {
            return Reply.error(1, "订单不存在");
        }
        if (!order.get("authCode").equals(request.param("authCode", "").trim())) {
            return Reply.error(1, "交易码错误");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("ddState", "2");
        store.update(GOODS_ORDER, order.get("id"), fields);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ddState", "2");
        return Reply.ok(data);
    }

    /** Throws huiyuan_id's order of goodsId for reason (1..5): {ddState "0"}; a confirmed one can't be. */
    static Reply throwOrder(StubRequest request, Store store) {
        Map<String, String> order = goodsOrder(store, request.param("huiyuan_id", "").trim(),
                request.param("goodsId", "").trim());
        if (order == null) {
            return Reply.error(1, "订单不存在");
        }
        if ("2".equals(order.get("ddState"))) {
            return Reply.error(1, "订单已确认");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("ddState", "0");
        fields.put("reason", request.param("reason", ""));
        store.update(GOODS_ORDER, order.get("id"), fields);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ddState", "0");
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- receipts and evaluation

    /** huiyuan_id's receipts, newest first, page pid of 10 (Receipt.parser's keys); [] when none. */
    static Reply receiptList(StubRequest request, Store store) {
        String huiyuanId = request.param("huiyuan_id", "").trim();
        if (store.user(huiyuanId) == null) {
            return Reply.error(1, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> r : Rows.page(Rows.newestFirst(store.find(RECEIPT, "huiyuan_id", huiyuanId)),
                request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.remove("id");
            row.remove("huiyuan_id");
            row.put("zhuangTai", Rows.intOf(r.get("zhuangTai"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** huiyuan_id signs for the arrived goods of orderNumber (state 3 → 4). */
    static Reply confirmReceipt(StubRequest request, Store store) {
        String huiyuanId = request.param("huiyuan_id", "").trim();
        String orderNumber = request.param("orderNumber", "").trim();
        List<Map<String, String>> found = store.find(RECEIPT,
                r -> huiyuanId.equals(r.get("huiyuan_id")) && orderNumber.equals(r.get("orderNumber")));
        if (found.isEmpty()) {
            return Reply.error(1, "订单不存在");
        }
        if (!"3".equals(found.get(0).get("zhuangTai"))) {
            return Reply.error(1, "货物尚未到达");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("zhuangTai", "4");
        store.update(RECEIPT, found.get(0).get("id"), fields);
        return Reply.ok("签收成功");
    }

    /**
     * The evaluation of the signed receipt orderNumber / huoOrderId: huoSun, yunShu, fuWu 1..5,
     * pingYu, picPath (comma-separated ids of uploaded files, each must be stored). Kept as kind
     * "pingjia"; the receipt becomes evaluated (5); data "评价成功".
     */
    static Reply evaluate(StubRequest request, Store store) {
        String orderNumber = request.param("orderNumber", "").trim();
        String huoOrderId = request.param("huoOrderId", "").trim();
        List<Map<String, String>> found = store.find(RECEIPT,
                r -> orderNumber.equals(r.get("orderNumber")) && huoOrderId.equals(r.get("huoOrderId")));
        if (found.isEmpty()) {
            return Reply.error(1, "订单不存在");
        }
        Map<String, String> receipt = found.get(0);
        if (!"4".equals(receipt.get("zhuangTai"))) {
            return Reply.error(1, "5".equals(receipt.get("zhuangTai")) ? "已评价" : "签收后才能评价");
        }
        for (String k : new String[]{"huoSun", "yunShu", "fuWu"}) {
            int stars = request.intParam(k, 0);
            if (stars < 1 || stars > 5) {
                return Reply.error(1, "评分错误");
            }
        }
        String picPath = request.param("picPath", "").trim();
        if (!picPath.isEmpty()) {
            for (String path : picPath.split(",")) {
                if (store.file(path.trim()) == null) {
                    return Reply.error(1, "图片不存在：" + path);
                }
            }
        }
        Map<String, String> pingJia = new LinkedHashMap<>();
        for (String k : new String[]{"huoId", "orderNumber", "huoOrderId", "chengYunId", "huoSun", "yunShu",
                "fuWu", "pingYu", "picPath"}) {
            pingJia.put(k, request.param(k, ""));
        }
        pingJia.put("huiyuan_id", receipt.get("huiyuan_id"));
        pingJia.put("addTime", Rows.now());
        store.add(PINGJIA, pingJia);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("zhuangTai", "5");
        store.update(RECEIPT, receipt.get("id"), fields);
        return Reply.ok("评价成功");
    }

    /**
     * FastDFS storage: keeps the posted bytes as group/M00/00/00/<n>.<ext> (served by GET under
     * that path) and answers with that file id as plain text.
     */
    static Reply upload(StubRequest request, Store store) {
        byte[] body = request.body();
        if (!"POST".equals(request.method())) {
            return Reply.status(405, Reply.error(1, "POST the file"));
        }
        String ext = request.param("ext", "").replaceAll("[^A-Za-z0-9]", "");
        String id = request.param("group", "group1").replaceAll("[^A-Za-z0-9]", "") + "/M00/00/00/"
                + store.nextId() + (ext.isEmpty() ? "" : "." + ext);
        store.putFile("/" + id, body);
        Map<String, String> file = new LinkedHashMap<>();
        file.put("fileId", id);
        file.put("size", String.valueOf(body.length));
        store.add(FASTDFS, file);
        return Reply.file(id.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }
}
