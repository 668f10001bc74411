/*
 * Stand-in for the app's backend: what the publish forms ask besides the publishing itself:
 * a company's special line lists its carriers and prices a trial (AddData2.ashx msgType
 * zxzd_list_1 / zxzd_price_1, from the Store's lines, kind "line"); bids on goods sources
 * (BusTool.ashx type getGoodsLineTopPx, contendManager.ashx type updateGoodsLine / getGoodsLine)
 * live on the goods record (Store kind "goods", GoodsHandlers.GOODS) as bidpx, bidTime and state.
 */
package stubserver.handlers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class PublishHandlers {

    /** Goods state of a running bid (the goods list shows "修改竞价"); 5 paused; 1 no bid. */
    static final String BID_RUNNING = "4";
    static final String BID_PAUSED = "5";
    static final String NO_BID = "1";

    private PublishHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("AddData2.ashx", "msgType", "zxzd_list_1", PublishHandlers::carriers);
        server.on("AddData2.ashx", "msgType", "zxzd_price_1", PublishHandlers::priceTrial);
        server.on("BusTool.ashx", "type", "getGoodsLineTopPx", PublishHandlers::topBid);
        server.on("contendManager.ashx", "type", "updateGoodsLine", PublishHandlers::updateBid);
        server.on("contendManager.ashx", "type", "getGoodsLine", PublishHandlers::myBids);
    }

    /**
     * Seeds the services a special line's company offers to a goods source sent on it: insurance
     * rate baojiaRate (‰, "" none), collection rate daishouRate ("" or "0" none) and the return
     * receipt fee backReceipt ("-1" none).
     */
    public static void setServices(Store store, String lineId, String baojiaRate, String daishouRate,
                                   String backReceipt) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("baojiaRate", baojiaRate);
        f.put("daishouRate", daishouRate);
        f.put("backReceipt", backReceipt);
        store.update(HomeHandlers.LINE, lineId, f);
    }

    /**
     * The carriers of a route (msgType zxzd_list_1): dedicated lines ("物流公司") from from_area to
     * to_area (an area also finds a line through its city or province fields), only line lineId
     * when sent; page pid of 10. Rows: merchantId (the company's custID, else the line id),
     * splineId (the line id), companyName, contact, phone, heavyPrice, lightPrice, baojiaRate,
     * daishouRate, backReceipt ("-1" when the line offers none). No rows: data "".
     */
    static Reply carriers(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        String lineId = request.param("lineId");
        List<Map<String, String>> lines = store.find(HomeHandlers.LINE, l -> "物流公司".equals(l.get("type"))
                && (Rows.isEmpty(lineId) || lineId.trim().equals(l.get("id")))
                && Rows.inArea(l, from, "fromAreaID", "fromCityID", "fromProvinceID")
                && Rows.inArea(l, to, "toAreaID", "toCityID", "toProvinceID"));
        List<Map<String, String>> page = Rows.page(lines, request.intParam("pid", 1), Rows.PAGE_SIZE);
        if (page.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> l : page) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("merchantId", Rows.isEmpty(l.get("custID")) ? l.get("id") : l.get("custID"));
            row.put("splineId", l.get("id"));
            row.put("companyName", Rows.str(l, "companyName"));
            row.put("contact", Rows.str(l, "contact"));
            row.put("phone", Rows.str(l, "cellphoneNum"));
            row.put("heavyPrice", Rows.str(l, "heavyPrice"));
            row.put("lightPrice", Rows.str(l, "lightPrice"));
            row.put("baojiaRate", Rows.str(l, "baojiaRate"));
            row.put("daishouRate", Rows.str(l, "daishouRate"));
            row.put("backReceipt", Rows.isEmpty(l.get("backReceipt")) ? "-1" : l.get("backReceipt"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * Price trial on a carrier's line (msgType zxzd_price_1, line wshiMainlineid): weight in kg at
     * the line's heavyPrice (元/吨) against tiji (方) at its lightPrice (元/方); the dearer one is the
     * line price. ret 0, data = [{linePrice (two decimals at most), Cost_Type "1" priced by weight,
     * "2" by volume}]. Unknown line: ret 1.
     */
    static Reply priceTrial(StubRequest request, Store store) {
        Map<String, String> line = store.get(HomeHandlers.LINE, request.param("wshiMainlineid", "").trim());
        if (line == null) {
            return Reply.error(1, "线路不存在");
        }
        BigDecimal byWeight = number(request.param("weight")).divide(new BigDecimal(1000))
                .multiply(number(line.get("heavyPrice")));
        BigDecimal byVolume = number(request.param("tiji")).multiply(number(line.get("lightPrice")));
        boolean weight = byWeight.compareTo(byVolume) >= 0;
        BigDecimal price = (weight ? byWeight : byVolume).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        Map<String, String> row = new LinkedHashMap<>();
        row.put("linePrice", price.toPlainString());
        row.put("Cost_Type", weight ? "1" : "2");
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(row);
        return Reply.ok(rows);
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The top bid on a route (BusTool.ashx type=getGoodsLineTopPx): the highest bidpx of the
     * goods sources bidding now (state 4) from fromArea to toArea, 0 when none. data = {toppx}.
     */
    static Reply topBid(StubRequest request, Store store) {
        String from = request.param("fromArea", "").trim();
        String to = request.param("toArea", "").trim();
        int top = 0;
        for (Map<String, String> g : store.find(GoodsHandlers.GOODS, g -> BID_RUNNING.equals(g.get("state"))
                && from.equals(g.get("from_area")) && to.equals(g.get("to_area")))) {
            top = Math.max(top, Rows.intOf(g.get("bidpx"), 0));
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("toppx", String.valueOf(top));
        return Reply.ok(data);
    }

    /**
     * A bid on goods uid of member cust_id (contendManager.ashx type=updateGoodsLine). With px: the
     * bid, at least 10 coins and below the member's coins (px + present_px), is stored as the
     * goods' bidpx with bidTime now and state 4 (running); goods sent or cancelled (state -1, -2)
     * take no bid. The coins stay with the member (the stand-in keeps no promotion running to
     * charge them). With state instead: 4 starts the bid again, 5 pauses it, 1 removes it (bidpx
     * cleared). ret 1 with the reason when refused.
     */
    static Reply updateBid(StubRequest request, Store store) {
        String custId = request.param("cust_id", "").trim();
        Map<String, String> user = store.user(custId);
        Map<String, String> goods = store.get(GoodsHandlers.GOODS, request.param("uid", "").trim());
        if (user == null || goods == null || !custId.equals(goods.get("huiyuan_id")) || "1".equals(goods.get("deleted"))) {
            return Reply.error(1, "货源不存在");
        }
        Map<String, String> f = new LinkedHashMap<>();
        String state = request.param("state");
        if (!Rows.isEmpty(state)) {
            if (Rows.isEmpty(goods.get("bidpx"))) {
                return Reply.error(1, "该货源没有竞价");
            }
            state = state.trim();
            if (!BID_RUNNING.equals(state) && !BID_PAUSED.equals(state) && !NO_BID.equals(state)) {
                return Reply.error(1, "参数错误");
            }
            f.put("state", state);
            if (NO_BID.equals(state)) {
                f.put("bidpx", "");
                f.put("bidTime", "");
            }
        } else {
            String goodsState = Rows.str(goods, "state");
            if ("-1".equals(goodsState) || "-2".equals(goodsState)) {
                return Reply.error(1, "货源未通过审核不可操作");
            }
            int px = Rows.intOf(request.param("px"), -1);
            int coins = Rows.intOf(user.get("px"), 0) + Rows.intOf(user.get("present_px"), 0);
            if (px < 10) {
                return Reply.error(1, "货源竞价最少需要10个物流币");
            }
            if (px >= coins) {
                return Reply.error(1, "您没有足够的物流币");
            }
            f.put("bidpx", String.valueOf(px));
            f.put("bidTime", Rows.now());
            f.put("state", BID_RUNNING);
        }
        store.update(GoodsHandlers.GOODS, goods.get("id"), f);
        return Reply.ok("");
    }

    /**
     * The member uid's goods bids (contendManager.ashx type=getGoodsLine): their goods with a bid,
     * latest bid first, page pid of 10; rows {id (the goods id), from_area_id, to_area_id, px,
     * time, state}; [] when none.
     */
    static Reply myBids(StubRequest request, Store store) {
        String owner = request.param("uid", "").trim();
        List<Map<String, String>> bids = store.find(GoodsHandlers.GOODS, g -> owner.equals(g.get("huiyuan_id"))
                && !"1".equals(g.get("deleted")) && !Rows.isEmpty(g.get("bidpx")));
        bids.sort((a, b) -> Rows.str(b, "bidTime").compareTo(Rows.str(a, "bidTime")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> g : Rows.page(bids, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Rows.intOf(g.get("id"), 0));
            row.put("from_area_id", Rows.intOf(g.get("from_area"), 0));
            row.put("to_area_id", Rows.intOf(g.get("to_area"), 0));
            row.put("px", Rows.intOf(g.get("bidpx"), 0));
            row.put("time", Rows.str(g, "bidTime"));
            row.put("state", Rows.intOf(g.get("state"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }
}
