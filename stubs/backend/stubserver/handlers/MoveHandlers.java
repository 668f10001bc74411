/*
 * Stand-in for the app's backend: handlers for the home tab's moving companies (MoveHouseImpl,
 * MoveHouseDetailImpl): MovingCompany.ashx action=list and action=detail. Movers are the Store's
 * kind "mover" (Store.addMover).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class MoveHandlers {

    public static final String MOVER = "mover";

    private MoveHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("MovingCompany.ashx", "action", "list", MoveHandlers::list);
        server.on("MovingCompany.ashx", "action", "detail", MoveHandlers::detail);
    }

    /**
     * Movers in the sent pro / city / area offering the sent servicetype (the index in
     * ServerTypePopupWindow; "0": any; a mover's "serviceTypes" holds its indexes, comma-separated)
     * whose name holds searchcontent; recommended first, then newest; page pageIndex of 10. data =
     * [{id, custid, isRecommend, companyName, pic, address, mingcheng, viewNum, cellphoneNum, telephoneNum}].
     */
    static Reply list(StubRequest request, Store store) {
        String type = request.param("servicetype", "0").trim();
        List<Map<String, String>> movers = Rows.newestFirst(store.find(MOVER, m -> ParkHandlers.inPlace(m, request, "pro", "city", "area")
                && ("0".equals(type) || type.isEmpty() || ("," + Rows.str(m, "serviceTypes") + ",").contains("," + type + ","))
                && ParkHandlers.contains(m.get("companyName"), request.param("searchcontent"))));
        movers.sort((a, b) -> Rows.intOf(b.get("isRecommend"), 0) - Rows.intOf(a.get("isRecommend"), 0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> m : Rows.page(movers, request.intParam("pageIndex", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Rows.intOf(m.get("id"), 0));
            row.put("custid", Rows.intOf(m.get("custid"), 0));
            row.put("isRecommend", Rows.intOf(m.get("isRecommend"), 0));
            for (String k : new String[]{"companyName", "pic", "address", "mingcheng", "cellphoneNum", "telephoneNum"}) {
                row.put(k, Rows.str(m, k));
            }
            row.put("viewNum", Rows.intOf(m.get("viewNum"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * The mover with the sent id, as {company: {webUrl, picList, companyName, contact, cellphoneNum,
     * telephoneNum, address, mingcheng, service_item, service_area, companySummary}}; counts the
     * view. ret 4 when there is none.
     */
    static Reply detail(StubRequest request, Store store) {
        Map<String, String> m = store.get(MOVER, request.param("id", ""));
        if (m == null) return Reply.error(4, "搬家公司不存在");
        Map<String, String> viewed = new LinkedHashMap<>();
        viewed.put("viewNum", String.valueOf(Rows.intOf(m.get("viewNum"), 0) + 1));
        store.update(MOVER, m.get("id"), viewed);
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("webUrl", Rows.str(m, "webUrl"));
        company.put("picList", ParkHandlers.split(m.get("picList")));
        for (String k : new String[]{"companyName", "contact", "cellphoneNum", "telephoneNum", "address", "mingcheng",
                "service_item", "service_area", "companySummary"}) {
            company.put(k, Rows.str(m, k));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company", company);
        return Reply.ok(data);
    }
}
