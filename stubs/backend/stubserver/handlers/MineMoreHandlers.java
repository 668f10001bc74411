/*
 * Stand-in for the app's backend: more of the mine tab's account pages. The password change
 * (AlterPasswordActivity: UpdateUserInfo.ashx type=UpdatePassword), answered from the Store's
 * accounts (kind "user"); the phone check of the mine tab's panel (UpdateUserInfo.ashx type=CheckTel,
 * against the SMS codes of kind "smscode"); the collection lists (CollectionImpl: ManageData.ashx type=GetCollectList),
 * from the Store's collections (kind "collection", Store.addCollection) and car sources (kind "car").
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class MineMoreHandlers {

    private MineMoreHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("UpdateUserInfo.ashx", "type", "UpdatePassword", MineMoreHandlers::updatePassword);
        server.on("UpdateUserInfo.ashx", "type", "CheckTel", MineMoreHandlers::checkTel);
        server.on("ManageData.ashx", "type", "GetCollectList", MineMoreHandlers::collectList);
    }

    /**
     * huiyuan_id, userName, userPasswd (MD5 of the current password) and newUserPasswd (MD5 of the
     * new one): when the account huiyuan_id is named userName and its stored password is
     * userPasswd, its password becomes newUserPasswd; ret 0 data "修改成功". Unknown account or
     * wrong name: ret 1 "用户不存在"; wrong current password: ret 1 "原密码错误"; no new one: ret 1.
     */
    static Reply updatePassword(StubRequest request, Store store) {
        Map<String, String> user = store.user(request.param("huiyuan_id", "").trim());
        if (user == null || !Rows.str(user, "userName").equals(request.param("userName", "").trim())) {
            return Reply.error(1, "用户不存在");
        }
        if (!request.param("userPasswd", "").trim().equalsIgnoreCase(Rows.str(user, "password"))) {
            return Reply.error(1, "原密码错误");
        }
        String newPasswd = request.param("newUserPasswd", "").trim();
        if (newPasswd.isEmpty()) {
            return Reply.error(1, "请输入新密码");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("password", newPasswd.toUpperCase(Locale.ROOT));
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok("修改成功");
    }

    /**
     * huiyuan_id's collections of cType, newest first, page pid of 10: ret 0, data = the rows of
     * the collected records. cType 1 (car sources): car rows as the car search sends them
     * (collectionState "1"). Collections whose record is gone, and other kinds, are left out;
     * [] when none. Unknown account: ret 1.
     */
    static Reply collectList(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        if (store.user(id) == null) {
            return Reply.error(1, "用户不存在");
        }
        String cType = request.param("cType", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : Rows.page(Rows.newestFirst(store.find(HomeHandlers.COLLECTION,
                r -> id.equals(r.get("custId")) && cType.equals(r.get("cType")))), request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, String> car = "1".equals(cType) ? store.get(HomeHandlers.CAR, c.get("cTypeId")) : null;
            if (car != null) {
                rows.add(HomeHandlers.carRow(car, "1"));
            }
        }
        return Reply.ok(rows);
    }

    /**
     * huiyuanId, phone and code: when code is the SMS code last made for phone (it is used up),
     * the account's phone becomes phone and its isCheckTel "1"; ret 0 data "验证成功". Unknown
     * account: ret 1 "用户不存在"; wrong code: ret 1 "验证码错误".
     */
    static Reply checkTel(StubRequest request, Store store) {
        Map<String, String> user = store.user(request.param("huiyuanId", "").trim());
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        String phone = request.param("phone", "").trim();
        String code = request.param("code", "").trim();
        if (code.isEmpty() || store.find("smscode",
                r -> phone.equals(r.get("mobile")) && code.equals(r.get("code"))).isEmpty()) {
            return Reply.error(1, "验证码错误");
        }
        store.remove("smscode", r -> phone.equals(r.get("mobile")));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("phone", phone);
        fields.put("isCheckTel", "1");
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok("验证成功");
    }
}
