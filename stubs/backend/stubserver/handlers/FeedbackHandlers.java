/*
 * Stand-in for the app's backend: handlers for what the app reports to Addinfo.ashx (advice and
 * error reports with type=error, the join request with type=joinme).
 */
package stubserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class FeedbackHandlers {

    /** Store kind of the records Addinfo.ashx keeps. */
    public static final String ADDINFO = "addinfo";

    private FeedbackHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("Addinfo.ashx", FeedbackHandlers::addInfo);
    }

    /**
     * Stores the sent fields as they arrived (kind "addinfo", plus "id" and "received" = server
     * time in ms). The app URL-encodes "info" and "erroInfo" itself before sending, so those
     * fields hold that encoded text. type=error needs "info" or "erroInfo". ret 0, data = the
     * record id (string); ret 1 with msg when something is missing.
     */
    static Reply addInfo(StubRequest request, Store store) {
        String type = request.param("type");
        if (type == null || type.isEmpty()) {
            return Reply.error(1, "缺少参数type");
        }
        if ("error".equals(type) && isEmpty(request.param("info")) && isEmpty(request.param("erroInfo"))) {
            return Reply.error(1, "内容不能为空");
        }
        Map<String, String> record = new LinkedHashMap<>(request.params());
        record.remove("id");
        record.put("received", String.valueOf(request.time()));
        Map<String, String> saved = store.add(ADDINFO, record);
        return Reply.ok(saved.get("id"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
