/*
 * Stand-in for the app's backend: handlers for the tools and for paying. The blacklist check
 * (ComServer.ashx type=blacklist) answers from the complaints the line and car screens store; the
 * express tracker (ComServer.ashx type=Express, and the outside tracker's "query" address that
 * QueryLogisticsOrderImpl asks) answers from the waybills stored here (kind "waybill", seeded with
 * addWaybill); the paid ID-card check (ComServer.ashx type=IDcard) takes coins from the account's
 * balance and compares the name and number with the identity register (kind "identity", seeded
 * with addIdentity). WeChat (WxPay.ashx) and Alipay (Trade.ashx) orders are stored as kind
 * "payOrder"; no payment service is here to pay them, so every result query
 * (WeAppNotifyUrl.ashx, ComServer.ashx type=alipayIDcard) finds them unpaid.
 */
package stubserver.handlers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class ToolsHandlers {

    public static final String WAYBILL = "waybill";
    public static final String IDENTITY = "identity";
    public static final String PAY_ORDER = "payOrder";
    public static final String ID_CHECK = "idCheck";

    /** Coins one ID-card check costs (the app lets it start from 40 coins). */
    static final int ID_CHECK_PX = 40;
    /** Coins per yuan (the recharge screen prices coins at a tenth of a yuan). */
    static final int PX_PER_YUAN = 10;

    private ToolsHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ComServer.ashx", "type", "blacklist", ToolsHandlers::blacklist);
        server.on("ComServer.ashx", "type", "Express", ToolsHandlers::express);
        server.on("query", ToolsHandlers::trackerQuery);
        server.on("ComServer.ashx", "type", "IDcard", ToolsHandlers::idCardByPx);
        server.on("ComServer.ashx", "type", "alipayIDcard", ToolsHandlers::idCardByOrder);
        // Coins (ProductId 22) and the ID-card check (20); other products fall to the plain routes.
        for (String product : new String[]{"20", "22"}) {
            server.on("WxPay.ashx", "ProductId", product, ToolsHandlers::weChatOrder);
            server.on("Trade.ashx", "ProductId", product, ToolsHandlers::alipayOrder);
        }
        server.on("WxPay.ashx", ToolsHandlers::weChatOrder);
        server.on("WeAppNotifyUrl.ashx", ToolsHandlers::weChatResult);
        server.on("Trade.ashx", ToolsHandlers::alipayOrder);
    }

    // ---------------------------------------------------------------- seeds

    /**
     * A waybill of this company with its trace, steps "time|status" oldest first (none: the
     * tracker knows the number but has no news of it yet).
     */
    public static Map<String, String> addWaybill(Store store, String number, String company, String... steps) {
        Map<String, String> w = new LinkedHashMap<>();
        w.put("number", number);
        w.put("company", company);
        w.put("trace", String.join("\n", steps));
        return store.add(WAYBILL, w);
    }

    /** A person in the identity register the ID-card check compares with. */
    public static Map<String, String> addIdentity(Store store, String name, String idNumber) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("IDcard", idNumber.toUpperCase(Locale.ROOT));
        return store.add(IDENTITY, p);
    }

    // ---------------------------------------------------------------- blacklist

    /**
     * Complaints (kind "complaint", as the complaint form sends them) whose subject carries the
     * sent phone: the car (msg_type 11), goods (12) or line (13) with the complaint's msgId, or the
     * account toCust_id. data = [{label, content}], or "" when there is none.
     */
    static Reply blacklist(StubRequest request, Store store) {
        String phone = request.param("phone", "").trim();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : store.records(LineCarHandlers.COMPLAINT)) {
            if (!phone.isEmpty() && subjectPhones(store, c).contains(phone)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("label", Rows.str(c, "label"));
                row.put("content", Rows.str(c, "content"));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? Reply.ok("") : Reply.ok(rows);
    }

    private static List<String> subjectPhones(Store store, Map<String, String> complaint) {
        List<String> phones = new ArrayList<>();
        String msgId = Rows.str(complaint, "msgId");
        String type = Rows.str(complaint, "msg_type");
        Map<String, String> subject = null;
        if ("11".equals(type)) subject = store.get(HomeHandlers.CAR, msgId);
        if ("12".equals(type)) subject = store.get("goods", msgId);
        if ("13".equals(type)) subject = store.get(HomeHandlers.LINE, msgId);
        if (subject != null) {
            for (String k : new String[]{"mobile_phone", "phone", "cellphoneNum", "telephoneNum", "mobile", "tel"}) {
                if (!Rows.str(subject, k).isEmpty()) phones.add(subject.get(k).trim());
            }
        }
        Map<String, String> account = store.user(Rows.str(complaint, "toCust_id"));
        if (account != null) {
            for (String k : new String[]{"phone", "linkPhone"}) {
                if (!Rows.str(account, k).isEmpty()) phones.add(account.get(k).trim());
            }
        }
        return phones;
    }

    // ---------------------------------------------------------------- express tracking

    private static Map<String, String> waybill(Store store, String number) {
        return number == null || number.trim().isEmpty() ? null : store.first(WAYBILL, "number", number.trim());
    }

    private static List<String[]> steps(Map<String, String> w) {
        List<String[]> out = new ArrayList<>();
        for (String line : Rows.str(w, "trace").split("\n")) {
            int bar = line.indexOf('|');
            if (bar > 0) out.add(new String[]{line.substring(0, bar), line.substring(bar + 1)});
        }
        return out;
    }

    /**
     * The trace of the waybill logisticCode: data = {logisticsStatus "0", fullTraceDetail:
     * [{time, status}] oldest first}; a known number without steps yet, or an unknown number:
     * logisticsStatus "205" (no information), with no trace.
     */
    static Reply express(StubRequest request, Store store) {
        Map<String, String> w = waybill(store, request.param("logisticCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, String>> trace = new ArrayList<>();
        if (w != null) {
            for (String[] s : steps(w)) {
                Map<String, String> step = new LinkedHashMap<>();
                step.put("time", s[0]);
                step.put("status", s[1]);
                trace.add(step);
            }
        }
        data.put("logisticsStatus", trace.isEmpty() ? "205" : "0");
        data.put("fullTraceDetail", trace);
        return Reply.ok(data);
    }

    /**
     * The outside tracker's query (type = company, postid = number): data = [{time, context}]
     * newest first, or "" when it knows no such waybill of that company.
     */
    static Reply trackerQuery(StubRequest request, Store store) {
        Map<String, String> w = waybill(store, request.param("postid"));
        String type = request.param("type", "");
        if (w == null || (!type.isEmpty() && !type.equals(Rows.str(w, "company")))) {
            return Reply.ok("");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] s : steps(w)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("time", s[0]);
            row.put("context", s[1]);
            rows.add(0, row);
        }
        return rows.isEmpty() ? Reply.ok("") : Reply.ok(rows);
    }

    // ---------------------------------------------------------------- ID-card check

    /** data = {result "0", info: {state "一致" | "不一致"}}: the register holds that number under that name. */
    private static Reply idCheck(StubRequest request, Store store, String paidBy) {
        String name = request.param("checkName", "").trim();
        String number = request.param("IDcard", "").trim().toUpperCase(Locale.ROOT);
        Map<String, String> person = store.first(IDENTITY, "IDcard", number);
        String state = person != null && name.equals(person.get("name")) ? "一致" : "不一致";
        Map<String, String> record = new LinkedHashMap<>(request.params());
        record.put("paidBy", paidBy);
        record.put("state", state);
        store.add(ID_CHECK, record);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("state", state);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", "0");
        data.put("info", info);
        return Reply.ok(data);
    }

    /**
     * Paid with coins: userId with userPwd (the password hash) must be an account; it needs
     * ID_CHECK_PX coins (ret 1 "物流币不足" otherwise), which are taken from its px.
     */
    static Reply idCardByPx(StubRequest request, Store store) {
        Map<String, String> user = store.user(request.param("userId", ""));
        if (user == null || !request.param("userPwd", "").equalsIgnoreCase(Rows.str(user, "password"))) {
            return Reply.error(1, "用户名或密码错误");
        }
        synchronized (store) {
            int px = Rows.intOf(user.get("px"), 0);
            if (px < ID_CHECK_PX) {
                return Reply.error(1, "物流币不足");
            }
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("px", String.valueOf(px - ID_CHECK_PX));
            store.update(Store.USER, user.get("id"), fields);
        }
        return idCheck(request, store, "px");
    }

    /** Paid by an order (tranNo = its out_trade_no): it must be a paid ID-check order. */
    static Reply idCardByOrder(StubRequest request, Store store) {
        Map<String, String> order = store.first(PAY_ORDER, "out_trade_no", request.param("tranNo", ""));
        if (order == null) {
            return Reply.error(1, "订单不存在");
        }
        if (!"1".equals(order.get("paid"))) {
            return Reply.error(1, "订单未支付");
        }
        return idCheck(request, store, order.get("channel"));
    }

    // ---------------------------------------------------------------- orders and payment

    private static Map<String, String> newOrder(StubRequest request, Store store, String channel) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("channel", channel);
        order.put("ProductId", request.param("ProductId", ""));
        order.put("custId", request.param("custId", ""));
        order.put("sum", request.param("sum", ""));
        order.put("wtOrderId", request.param("wtOrderId", ""));
        order.put("out_trade_no", channel + System.currentTimeMillis() + store.nextId());
        order.put("total_fee", totalFee(request.param("ProductId", ""), request.param("sum", "")));
        order.put("paid", "0");
        return store.add(PAY_ORDER, order);
    }

    /**
     * Yuan to pay: coins (product 22) at PX_PER_YUAN a yuan; an ID-card check (20) what its coins
     * cost; otherwise the sent sum when it is a number.
     */
    static String totalFee(String productId, String sum) {
        double yuan;
        if ("20".equals(productId)) {
            yuan = (double) ID_CHECK_PX / PX_PER_YUAN;
        } else if ("22".equals(productId)) {
            yuan = (double) Rows.intOf(sum, 0) / PX_PER_YUAN;
        } else {
            try {
                yuan = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                yuan = 0;
            }
        }
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /**
     * A WeChat prepay order for custId (an account): data = {partnerid, prepayid, package,
     * noncestr, timestamp, sign, out_trade_no}. ret 1 when the account is unknown.
     */
    static Reply weChatOrder(StubRequest request, Store store) {
        if (store.user(request.param("custId", "")) == null) {
            return Reply.error(1, "用户不存在");
        }
        Map<String, String> order = newOrder(request, store, "wx");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("partnerid", "stub-partner");
        data.put("prepayid", "wx-prepay-" + order.get("id"));
        data.put("package", "Sign=WXPay");
        data.put("noncestr", Long.toHexString(store.nextId() * 7919L));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", Store.passwordHash(order.get("out_trade_no")));
        data.put("out_trade_no", order.get("out_trade_no"));
        return Reply.ok(data);
    }

    /** Whether the order out_trade_no of custId is paid: ret 0 when it is, ret 1 "订单未支付" otherwise. */
    static Reply weChatResult(StubRequest request, Store store) {
        Map<String, String> order = store.first(PAY_ORDER, "out_trade_no", request.param("out_trade_no", ""));
        if (order == null || !order.get("custId").equals(request.param("custId", ""))) {
            return Reply.error(1, "订单不存在");
        }
        return "1".equals(order.get("paid")) ? Reply.ok("支付成功") : Reply.error(1, "订单未支付");
    }

    /**
     * An Alipay order for custId: data = {info: the order as URL-encoded XML, root children
     * content (the signed order string), sign, sign_type}. ret 1 when the account is unknown.
     */
    static Reply alipayOrder(StubRequest request, Store store) {
        if (store.user(request.param("custId", "")) == null) {
            return Reply.error(1, "用户不存在");
        }
        Map<String, String> order = newOrder(request, store, "ali");
        String content = "partner=\"stub-partner\"&seller=\"stub-seller\"&out_trade_no=\"" + order.get("out_trade_no")
                + "\"&subject=\"product " + order.get("ProductId") + "\"&body=\"" + order.get("sum")
                + "\"&total_fee=\"" + order.get("total_fee") + "\"&notify_url=\"" + "http://127.0.0.1/notify\"";
        String xml = "<alipay><content>" + content + "</content><sign>" + Store.passwordHash(content)
                + "</sign><sign_type>RSA</sign_type></alipay>";
        Map<String, String> data = new LinkedHashMap<>();
        try {
            data.put("info", URLEncoder.encode(xml, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(data);
    }
}
