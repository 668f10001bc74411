/*
 * Stand-in for the app's backend: handlers for accounts (sign-in at LoginRegHandler.ashx, the
 * login time and place at UpdateUserInfo.ashx type=UpdateHyLoginTime, the account check and the
 * SMS codes at Reg_do.ashx, the find-password page's form at findPassword.aspx). Accounts are the
 * Store's records of kind "user" (Store.addUser); SMS codes are records of kind "smscode".
 * Also the goods publishing at AddData2.ashx type=addGoods, whose quick login (phone and SMS code
 * from the publish popup) signs the publisher in.
 */
package stubserver.handlers;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Reply;
import stubserver.Store;
import stubserver.StubRequest;

public final class UserHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserHandlers() {
    }

    public static void register(BackendServer server) {
        server.on("LoginRegHandler.ashx", UserHandlers::login);
        server.on("UpdateUserInfo.ashx", "type", "UpdateHyLoginTime", UserHandlers::updateLoginTime);
        server.on("Reg_do.ashx", "type", "21", UserHandlers::completeInfo);
        server.on("Reg_do.ashx", "type", "GetLoginPhoneMsg", UserHandlers::sendLoginCode);
        server.on("Reg_do.ashx", "type", "0", UserHandlers::sendLoginCode);
        server.on("Reg_do.ashx", "huiyuanType", "2", UserHandlers::registerAccount);
        server.on("Reg_do.ashx", UserHandlers::checkAccount);
        server.on("findPassword.aspx", UserHandlers::findPassword);
        server.on("AddData2.ashx", "type", "addGoods", UserHandlers::publishGoods);
    }

    /**
     * Sign-in, two ways. With userName and userPasswd (the MD5 the app sends): the account whose
     * userName, or else phone, is userName and whose password is userPasswd. With mobile and
     * verificationCode: the code Store.addSmsCode made for that mobile (used up by the sign-in);
     * a number without an account gets a new one (userType = huiyuanType, default 2).
     * ret 0, data = {"userinfo": {...}} (see {@link #userInfo}); the account's lastLoginTime and
     * IMEI are recorded. Unknown account or wrong password: ret 1 "用户名或密码错误"; wrong code:
     * ret 1 "验证码错误"; missing fields: ret 1.
     */
    static Reply login(StubRequest request, Store store) {
        String userName = request.param("userName");
        String mobile = request.param("mobile");
        Map<String, String> user;
        if (!Rows.isEmpty(userName)) {
            String passwd = request.param("userPasswd");
            if (Rows.isEmpty(passwd)) {
                return Reply.error(1, "请输入密码");
            }
            user = store.userByName(userName.trim());
            if (user == null || !passwd.trim().equalsIgnoreCase(Rows.str(user, "password"))) {
                return Reply.error(1, "用户名或密码错误");
            }
        } else if (!Rows.isEmpty(mobile)) {
            String code = request.param("verificationCode");
            String number = mobile.trim();
            if (Rows.isEmpty(code) || store.find("smscode",
                    r -> number.equals(r.get("mobile")) && code.trim().equals(r.get("code"))).isEmpty()) {
                return Reply.error(1, "验证码错误");
            }
            store.remove("smscode", r -> number.equals(r.get("mobile")));
            user = store.userByName(number);
            if (user == null) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("userName", number);
                fields.put("phone", number);
                fields.put("linkPhone", number);
                fields.put("userType", request.param("huiyuanType", "2"));
                fields.put("password", Store.passwordHash(Long.toHexString(RANDOM.nextLong())));
                user = store.addUser(fields);
            }
        } else {
            return Reply.error(1, "请输入账号");
        }
        Map<String, String> seen = new LinkedHashMap<>();
        seen.put("lastLoginTime", Rows.now());
        if (request.param("IMEI") != null) seen.put("IMEI", request.param("IMEI"));
        user = store.update(Store.USER, user.get("id"), seen);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", userInfo(user, store));
        return Reply.ok(data);
    }

    /**
     * The "userinfo" object the app's WtUserImpl.userParse reads, from an account record: numbers
     * for id, userType, wtIndex, px, present_px, isBind, is_jh_authcode; text for the rest, ""
     * when the record has none. Computed: isSignIn "1" until the account's signInDate is today
     * (then "0"); signIn_px from the account, else the setting "signIn.px" (default "10");
     * dbVersion / dbUrl from the settings "areaDb.version" / "areaDb.url" (default "": no area
     * database update); userVip as the server spells it ("True", "SoftVip", "GPSVip", "CMVip",
     * else "False"); password = the stored hash, which the app keeps for the next auto-login.
     */
    public static Map<String, Object> userInfo(Map<String, String> user, Store store) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", Rows.intOf(user.get("id"), 0));
        info.put("userName", Rows.str(user, "userName"));
        info.put("userType", Rows.intOf(user.get("userType"), 2));
        info.put("linkMan", Rows.str(user, "linkMan"));
        info.put("linkPhone", Rows.str(user, "linkPhone"));
        String vip = Rows.str(user, "userVip");
        info.put("userVip", vip.isEmpty() ? "False" : vip);
        info.put("wtIndex", Rows.intOf(user.get("wtIndex"), 0));
        info.put("px", Rows.intOf(user.get("px"), 0));
        info.put("present_px", Rows.intOf(user.get("present_px"), 0));
        info.put("isBind", Rows.intOf(user.get("isBind"), 0));
        info.put("is_jh_authcode", Rows.intOf(user.get("is_jh_authcode"), 0));
        for (String key : TEXT_FIELDS) {
            info.put(key, Rows.str(user, key));
        }
        info.put("state", Rows.str(user, "state").isEmpty() ? "0" : user.get("state"));
        info.put("isCheckTel", Rows.str(user, "isCheckTel").isEmpty() ? "0" : user.get("isCheckTel"));
        info.put("isSignIn", Rows.today().equals(user.get("signInDate")) ? "0" : "1");
        String signInPx = Rows.str(user, "signIn_px");
        info.put("signIn_px", signInPx.isEmpty() ? store.setting("signIn.px", "10") : signInPx);
        info.put("tianShu", Rows.str(user, "tianShu").isEmpty() ? "0" : user.get("tianShu"));
        info.put("dbVersion", store.setting("areaDb.version", ""));
        info.put("dbUrl", store.setting("areaDb.url", ""));
        info.put("password", Rows.str(user, "password"));
        return info;
    }

    /** Text fields of userinfo copied as the account holds them. */
    private static final String[] TEXT_FIELDS = {
            "bindCheHao", "company_person_name", "faren", "lianxiren", "detail_address", "phone",
            "email_address", "company_jianjie", "Img_sfzzm", "Img_mtz", "Img_yyzz", "area",
            "is_imgsfzzm_refresh", "is_imgmtz_refresh", "is_imgyyzz_refresh", "idnumber", "reason",
            "sxTime", "bindName", "wanshanRen", "scgm", "fhwj_Start", "fhwj_End", "fhpl", "fhpl_times",
            "send_type", "ydhl", "ydhl_DanWei", "ydyfze", "jszq", "isFaChe", "changZhu", "lat", "lng",
            "img_header", "is_imgheader_refreshi", "ShimingState", "RenzhengType", "Address_Remark"};

    /**
     * Records the login time (server time, "yyyy-MM-dd HH:mm:ss") and place on the account
     * huiyuan_id: loginTime, loginSource (source), loginPro (pro), loginCity (City), loginArea
     * (Area), loginAddress (address), loginLat (lat), loginLng (lng). ret 0, data = the login
     * time; unknown account: ret 1.
     */
    static Reply updateLoginTime(StubRequest request, Store store) {
        String id = request.param("huiyuan_id");
        if (Rows.isEmpty(id) || store.user(id.trim()) == null) {
            return Reply.error(1, "用户不存在");
        }
        String time = Rows.now();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("loginTime", time);
        fields.put("loginSource", request.param("source", ""));
        fields.put("loginPro", request.param("pro", ""));
        fields.put("loginCity", request.param("City", ""));
        fields.put("loginArea", request.param("Area", ""));
        fields.put("loginAddress", request.param("address", ""));
        fields.put("loginLat", request.param("lat", ""));
        fields.put("loginLng", request.param("lng", ""));
        store.update(Store.USER, id.trim(), fields);
        return Reply.ok(time);
    }

    /** Profile fields WtUserImpl.getCompleteInfo reads (each must be present). */
    private static final String[] PROFILE_FIELDS = {
            "faren", "company_jianjie", "lianxiren", "company_person_name", "phone", "Img_sfzzm",
            "Img_front", "Img_mtz", "Img_yyzz", "is_imgsfzzm_refresh", "is_imgmtz_refresh",
            "is_imgfront_refresh", "is_imgyyzz_refresh", "reason", "state", "detail_address",
            "email_address", "area", "lat", "lng", "ShimingState", "RenzhengType", "Address_Remark"};

    /**
     * The shipper's profile (Reg_do.ashx type = userType + "1", i.e. "21"; the mine tab reloads it
     * when shown again): ret 0, data = {faren, company_jianjie, ..., Address_Remark}, the
     * account's fields as text ("" when unset; state "0" when unset). Unknown account huiyuan_id:
     * ret 1.
     */
    static Reply completeInfo(StubRequest request, Store store) {
        Map<String, String> user = store.user(request.param("huiyuan_id", "").trim());
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : PROFILE_FIELDS) {
            data.put(key, Rows.str(user, key));
        }
        if (data.get("state").isEmpty()) data.put("state", "0");
        return Reply.ok(data);
    }

    /**
     * The account check (Reg_do.ashx with login_name, no type). With version=2 (before login):
     * ret 0, data = {userType, isHasRegistered} of the account whose userName, or else phone, is
     * login_name; userType 0 and isHasRegistered false when there is none. Without version (the
     * older register screen asks whether the number is still free): ret 0 when no account has it,
     * else ret 1 "该手机号已注册". No login_name: ret 1. With phoneGetAuthCode instead (the older
     * register screen's code request): as {@link #sendLoginCode}.
     */
    static Reply checkAccount(StubRequest request, Store store) {
        if (request.param("phoneGetAuthCode") != null) {
            return sendLoginCode(request, store);
        }
        String name = request.param("login_name");
        if (Rows.isEmpty(name)) {
            return Reply.error(1, "请输入账号");
        }
        Map<String, String> user = store.userByName(name.trim());
        if (request.param("version") == null) {
            return user == null ? Reply.ok("") : Reply.error(1, "该手机号已注册");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userType", user == null ? 0 : Rows.intOf(user.get("userType"), 2));
        data.put("isHasRegistered", user != null);
        return Reply.ok(data);
    }

    /**
     * Registration from the older register screen (Reg_do.ashx with huiyuanType 2, login_name =
     * the phone, login_passwd = the MD5 the app sends, username, company_name, area, authCode,
     * CurrentPosition, IMEI, tuijianren): the code must be the one made for that phone (it is used
     * up); a phone or user name already taken: ret 1 "该手机号已注册"; wrong code: ret 1
     * "验证码错误"; missing fields: ret 1. The new account has userName and phone = the phone,
     * linkMan = username; ret 0, data = {"userinfo": {...}} as the login answers.
     */
    static Reply registerAccount(StubRequest request, Store store) {
        String phone = request.param("login_name", "").trim();
        String passwd = request.param("login_passwd", "").trim();
        if (!phone.matches("1\\d{10}") || passwd.isEmpty()) {
            return Reply.error(1, "参数不合法");
        }
        if (store.userByName(phone) != null) {
            return Reply.error(1, "该手机号已注册");
        }
        String code = request.param("authCode", "").trim();
        if (code.isEmpty() || store.find("smscode",
                r -> phone.equals(r.get("mobile")) && code.equals(r.get("code"))).isEmpty()) {
            return Reply.error(1, "验证码错误");
        }
        store.remove("smscode", r -> phone.equals(r.get("mobile")));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", phone);
        fields.put("phone", phone);
        fields.put("linkPhone", phone);
        fields.put("password", passwd.toUpperCase(java.util.Locale.ROOT));
        fields.put("userType", request.param("huiyuanType"));
        fields.put("linkMan", request.param("username", ""));
        fields.put("company_person_name", request.param("company_name", ""));
        fields.put("area", request.param("area", ""));
        fields.put("changZhu", request.param("CurrentPosition", ""));
        fields.put("IMEI", request.param("IMEI", ""));
        fields.put("tuijianren", request.param("tuijianren", ""));
        fields.put("registerTime", Rows.now());
        Map<String, String> user = store.addUser(fields);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userinfo", userInfo(user, store));
        return Reply.ok(data);
    }

    /**
     * Publishing goods (AddData2.ashx type=addGoods). The publisher is the member huiyuan_id, or,
     * when that is "0" (nobody logged in: the publish popup's quick login), the account of the
     * phone zcrtel, whose SMS code authcode must be the one made for it (used up; wrong: ret 1
     * "验证码错误"); a phone without an account gets a new shipper account. Unknown member: ret 1.
     * The goods are stored (Store kind "goods": goods_name, from_area, to_area with the names of
     * both areas from the app's area table as from_sheng / from_shi / from_xian and to_sheng /
     * to_shi / to_xian, zaizhong = weight, tiji, trans_mode, price, shuoming) and the answer is
     * ret 0, data = {cust_name, password}: the
     * publisher's user name and stored password hash, with which the goods manager logs in.
     */
    static Reply publishGoods(StubRequest request, Store store) {
        String memberId = request.param("huiyuan_id", "0").trim();
        Map<String, String> user;
        if (memberId.isEmpty() || "0".equals(memberId)) {
            String phone = request.param("zcrtel", "").trim();
            String code = request.param("authcode", "").trim();
            if (code.isEmpty() || store.find("smscode",
                    r -> phone.equals(r.get("mobile")) && code.equals(r.get("code"))).isEmpty()) {
                return Reply.error(1, "验证码错误");
            }
            store.remove("smscode", r -> phone.equals(r.get("mobile")));
            user = store.userByName(phone);
            if (user == null) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("userName", phone);
                fields.put("phone", phone);
                fields.put("linkPhone", phone);
                fields.put("userType", request.param("UserType", "2"));
                fields.put("password", Store.passwordHash(Long.toHexString(RANDOM.nextLong())));
                user = store.addUser(fields);
            }
        } else {
            user = store.user(memberId);
            if (user == null) {
                return Reply.error(1, "用户不存在");
            }
        }
        Map<String, String> goods = store.addGoods(user.get("id"), request.param("goods_name", ""),
                request.param("from_area", ""), null, request.param("to_area", ""), null);
        Map<String, String> more = new LinkedHashMap<>();
        more.put("zaizhong", request.param("weight", ""));
        more.put("tiji", request.param("tiji", ""));
        more.put("trans_mode", request.param("trans_mode", ""));
        more.put("price", request.param("price", ""));
        more.put("shuoming", request.param("shuoming", ""));
        more.putAll(Rows.areaNames("from_", request.param("from_area")));
        more.putAll(Rows.areaNames("to_", request.param("to_area")));
        store.update("goods", goods.get("id"), more);
        return publishedBy(user);
    }

    /** A publish's answer: {cust_name, password} of the publishing member, for the screen that logs in after it. */
    static Reply publishedBy(Map<String, String> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cust_name", Rows.str(user, "userName"));
        data.put("password", Rows.str(user, "password"));
        return Reply.ok(data);
    }

    /**
     * The SMS login code (Reg_do.ashx type=GetLoginPhoneMsg with mobile, from the login screen;
     * type=0 with phonesendgoods, from the publish popup's quick login; phoneGetAuthCode, from the
     * older register screen): makes a new 4-digit code
     * for that number (Store kind "smscode", replacing an older one; the user reads it as the
     * SMS) and answers ret 0, data = {authCode: the code}, which the app only checks to be
     * non-empty and keeps to match the SMS it reads. A mobile number that is not 11 digits
     * starting with 1: ret 1 "手机号不正确".
     */
    static Reply sendLoginCode(StubRequest request, Store store) {
        String mobile = request.param("mobile", request.param("phonesendgoods",
                request.param("phoneGetAuthCode", ""))).trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.error(1, "手机号不正确");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        store.addSmsCode(mobile, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authCode", code);
        return Reply.ok(data);
    }

    /**
     * The server side of the find-password page that ForgetPassWordActivity shows
     * (FindPassword/findPassword.aspx; the page's form posts here). action=sendCode with mobile:
     * the account with that phone gets a new SMS code (as {@link #sendLoginCode}); no such
     * account: ret 1 "该手机号未注册". action=reset with mobile, code and password (plain text):
     * the code must be that phone's (it is used up), the password at least 6 characters; the
     * account's password becomes its hash; ret 0 data "密码修改成功". Wrong code: ret 1 "验证码错误".
     */
    static Reply findPassword(StubRequest request, Store store) {
        String mobile = request.param("mobile", "").trim();
        Map<String, String> user = store.first(Store.USER, "phone", mobile);
        if (user == null) {
            return Reply.error(1, "该手机号未注册");
        }
        if ("sendCode".equals(request.param("action"))) {
            return sendLoginCode(request, store);
        }
        if (!"reset".equals(request.param("action"))) {
            return Reply.error(1, "参数错误");
        }
        String code = request.param("code", "").trim();
        if (code.isEmpty() || store.find("smscode",
                r -> mobile.equals(r.get("mobile")) && code.equals(r.get("code"))).isEmpty()) {
            return Reply.error(1, "验证码错误");
        }
        String password = request.param("password", "");
        if (password.length() < 6) {
            return Reply.error(1, "密码至少6位");
        }
        store.remove("smscode", r -> mobile.equals(r.get("mobile")));
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("password", Store.passwordHash(password));
        store.update(Store.USER, user.get("id"), fields);
        return Reply.ok("密码修改成功");
    }
}
