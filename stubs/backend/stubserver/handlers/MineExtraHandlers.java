/*
 * Stand-in for the app's backend: the rest of the mine tab's pages. The collection lists of goods
 * and companies (CollectionImpl: ManageData.ashx type=GetCollectList; car sources stay with
 * MineMoreHandlers.collectList) and of lines (LogisticsLine.ashx action=collectList), from the
 * Store's collections (kind "collection"), goods (kind "goods"), lines (kind "line") and accounts
 * (kind "user"); the messages (ManageData.ashx type=GetMessage and type=GetOneMessage, marked read
 * by AddData.ashx type=Message), from kind "message" (Store.addMessage; field "kind": 0 goods,
 * 1 leave, 2 system, the default); the goods of a pushed route (PostData.ashx type=2); and the
 * company pictures (AddData.ashx type=SendPicture, ManageData.ashx type=displayImages, Manage.ashx
 * operObj=7 deletes, operObj=UpdateDispalyImage), kept as kind "companyPic" with their bytes as
 * files the server hands out.
 */
package stubserver.handlers;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class MineExtraHandlers {

    public static final String COMPANY_PIC = "companyPic";

    /** Pictures per page of displayImages (the further pictures; those on show come on page 1). */
    static final int PIC_PAGE_SIZE = 12;

    private MineExtraHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("ManageData.ashx", "type", "GetCollectList", MineExtraHandlers::collectList);
        server.on("LogisticsLine.ashx", "action", "collectList", MineExtraHandlers::collectLines);
        server.on("ManageData.ashx", "type", "GetMessage", MineExtraHandlers::messages);
        server.on("ManageData.ashx", "type", "GetOneMessage", MineExtraHandlers::oneMessage);
        server.on("AddData.ashx", "type", "Message", MineExtraHandlers::readMessage);
        server.on("PostData.ashx", "type", "2", MineExtraHandlers::goodsByArea);
        server.on("AddData.ashx", "type", "SendPicture", MineExtraHandlers::sendPicture);
        server.on("ManageData.ashx", "type", "displayImages", MineExtraHandlers::displayImages);
        server.on("Manage.ashx", "operObj", "7", MineExtraHandlers::deletePictures);
        server.on("Manage.ashx", "operObj", "UpdateDispalyImage", MineExtraHandlers::updateDisplay);
    }

    /** Seeds a message of kind ("0" goods, "1" leave, "2" system) for user huiyuanId; returns it. */
    public static Map<String, String> addMessage(Store store, String huiyuanId, String kind, String title, String content) {
        Map<String, String> m = store.addMessage(huiyuanId, title, content);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("kind", kind);
        return store.update(MineHandlers.MESSAGE, m.get("id"), f);
    }

    // ---------------------------------------------------------------- collections

    /**
     * huiyuan_id's collections of cType, newest first, page pid of 10. cType 1 (car sources) as
     * MineMoreHandlers.collectList; cType 2: the collected goods sources as the goods lists send
     * them (GoodsHandlers.goodsRow, collectionState "1"); cType 5: the collected companies (the
     * accounts named by cTypeId) as Picking rows {pickingId, huiyuanId, pickingName (the
     * account's company_person_name, else its userName), pickingKind (custKind, else "物流公司"),
     * manager (lianxiren, else linkMan), phone, mobilePhone, address, collectionState "1"}.
     * Collections whose record is gone are left out; [] when none. Unknown account: ret 1.
     */
    static Reply collectList(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        String cType = request.param("cType", "").trim();
        if ("1".equals(cType) || store.user(id) == null) {
            return MineMoreHandlers.collectList(request, store);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> c : Rows.page(Rows.newestFirst(store.find(HomeHandlers.COLLECTION,
                r -> id.equals(r.get("custId")) && cType.equals(r.get("cType")))), request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            if ("2".equals(cType)) {
                Map<String, String> g = store.get(GoodsHandlers.GOODS, c.get("cTypeId"));
                if (g != null && !"1".equals(g.get("deleted"))) {
                    Map<String, Object> row = GoodsHandlers.goodsRow(g);
                    row.put("collectionState", "1");
                    rows.add(row);
                }
            } else if ("5".equals(cType)) {
                Map<String, String> company = store.user(c.get("cTypeId"));
                if (company != null) {
                    rows.add(pickingRow(company));
                }
            }
        }
        return Reply.ok(rows);
    }

    private static Map<String, Object> pickingRow(Map<String, String> u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pickingId", Rows.intOf(u.get("id"), 0));
        row.put("huiyuanId", Rows.intOf(u.get("id"), 0));
        row.put("pickingName", firstOf(u, "company_person_name", "userName"));
        row.put("pickingKind", Rows.str(u, "custKind").isEmpty() ? "物流公司" : u.get("custKind"));
        row.put("manager", firstOf(u, "lianxiren", "linkMan"));
        row.put("phone", Rows.str(u, "linkPhone"));
        row.put("mobilePhone", Rows.str(u, "phone"));
        row.put("address", Rows.str(u, "detail_address"));
        row.put("collectionState", "1");
        return row;
    }

    private static String firstOf(Map<String, String> r, String... fields) {
        for (String f : fields) {
            if (!Rows.isEmpty(r.get(f))) return r.get(f);
        }
        return "";
    }

    /**
     * The lines custID collected of type ("物流公司": cType 3, "整车配货": cType 4), newest
     * collection first, page pageindex of 10, as the line lists send them (HomeHandlers.lineRow).
     * [] when none; another type: [].
     */
    static Reply collectLines(StubRequest request, Store store) {
        String cust = request.param("custID", "").trim();
        String type = request.param("type", "").trim();
        String cType = "物流公司".equals(type) ? "3" : "整车配货".equals(type) ? "4" : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        if (cType == null) {
            return Reply.ok(rows);
        }
        List<Map<String, String>> lines = new ArrayList<>();
        for (Map<String, String> c : Rows.newestFirst(store.find(HomeHandlers.COLLECTION,
                r -> cust.equals(r.get("custId")) && cType.equals(r.get("cType"))))) {
            Map<String, String> l = store.get(HomeHandlers.LINE, c.get("cTypeId"));
            if (l != null) lines.add(l);
        }
        for (Map<String, String> l : Rows.page(lines, request.intParam("pageindex", 1), Rows.PAGE_SIZE)) {
            rows.add(HomeHandlers.lineRow(l));
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- messages

    /**
     * huiyuan_id's messages, newest first, page pid of 10: of kind MsgState ("0", "1", "2"; "4"
     * or none: every kind; a message without kind is "2") and, when ReadState is sent, unread
     * ("0") or read ("1") only. ret 0, data = rows {id, title, content, time}; [] when none.
     */
    static Reply messages(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        String kind = request.param("MsgState", "4").trim();
        String read = request.param("ReadState");
        List<Map<String, String>> found = store.find(MineHandlers.MESSAGE, m -> id.equals(m.get("huiyuan_id"))
                && ("4".equals(kind) || kind.equals(Rows.str(m, "kind").isEmpty() ? "2" : m.get("kind")))
                && (read == null || read.trim().equals("1".equals(m.get("read")) ? "1" : "0")));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : Rows.page(Rows.newestFirst(found), request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            rows.add(messageRow(m));
        }
        return Reply.ok(rows);
    }

    private static Map<String, String> messageRow(Map<String, String> m) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", m.get("id"));
        row.put("title", Rows.str(m, "title"));
        row.put("content", Rows.str(m, "content"));
        row.put("time", Rows.str(m, "time"));
        return row;
    }

    /** The message id: ret 0, data = {title, time, content}; ret 1 when there is none. */
    static Reply oneMessage(StubRequest request, Store store) {
        Map<String, String> m = store.get(MineHandlers.MESSAGE, request.param("id", "").trim());
        if (m == null) {
            return Reply.error(1, "消息不存在");
        }
        Map<String, String> row = messageRow(m);
        row.remove("id");
        return Reply.ok(row);
    }

    /** Marks message MsgId of huiyuan_id read; ret 0 data "1". Not that user's message: ret 1. */
    static Reply readMessage(StubRequest request, Store store) {
        Map<String, String> m = store.get(MineHandlers.MESSAGE, request.param("MsgId", "").trim());
        if (m == null || !request.param("huiyuan_id", "").trim().equals(m.get("huiyuan_id"))) {
            return Reply.error(1, "消息不存在");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("read", "1");
        store.update(MineHandlers.MESSAGE, m.get("id"), f);
        return Reply.ok("1");
    }

    // ---------------------------------------------------------------- goods of a route

    /**
     * The goods list by route (GoodsSourceImpl, type=2): goods sources (not deleted) from
     * from_area to to_area ("0", empty or none: any; a city id also finds goods whose
     * from_city_id / to_city_id, or _province_id, is it), newest first, page pid of 10, rows as
     * GoodsHandlers.goodsRow with collectionState "1" when custId collected the goods. [] when none.
     */
    static Reply goodsByArea(StubRequest request, Store store) {
        String from = request.param("from_area");
        String to = request.param("to_area");
        String cust = request.param("custId", "").trim();
        List<Map<String, String>> goods = Rows.newestFirst(store.find(GoodsHandlers.GOODS, g -> !"1".equals(g.get("deleted"))
                && Rows.inArea(g, from, "from_area", "from_city_id", "from_province_id")
                && Rows.inArea(g, to, "to_area", "to_city_id", "to_province_id")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> g : Rows.page(goods, request.intParam("pid", 1), Rows.PAGE_SIZE)) {
            Map<String, Object> row = GoodsHandlers.goodsRow(g);
            row.put("collectionState", HomeHandlers.collected(store, cust, "2", g.get("id")) ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- company pictures

    /**
     * Uploads picNum pictures for huiyuan_id: picture i is pic{i} (Base64 image bytes) named
     * title{i} of type picType{i}. Each becomes a record of kind "companyPic" (huiyuan_id,
     * imgName, picType, display "0", path) whose bytes the server hands out at path. ret 0, data =
     * how many were stored; unknown account, no pictures or a picture that is no Base64: ret 1.
     */
    static Reply sendPicture(StubRequest request, Store store) {
        String id = request.param("huiyuan_id", "").trim();
        if (store.user(id) == null) {
            return Reply.error(1, "用户不存在");
        }
        int n = request.intParam("picNum", 0);
        List<byte[]> pictures = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            try {
                byte[] bytes = Base64.getMimeDecoder().decode(request.param("pic" + i, ""));
                if (bytes.length == 0) return Reply.error(1, "图片" + (i + 1) + "为空");
                pictures.add(bytes);
            } catch (IllegalArgumentException e) {
                return Reply.error(1, "图片" + (i + 1) + "格式错误");
            }
        }
        if (pictures.isEmpty()) {
            return Reply.error(1, "请添加照片");
        }
        for (int i = 0; i < n; i++) {
            Map<String, String> pic = new LinkedHashMap<>();
            pic.put("huiyuan_id", id);
            pic.put("imgName", request.param("title" + i, ""));
            pic.put("picType", request.param("picType" + i, ""));
            pic.put("display", "0");
            Map<String, String> saved = store.add(COMPANY_PIC, pic);
            String path = "/companyPic/" + saved.get("id") + ".jpg";
            store.putFile(path, pictures.get(i));
            Map<String, String> f = new LinkedHashMap<>();
            f.put("path", path);
            store.update(COMPANY_PIC, saved.get("id"), f);
        }
        return Reply.ok(String.valueOf(n));
    }

    /**
     * custID's pictures: ret 0, data = {displayImgs: those on show (page 1 only), moreImgs: the
     * others, newest first, page pageIndex of 12}, each {id, imgName, imgUrl (this server's
     * address of the bytes), selected false}. Unknown account: ret 1.
     */
    static Reply displayImages(StubRequest request, Store store) {
        String id = request.param("custID", "").trim();
        if (store.user(id) == null) {
            return Reply.error(1, "用户不存在");
        }
        int page = request.intParam("pageIndex", 1);
        String base = "http://" + request.header("Host");
        List<Map<String, Object>> display = new ArrayList<>();
        List<Map<String, Object>> more = new ArrayList<>();
        List<Map<String, String>> mine = Rows.newestFirst(store.find(COMPANY_PIC, p -> id.equals(p.get("huiyuan_id"))));
        List<Map<String, String>> others = new ArrayList<>();
        for (Map<String, String> p : mine) {
            if ("1".equals(p.get("display"))) {
                if (page <= 1) display.add(picRow(p, base));
            } else {
                others.add(p);
            }
        }
        for (Map<String, String> p : Rows.page(others, page, PIC_PAGE_SIZE)) {
            more.add(picRow(p, base));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("displayImgs", display);
        data.put("moreImgs", more);
        return Reply.ok(data);
    }

    private static Map<String, Object> picRow(Map<String, String> p, String base) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Rows.intOf(p.get("id"), 0));
        row.put("imgName", Rows.str(p, "imgName"));
        row.put("imgUrl", base + Rows.str(p, "path"));
        row.put("selected", false);
        return row;
    }

    /**
     * operObj=7 (operType=1): deletes huiyuan_id's pictures whose ids Id names (";"-separated)
     * with their bytes. ret 0, data = how many; none of them: ret 1.
     */
    static Reply deletePictures(StubRequest request, Store store) {
        String owner = request.param("huiyuan_id", "").trim();
        Set<String> ids = new HashSet<>();
        for (String s : request.param("Id", "").split(";")) {
            if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        List<Map<String, String>> gone = store.find(COMPANY_PIC, p -> owner.equals(p.get("huiyuan_id")) && ids.contains(p.get("id")));
        if (gone.isEmpty()) {
            return Reply.error(1, "图片不存在");
        }
        for (Map<String, String> p : gone) {
            store.removeFile(Rows.str(p, "path"));
        }
        store.remove(COMPANY_PIC, p -> owner.equals(p.get("huiyuan_id")) && ids.contains(p.get("id")));
        return Reply.ok(String.valueOf(gone.size()));
    }

    /**
     * custID's pictures on show become those whose ids picIds names (a JSON array, e.g. [3,5]);
     * the others are taken off show. ret 0, data = how many are on show.
     */
    static Reply updateDisplay(StubRequest request, Store store) {
        String owner = request.param("custID", "").trim();
        Set<String> ids = new HashSet<>();
        for (String s : request.param("picIds", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!s.isEmpty()) ids.add(s);
        }
        int shown = 0;
        for (Map<String, String> p : store.find(COMPANY_PIC, p -> owner.equals(p.get("huiyuan_id")))) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("display", ids.contains(p.get("id")) ? "1" : "0");
            store.update(COMPANY_PIC, p.get("id"), f);
            if (ids.contains(p.get("id"))) shown++;
        }
        return Reply.ok(String.valueOf(shown));
    }
}
