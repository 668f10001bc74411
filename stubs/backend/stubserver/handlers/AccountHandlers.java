/*
 * Stand-in for the app's backend: the account pages of the mine tab. The avatar upload
 * (Reg_do.ashx type=5), the shipper profile of CompleteInfoActivity (Reg_do.ashx type=23; the
 * profile is read back by UserHandlers' type=21), the face-verification order and its page
 * (Reg_do.ashx type=AuthBuilder, FaceVerify.aspx), the verification page PersonAuthActivity
 * (Reg_do.ashx type=huozhuinfo, changemobile, changecomname, changezhizhao), the settings
 * screen's bound phone (Reg_do.ashx type=wanshanRen) and the real-name
 * photos (Realname.ashx type=21 and type=2). Everything is kept on the Store's accounts (kind
 * "user", the records UserHandlers signs in); uploaded images are Store files under /upload/,
 * named in the account by their address.
 */
package stubserver.handlers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class AccountHandlers {

    /** Host of the addresses of uploaded images (only the path counts to the Store). */
    public static final String IMAGE_HOST = "https://img.cargo-app.example";

    /** Store kind of the face-verification orders. */
    public static final String FACE_ORDER = "faceorder";

    private AccountHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("Reg_do.ashx", "type", "5", AccountHandlers::headImage);
        server.on("Reg_do.ashx", "type", "23", AccountHandlers::saveProfile);
        server.on("Reg_do.ashx", "type", "AuthBuilder", AccountHandlers::faceOrder);
        server.on("FaceVerify.aspx", AccountHandlers::facePage);
        server.on("Reg_do.ashx", "type", "huozhuinfo", AccountHandlers::shipperInfo);
        server.on("Reg_do.ashx", "type", "changemobile", AccountHandlers::changeMobile);
        server.on("Reg_do.ashx", "type", "wanshanRen", AccountHandlers::changeBoundPhone);
        server.on("Reg_do.ashx", "type", "changecomname", AccountHandlers::changeCompanyName);
        server.on("Reg_do.ashx", "type", "changezhizhao", AccountHandlers::changeLicence);
        server.on("Realname.ashx", "type", "21", AccountHandlers::realNameState);
        server.on("Realname.ashx", "type", "2", AccountHandlers::realNameSubmit);
    }

    /**
     * Keeps the Base64 image text as the Store file /upload/&lt;folder&gt;/&lt;user&gt;_&lt;n&gt;.jpg;
     * returns its address, or null when the text is no Base64 image.
     */
    static String saveImage(Store store, String folder, String userId, String base64) {
        if (Rows.isEmpty(base64)) return null;
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        String url = IMAGE_HOST + "/upload/" + folder + "/" + userId + "_" + store.nextId() + ".jpg";
        store.putFile(url, bytes);
        return url;
    }

    private static Map<String, String> account(Store store, StubRequest request, String idParam) {
        return store.user(request.param(idParam, "").trim());
    }

    /**
     * The avatar (huiyuan_id, HeaderPic = the JPEG as Base64): kept as an image file; the
     * account's img_header becomes its address (the login's userinfo hands it out). ret 0, data =
     * the address. Unknown account: ret 1; no image: ret 1 "图片上传失败".
     */
    static Reply headImage(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        String url = saveImage(store, "header", user.get("id"), request.param("HeaderPic"));
        if (url == null) return Reply.error(1, "图片上传失败");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("img_header", url);
        fields.put("is_imgheader_refreshi", "1");
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok(url);
    }

    /**
     * The shipper profile (CompleteInfoActivity's forms): huiyuan_id, authenticationtype ("1" a
     * person: lianxiren; "0" a company: company_name, faren, Img_yyzz = the licence's address, or
     * with IsYyzzChange 1 a new licence as Base64), phone, area, detail_address, address_remark,
     * lat, lng. Kept on the account: the name as company_person_name (and lianxiren for a
     * person), phone and linkPhone, area, detail_address, Address_Remark, lat, lng, RenzhengType
     * = authenticationtype; the state becomes "1" (waiting for the first review) and the reason
     * is cleared. A verified profile (state "5") is locked: its state, identity, legal person and
     * licence stay, the contact details change. ret 0 data "提交成功". Unknown account or missing
     * name, phone or area: ret 1.
     */
    static Reply saveProfile(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        boolean company = "0".equals(request.param("authenticationtype"));
        String name = request.param(company ? "company_name" : "lianxiren", "").trim();
        String phone = request.param("phone", "").trim();
        String area = request.param("area", "").trim();
        if (name.isEmpty() || phone.isEmpty() || Rows.intOf(area, 0) <= 0) {
            return Reply.error(1, "资料不完整");
        }
        boolean locked = "5".equals(user.get("state"));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("phone", phone);
        fields.put("linkPhone", phone);
        fields.put("area", area);
        fields.put("detail_address", request.param("detail_address", "").trim());
        fields.put("Address_Remark", request.param("address_remark", "").trim());
        fields.put("lat", request.param("lat", ""));
        fields.put("lng", request.param("lng", ""));
        if (!locked) {
            fields.put("company_person_name", name);
            fields.put("RenzhengType", company ? "0" : "1");
            fields.put("state", "1");
            fields.put("reason", "");
            if (company) {
                fields.put("faren", request.param("faren", "").trim());
                String licence = request.param("Img_yyzz", "");
                if ("1".equals(request.param("IsYyzzChange"))) {
                    licence = saveImage(store, "yyzz", user.get("id"), licence);
                    if (licence == null) return Reply.error(1, "营业执照上传失败");
                }
                fields.put("Img_yyzz", licence);
            } else {
                fields.put("lianxiren", name);
            }
        }
        fields.put("wanshanRen", Rows.str(user, "userName"));
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok("提交成功");
    }

    /**
     * A face-verification order for custID (Store kind "faceorder": custID, order_id, state
     * "0"): ret 0, data = {order_id, webrtcVerifyUrl: the page FaceVerify.aspx of this server
     * with the order}. Unknown account: ret 1.
     */
    static Reply faceOrder(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "custID");
        if (user == null) return Reply.error(1, "用户不存在");
        String orderId = "F" + System.currentTimeMillis() + store.nextId();
        Map<String, String> order = new LinkedHashMap<>();
        order.put("custID", user.get("id"));
        order.put("order_id", orderId);
        order.put("state", "0");
        store.add(FACE_ORDER, order);
        String host = request.header("host");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("order_id", orderId);
        data.put("webrtcVerifyUrl", "http://" + (host == null ? "127.0.0.1" : host)
                + "/FaceVerify.aspx?order_id=" + orderId);
        return Reply.ok(data);
    }

    /** The face-verification page of an order: a short HTML page naming it (no order: 404). */
    static Reply facePage(StubRequest request, Store store) {
        Map<String, String> order = store.first(FACE_ORDER, "order_id", request.param("order_id", ""));
        if (order == null) return Reply.status(404, Reply.error(1, "订单不存在"));
        String html = "<html><head><title>人脸识别认证</title></head><body><p>订单 "
                + order.get("order_id") + "</p></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * The verification page's data (huiyuan_id): ret 0, data = the login's userinfo of the
     * account with the verification fields: state, reason, lianxiren, phone, company_person_name,
     * Img_sfzzm, Img_front, Img_yyzz, RenzhengType, Card_Name, Card_Number, identify ("1" when the
     * real-name check passed, i.e. authenticationStatus "2"), idcardtype, huiyuan_id. Unknown
     * account: ret 1.
     */
    static Reply shipperInfo(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        Map<String, Object> data = UserHandlers.userInfo(user, store);
        data.put("huiyuan_id", user.get("id"));
        data.put("Img_front", Rows.str(user, "Img_front"));
        data.put("Card_Name", Rows.str(user, "Card_Name"));
        data.put("Card_Number", Rows.str(user, "Card_Number"));
        data.put("idcardtype", Rows.str(user, "idcardtype"));
        data.put("identify", "2".equals(user.get("authenticationStatus")) ? "1" : "0");
        return Reply.ok(data);
    }

    private static Reply change(Store store, StubRequest request, String field, String value, String done) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put(field, value);
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok(done);
    }

    /**
     * The contact phone (huiyuan_id, phone: 11 digits from 1): kept as phone and linkPhone, as
     * the profile keeps it. Bad number: ret 1.
     */
    static Reply changeMobile(StubRequest request, Store store) {
        String phone = request.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) return Reply.error(1, "手机号不正确");
        change(store, request, "linkPhone", phone, "");
        return change(store, request, "phone", phone, "手机号保存成功");
    }

    /**
     * The bound phone of the settings screen (huiyuan_id, wanshanRen: 11 digits from 1): kept as
     * wanshanRen, which the login's userinfo hands back. Bad number: ret 1.
     */
    static Reply changeBoundPhone(StubRequest request, Store store) {
        String phone = request.param("wanshanRen", "").trim();
        if (!phone.matches("1\\d{10}")) return Reply.error(1, "手机号不正确");
        return change(store, request, "wanshanRen", phone, "手机号变更成功");
    }

    /** The company name (huiyuan_id, comname): kept as company_person_name. Empty: ret 1. */
    static Reply changeCompanyName(StubRequest request, Store store) {
        String name = request.param("comname", "").trim();
        if (name.isEmpty()) return Reply.error(1, "请填写公司名称");
        return change(store, request, "company_person_name", name, "公司名称保存成功");
    }

    /** The business licence (huiyuan_id, yyzz = the JPEG as Base64): kept as Img_yyzz. No image: ret 1. */
    static Reply changeLicence(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        String url = saveImage(store, "yyzz", user.get("id"), request.param("yyzz"));
        if (url == null) return Reply.error(1, "营业执照上传失败");
        return change(store, request, "Img_yyzz", url, "营业执照保存成功");
    }

    /**
     * The real-name photos' state (huiyuan_id): ret 0, data = {shimingState: the account's
     * authenticationStatus ("" none, "0" waiting, "1" refused, "2" passed), reason, renzhengType,
     * isFaren, img_sfz, img_mtz, img_yyzz, img_sqs} ("" when unset). Unknown account: ret 1.
     */
    static Reply realNameState(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("shimingState", Rows.str(user, "authenticationStatus"));
        data.put("reason", Rows.str(user, "reason"));
        data.put("renzhengType", Rows.str(user, "RenzhengType"));
        data.put("isFaren", Rows.str(user, "isFaren"));
        data.put("img_sfz", Rows.str(user, "Img_sfzzm"));
        data.put("img_mtz", Rows.str(user, "Img_mtz"));
        data.put("img_yyzz", Rows.str(user, "Img_yyzz"));
        data.put("img_sqs", Rows.str(user, "Img_sqs"));
        return Reply.ok(data);
    }

    /**
     * The real-name photos (huiyuan_id, authenticationtype "0" company / "1" person, and per
     * photo a flag is…Change "1" with the new photo as Base64). A company sends firstPic = the
     * business licence, secondPic = the shop front, thirdPic = the letter of authority (only when
     * IsFaren is "0", the applicant not being the legal person) and fourPic = the ID card; a
     * person sends firstPic = the ID card and thirdPic = the shop front. Each new photo is kept
     * (Img_yyzz, Img_mtz, Img_sqs, Img_sfzzm); the account's authenticationStatus and
     * ShimingState become "0" (waiting for review), RenzhengType and isFaren are kept. ret 0 data
     * "提交成功". No new photo: ret 1 "请上传认证照片"; a check already passed (authenticationStatus
     * "2") is locked: ret 1 "若需修改请联系客服".
     */
    static Reply realNameSubmit(StubRequest request, Store store) {
        Map<String, String> user = account(store, request, "huiyuan_id");
        if (user == null) return Reply.error(1, "用户不存在");
        if ("2".equals(user.get("authenticationStatus"))) return Reply.error(1, "若需修改请联系客服");
        boolean company = "0".equals(request.param("authenticationtype"));
        String[][] photos = company
                ? new String[][]{{"isFirstChange", "firstPic", "Img_yyzz"}, {"isSecondChange", "secondPic", "Img_mtz"},
                        {"isThirdChange", "thirdPic", "Img_sqs"}, {"isFourChange", "fourPic", "Img_sfzzm"}}
                : new String[][]{{"isFirstChange", "firstPic", "Img_sfzzm"}, {"isThirdChange", "thirdPic", "Img_mtz"}};
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] photo : photos) {
            if (!"1".equals(request.param(photo[0]))) continue;
            String url = saveImage(store, "realname", user.get("id"), request.param(photo[1]));
            if (url == null) return Reply.error(1, "图片上传失败");
            fields.put(photo[2], url);
        }
        if (fields.isEmpty()) return Reply.error(1, "请上传认证照片");
        fields.put("authenticationStatus", "0");
        fields.put("ShimingState", "0");
        fields.put("RenzhengType", company ? "0" : "1");
        fields.put("isFaren", company ? request.param("IsFaren", "") : "");
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok("提交成功");
    }
}
