/*
 * Stand-in for the app's backend: the banner pictures of the older home pages (WebImpl:
 * ManageData.ashx type=GetDefaultPic), from the home banners (Store kind "banner", Store.addBanner).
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

public final class DefaultPicHandlers {

    private DefaultPicHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ManageData.ashx", "type", "GetDefaultPic", DefaultPicHandlers::defaultPics);
    }

    /**
     * The home page's banners (navbarItem "index" or none) for the sent UserType (a banner without
     * userType, or with "0", shows for all), in the order added. ret 0, data = [{pic, picLink}]; []
     * when none.
     */
    static Reply defaultPics(StubRequest request, Store store) {
        String userType = request.param("UserType", "").trim();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : store.find(HomeHandlers.BANNER, b -> fits(b.get("navbarItem"), "index")
                && fits(b.get("userType"), userType))) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("pic", Rows.str(b, "imageUrl"));
            row.put("picLink", Rows.str(b, "pageUrl"));
            out.add(row);
        }
        return Reply.ok(out);
    }

    private static boolean fits(String limit, String sent) {
        return Rows.isEmpty(limit) || "0".equals(limit.trim()) || limit.trim().equals(sent);
    }
}
