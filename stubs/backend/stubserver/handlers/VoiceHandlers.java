/*
 * Stand-in for the app's backend: the home tab's voice search (FindLogisFragment):
 * ComServer.ashx type=voiceSearch with the recognised text. Places are the Store's kind "place"
 * (fields id, province, city, area, lat, lng), as the area database names them.
 */
package stubserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class VoiceHandlers {

    public static final String PLACE = "place";

    private VoiceHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ComServer.ashx", "type", "voiceSearch", VoiceHandlers::voiceSearch);
    }

    /**
     * data = {searchType, place: {from, to}}: searchType "车源" when the text asks for cars, "整车配货"
     * for allot lines, "物流专线" for lines, else "unknown"; from is the first place named in the
     * text, to the next one after it (a lone place after 到/去/至 is the destination); an end not
     * named is {id: 0}.
     */
    static Reply voiceSearch(StubRequest request, Store store) {
        String text = Rows.str(request.params(), "text");
        String type = text.contains("车源") || text.contains("找车") ? "车源"
                : text.contains("配货") ? "整车配货"
                : text.contains("专线") || text.contains("物流") ? "物流专线" : "unknown";
        int[] at = new int[2];
        Map<String, String> from = firstPlace(store, text, 0, at);
        Map<String, String> to = from == null ? null : firstPlace(store, text, at[0] + at[1], at);
        if (from != null && to == null && before(text, text.indexOf(name(from, text)), "到", "去", "至")) {
            to = from;
            from = null;
        }
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("from", place(from));
        place.put("to", place(to));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("searchType", type);
        data.put("place", place);
        return Reply.ok(data);
    }

    private static boolean before(String text, int index, String... words) {
        for (String w : words) {
            int i = text.indexOf(w);
            if (i >= 0 && i < index) return true;
        }
        return false;
    }

    /** The place named earliest in text from start on (the most specific on a tie); at = {index, length}. */
    private static Map<String, String> firstPlace(Store store, String text, int start, int[] at) {
        Map<String, String> best = null;
        int bestIndex = Integer.MAX_VALUE, bestLength = 0;
        for (Map<String, String> p : store.records(PLACE)) {
            for (String n : names(p)) {
                int i = text.indexOf(n, start);
                if (i >= 0 && (i < bestIndex || i == bestIndex && n.length() > bestLength)) {
                    best = p;
                    bestIndex = i;
                    bestLength = n.length();
                }
            }
        }
        at[0] = bestIndex;
        at[1] = bestLength;
        return best;
    }

    private static String name(Map<String, String> p, String text) {
        for (String n : names(p)) {
            if (text.contains(n)) return n;
        }
        return "";
    }

    /** The place's county, city and province names, each also without its 省/市/区/县 suffix. */
    private static java.util.List<String> names(Map<String, String> p) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String field : new String[]{"area", "city", "province"}) {
            String n = Rows.str(p, field);
            if (n.isEmpty() || "市辖区".equals(n)) continue;
            names.add(n);
            if (n.length() > 2 && "省市区县".indexOf(n.charAt(n.length() - 1)) >= 0) {
                names.add(n.substring(0, n.length() - 1));
            }
        }
        return names;
    }

    private static Map<String, Object> place(Map<String, String> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p == null ? 0 : Rows.intOf(p.get("id"), 0));
        if (p != null) {
            m.put("province", Rows.str(p, "province"));
            m.put("city", Rows.str(p, "city"));
            m.put("area", Rows.str(p, "area"));
            m.put("lat", Double.parseDouble(Rows.str(p, "lat").isEmpty() ? "0" : p.get("lat")));
            m.put("lng", Double.parseDouble(Rows.str(p, "lng").isEmpty() ? "0" : p.get("lng")));
        }
        return m;
    }
}
