/*
 * Stand-in for the app's backend: the allot-line map (the 配货专线 screen's map mode,
 * PostData.ashx type=3). Allot lines are the records of kind "line" of type "整车配货" that the line
 * searches (HomeHandlers) and the line detail (LineCarHandlers) serve; a line shows on the map once
 * its company has a position (LineCarHandlers.setPosition).
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class AllotHandlers {

    /** The line type of an allot line, as the line searches know it. */
    static final String ALLOT = "整车配货";
    /**
     * Radius in km of range 1, the screen's nearest range (map zoom 13 and closer); each further
     * range (zoom 12, then 11 and out) doubles it, as one zoom step out doubles what the map shows.
     */
    static final double RANGE_1_KM = 10;
    /** The collection type (cType) of an allot line, as the line detail collects it. */
    private static final String COLLECT_TYPE = "4";

    private AllotHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("PostData.ashx", "type", "3", AllotHandlers::nearbyAllot);
    }

    /**
     * Allot lines with a position, leaving from from_area and going to to_area ("0" or none:
     * anywhere), whose company lies within the radius of range (1, 2 or 3, see RANGE_1_KM) from the
     * sent lat/lng, nearest first (no position sent, or 0,0: any distance, newest first); page pid
     * of 10. Each row is a line in SpeLine's keys (LineManageHandlers.myLineRow) with the company's
     * position as the line's start (from_Lat, from_Lng) and collectionState ("1" when custId
     * collected it), and its company in Picking's keys with lat, lng and pickingKind (the line's
     * custKind, else "配货信息部", the kind that runs allot lines). ret 0, [] when none.
     */
    static Reply nearbyAllot(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        if ("null".equals(from)) from = null; // the screen sends its origin before it has one
        if ("null".equals(to)) to = null;
        String lat = request.param("lat", "");
        String lng = request.param("lng", "");
        boolean located = hasPosition(lat, lng) && !(Double.parseDouble(lat.trim()) == 0 && Double.parseDouble(lng.trim()) == 0);
        double radius = RANGE_1_KM * Math.pow(2, Math.max(1, Math.min(request.intParam("range", 1), 3)) - 1);
        String wantedFrom = from;
        String wantedTo = to;
        List<Map<String, String>> lines = Rows.newestFirst(store.find(HomeHandlers.LINE, l -> ALLOT.equals(l.get("type"))
                && !"1".equals(l.get("deleted")) && hasPosition(l.get("lat"), l.get("lng"))
                && Rows.inArea(l, wantedFrom, "fromAreaID", "fromCityID", "fromProvinceID")
                && Rows.inArea(l, wantedTo, "toAreaID", "toCityID", "toProvinceID")
                && (!located || Rows.distanceKm(lat, lng, l.get("lat"), l.get("lng")) <= radius)));
        if (located) {
            lines.sort((a, b) -> Double.compare(Rows.distanceKm(lat, lng, a.get("lat"), a.get("lng")),
                    Rows.distanceKm(lat, lng, b.get("lat"), b.get("lng"))));
        }
        String custId = request.param("custId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> l : Rows.page(lines, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = LineManageHandlers.myLineRow(l);
            row.put("from_Lat", l.get("lat"));
            row.put("from_Lng", l.get("lng"));
            row.put("from_Address", Rows.str(l, "address"));
            row.put("from_contact", Rows.str(l, "contact"));
            row.put("from_mobilephone", Rows.str(l, "cellphoneNum"));
            row.put("from_phone", Rows.str(l, "telephoneNum"));
            row.put("px", Rows.intOf(l.get("px"), 0));
            row.put("collectionState", HomeHandlers.collected(store, custId, COLLECT_TYPE, l.get("id")) ? "1" : "0");
            @SuppressWarnings("unchecked")
            Map<String, Object> company = (Map<String, Object>) row.get("company");
            if (Rows.str(l, "custKind").isEmpty()) company.put("pickingKind", "配货信息部");
            company.put("lat", l.get("lat"));
            company.put("lng", l.get("lng"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Whether lat/lng are both numbers (a point's distance to itself is 0, else -1). */
    private static boolean hasPosition(String lat, String lng) {
        return lat != null && lng != null && Rows.distanceKm(lat, lng, lat, lng) == 0;
    }
}
