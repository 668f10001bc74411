/*
 * Stand-in for the app's backend: the home tab's news list (InfomationFragment):
 * NewsHandler.ashx type=NewsList. Articles are the Store's kind "news" (Store.addNews).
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

public final class NewsHandlers {

    public static final String NEWS = "news";

    private NewsHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("NewsHandler.ashx", "type", "NewsList", NewsHandlers::list);
    }

    /**
     * Articles newest first, page pageIndex of 10, counted from 0 as the app does. data = [{title,
     * source, senddate, litpic, url, click}]; [] past the end.
     */
    static Reply list(StubRequest request, Store store) {
        List<Map<String, String>> news = Rows.newestFirst(store.records(NEWS));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> n : Rows.page(news, request.intParam("pageIndex", 0) + 1, Rows.PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"title", "source", "senddate", "litpic", "url"}) {
                row.put(k, Rows.str(n, k));
            }
            row.put("click", Rows.intOf(n.get("click"), 0));
            rows.add(row);
        }
        return Reply.ok(rows);
    }
}
