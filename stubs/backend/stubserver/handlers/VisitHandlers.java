/*
 * Stand-in for the visitor page's line list: AppWshiMainLine/GetAppWshiMainLineList with
 * linetype, fromareaid, toareaid ("0": anywhere), pageindex (1-based) and pagesize. ret 0, data =
 * the matching lines of the store (kind "line"), newest first, as HomeHandlers.lineRow rows.
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class VisitHandlers {

    private VisitHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("GetAppWshiMainLineList", VisitHandlers::mainLines);
    }

    static Reply mainLines(StubRequest request, Store store) {
        String type = request.param("linetype");
        String from = request.param("fromareaid");
        String to = request.param("toareaid");
        List<Map<String, String>> lines = Rows.newestFirst(store.find(HomeHandlers.LINE,
                l -> (Rows.isEmpty(type) || type.equals(l.get("type")))
                        && Rows.inArea(l, from, "fromAreaID", "fromCityID", "fromProvinceID")
                        && Rows.inArea(l, to, "toAreaID", "toCityID", "toProvinceID")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> l : Rows.page(lines, request.intParam("pageindex", 1), request.intParam("pagesize", Rows.PAGE_SIZE))) {
            rows.add(HomeHandlers.lineRow(l));
        }
        return Reply.ok(rows);
    }
}
