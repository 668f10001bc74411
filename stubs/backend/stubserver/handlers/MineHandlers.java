/*
 * Stand-in for the app's backend: the mine tab's summary and the collection counts
 * (CollectionImpl: ManageData.ashx type=GetCollectionInfo and type=GetCollectCount), computed from
 * the Store's collections (kind "collection", Store.addCollection), messages (kind "message",
 * Store.addMessage) and the account (kind "user").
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

public final class MineHandlers {

    public static final String MESSAGE = "message";

    /** What each collection kind (cType 1..6) is, in the order of the counts. */
    static final String[] COLLECT_KINDS = {"车源", "货源", "物流专线", "整车配货", "物流公司", "公司网点"};

    private MineHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ManageData.ashx", "type", "GetCollectCount", MineHandlers::collectCount);
        server.on("ManageData.ashx", "type", "GetCollectionInfo", MineHandlers::collectionInfo);
    }

    /**
     * ret 0, data = six entries {Content, CollectCount} for cType 1 to 6 (car source, goods
     * source, logistics line, allot line, company, company branch), each counting the
     * collections of huiyuan_id of that cType (as text). Unknown account: ret 1.
     */
    static Reply collectCount(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        if (store.user(id) == null) {
            return Reply.error(1, "用户不存在");
        }
        List<Map<String, String>> mine = store.find(HomeHandlers.COLLECTION, r -> id.equals(r.get("custId")));
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = 0; i < COLLECT_KINDS.length; i++) {
            String cType = String.valueOf(i + 1);
            int n = 0;
            for (Map<String, String> r : mine) {
                if (cType.equals(r.get("cType"))) n++;
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("Content", COLLECT_KINDS[i]);
            entry.put("CollectCount", String.valueOf(n));
            out.add(entry);
        }
        return Reply.ok(out);
    }

    /**
     * ret 0, data = {collection: how many collections huiyuan_id has (cType 1 to 6), message:
     * how many of its messages are unread (kind "message", "read" not "1"), authenticationStatus:
     * the account's field of that name ("" none, "0" waiting, "1" refused, "2" passed),
     * renzhengType: the account's RenzhengType}; counts as text. Unknown account: ret 1.
     */
    static Reply collectionInfo(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        Map<String, String> user = store.user(id);
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        int collections = store.find(HomeHandlers.COLLECTION, r -> id.equals(r.get("custId"))
                && Rows.intOf(r.get("cType"), 0) >= 1 && Rows.intOf(r.get("cType"), 0) <= COLLECT_KINDS.length).size();
        int unread = store.find(MESSAGE, r -> id.equals(r.get("huiyuan_id")) && !"1".equals(r.get("read"))).size();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("collection", String.valueOf(collections));
        data.put("message", String.valueOf(unread));
        data.put("authenticationStatus", Rows.str(user, "authenticationStatus"));
        data.put("renzhengType", Rows.str(user, "RenzhengType"));
        return Reply.ok(data);
    }
}
