/*
 * Stand-in for the app's backend: handlers for start-up (the app key from GetKey.ashx, the update
 * check and the start-up advert from update.ashx).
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

public final class StartupHandlers {

    private StartupHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("GetKey.ashx", StartupHandlers::getKey);
        server.on("update.ashx", StartupHandlers::checkUpdate);
        server.on("update.ashx", "remindType", "getImg", StartupHandlers::adverts);
    }

    /** ret 0, data = the key (string) the store holds; the same key until a test changes it. */
    static Reply getKey(StubRequest request, Store store) {
        return Reply.ok(store.key());
    }

    /**
     * Compares the sent "version" (version code) with the latest one stored for the sent "type".
     * Older: ret 3 when the update is forced, else ret 1 (data = latest version code). Not older,
     * or no latest version stored: ret 4, data = the message (the app shows "no update").
     */
    static Reply checkUpdate(StubRequest request, Store store) {
        String type = request.param("type");
        if (type == null || type.isEmpty()) {
            return Reply.error(-1, "缺少参数type");
        }
        int version = request.intParam("version", -1);
        if (version < 0) {
            return Reply.error(-1, "缺少参数version");
        }
        int latest = store.latestVersion(type);
        if (latest > version) {
            boolean forced = store.updateForced(type);
            return Reply.ret(forced ? 3 : 1, String.valueOf(latest),
                    forced ? "版本过低，请更新到最新版本" : "发现新版本");
        }
        return Reply.ret(4, "当前已是最新版本", "当前已是最新版本");
    }

    /**
     * ret 0, data = array of the stored adverts (kind "advert") with the fields LoadingNewAdvert
     * reads; an advert with a "type" field only goes to that app type. Empty array when none.
     */
    static Reply adverts(StubRequest request, Store store) {
        String type = request.param("type");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : store.records("advert")) {
            String only = a.get("type");
            if (only != null && !only.isEmpty() && !only.equals(type)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", a.get("id"));
            item.put("urllist", a.get("urllist"));
            item.put("startTime", a.get("startTime"));
            item.put("endTime", a.get("endTime"));
            item.put("suffix", a.get("suffix"));
            item.put("linkurl", a.getOrDefault("linkurl", ""));
            out.add(item);
        }
        return Reply.ok(out);
    }
}
