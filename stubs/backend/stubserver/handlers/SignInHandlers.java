/*
 * Stand-in for the app's backend: the daily check-in (PresentView on the home tab):
 * signIn.ashx type=loginQianDao for huiyuan_id.
 */
package stubserver.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class SignInHandlers {

    private SignInHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("signIn.ashx", "type", "loginQianDao", SignInHandlers::signIn);
    }

    /**
     * Grants the account's signIn_px (else the setting "signIn.px", default 10) once a day: adds it
     * to px and present_px, counts tianShu up and sets signInDate to today. data = {present_px, px};
     * an unknown user or a second check-in the same day gets ret 1.
     */
    static Reply signIn(StubRequest request, Store store) {
        Map<String, String> user = store.user(Rows.str(request.params(), "huiyuan_id"));
        if (user == null) return Reply.error(1, "用户不存在");
        if (Rows.today().equals(user.get("signInDate"))) return Reply.error(1, "今天已经签到过了");
        String own = Rows.str(user, "signIn_px");
        int grant = Rows.intOf(own.isEmpty() ? store.setting("signIn.px", "10") : own, 10);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("px", String.valueOf(Rows.intOf(user.get("px"), 0) + grant));
        fields.put("present_px", String.valueOf(Rows.intOf(user.get("present_px"), 0) + grant));
        fields.put("tianShu", String.valueOf(Rows.intOf(user.get("tianShu"), 0) + 1));
        fields.put("signInDate", Rows.today());
        Map<String, String> saved = store.update(Store.USER, user.get("id"), fields);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("present_px", Rows.intOf(saved.get("present_px"), 0));
        data.put("px", Rows.intOf(saved.get("px"), 0));
        return Reply.ok(data);
    }
}
