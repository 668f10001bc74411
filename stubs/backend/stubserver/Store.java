/*
 * Stand-in for the app's backend: the in-memory data of the stub server. It holds what the app
 * sent (records by kind), what tests seed (settings, records, files) and a log of every request.
 * Handlers compute their answers from it; tests read and seed it.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Records are string maps kept in lists by kind (e.g. "addinfo", "advert"); each gets a field
 * "id" (a number unique in this store) unless it already has one. Every method is safe to call
 * from the test thread while the server runs; lists and maps handed out are copies.
 */
public class Store {

    /** The update check's app type, as LookingForUpdate sends it. */
    public static final String SHIPPER_APP = "huozhuandroid";

    private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<StubRequest> requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    // ---------------------------------------------------------------- records

    /** Stores a copy of the record under kind, giving it an "id" if it has none; returns the copy. */
    public synchronized Map<String, String> add(String kind, Map<String, String> record) {
        Map<String, String> copy = new LinkedHashMap<>(record);
        if (copy.get("id") == null || copy.get("id").isEmpty()) {
            copy.put("id", String.valueOf(nextId()));
        }
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
        return new LinkedHashMap<>(copy);
    }

    /** Every record of kind, in the order stored (copies). */
    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : records.getOrDefault(kind, Collections.emptyList())) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** Records of kind whose field equals value. */
    public synchronized List<Map<String, String>> find(String kind, String field, String value) {
        return find(kind, r -> value == null ? r.get(field) == null : value.equals(r.get(field)));
    }

    public synchronized List<Map<String, String>> find(String kind, Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : records.getOrDefault(kind, Collections.emptyList())) {
            if (test.test(r)) out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** First record of kind whose field equals value, or null. */
    public synchronized Map<String, String> first(String kind, String field, String value) {
        List<Map<String, String>> found = find(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record of kind with this id, or null. */
    public synchronized Map<String, String> get(String kind, String id) {
        return first(kind, "id", id);
    }

    /** Puts the given fields into the record of kind with this id; returns the new record or null. */
    public synchronized Map<String, String> update(String kind, String id, Map<String, String> fields) {
        for (Map<String, String> r : records.getOrDefault(kind, Collections.emptyList())) {
            if (id.equals(r.get("id"))) {
                r.putAll(fields);
                r.put("id", id);
                return new LinkedHashMap<>(r);
            }
        }
        return null;
    }

    /** Removes the records of kind that pass the test; returns how many. */
    public synchronized int remove(String kind, Predicate<Map<String, String>> test) {
        List<Map<String, String>> list = records.get(kind);
        if (list == null) return 0;
        int before = list.size();
        list.removeIf(test);
        return before - list.size();
    }

    public synchronized int count(String kind) {
        return records.getOrDefault(kind, Collections.emptyList()).size();
    }

    public synchronized long nextId() {
        return nextId++;
    }

    // ---------------------------------------------------------------- settings

    public synchronized void set(String key, String value) {
        if (value == null) settings.remove(key);
        else settings.put(key, value);
    }

    public synchronized String setting(String key) {
        return settings.get(key);
    }

    public synchronized String setting(String key, String fallback) {
        String v = settings.get(key);
        return v == null ? fallback : v;
    }

    // ---------------------------------------------------------------- files

    /**
     * Makes a GET of this path answer with these bytes. The path may be given as a whole URL
     * ("https://host/apk/shipper.apk"): only its path counts, as the app's host is replaced.
     */
    public synchronized void putFile(String pathOrUrl, byte[] bytes) {
        files.put(pathOf(pathOrUrl), bytes.clone());
    }

    /** The bytes stored for this path (the query is ignored), or null. */
    public synchronized byte[] file(String pathOrUrl) {
        byte[] b = files.get(pathOf(pathOrUrl));
        return b == null ? null : b.clone();
    }

    public synchronized void removeFile(String pathOrUrl) {
        files.remove(pathOf(pathOrUrl));
    }

    static String pathOf(String pathOrUrl) {
        String p = pathOrUrl;
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "/" : p.substring(slash);
        }
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        return p.startsWith("/") ? p : "/" + p;
    }

    // ---------------------------------------------------------------- request log

    synchronized void log(StubRequest request) {
        requests.add(request);
    }

    /** Requests to this endpoint (last path segment, without case), oldest first. */
    public synchronized List<StubRequest> requests(String endpoint) {
        List<StubRequest> out = new ArrayList<>();
        for (StubRequest r : requests) {
            if (r.endpoint().equalsIgnoreCase(endpoint)) out.add(r);
        }
        return out;
    }

    /** The latest request to this endpoint, or null. */
    public synchronized StubRequest lastRequest(String endpoint) {
        List<StubRequest> list = requests(endpoint);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // ---------------------------------------------------------------- app key (GetKey.ashx)

    /** The app key the server hands out; made at first use and kept from then on. */
    public synchronized String key() {
        String key = settings.get("key");
        if (key == null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(Integer.toHexString(random.nextInt(16)));
            }
            key = sb.toString().toUpperCase(Locale.ROOT);
            settings.put("key", key);
        }
        return key;
    }

    // ---------------------------------------------------------------- update check (update.ashx)

    /** Latest version code of the shipper app and whether an older one must update. */
    public void setLatestVersion(int versionCode, boolean forced) {
        setLatestVersion(SHIPPER_APP, versionCode, forced);
    }

    /** Latest version code for an app type (the update check's "type" parameter). */
    public synchronized void setLatestVersion(String appType, int versionCode, boolean forced) {
        settings.put("update." + appType + ".version", String.valueOf(versionCode));
        settings.put("update." + appType + ".forced", String.valueOf(forced));
    }

    /** Latest version code for the app type, or -1 when none was set. */
    public synchronized int latestVersion(String appType) {
        String v = settings.get("update." + appType + ".version");
        return v == null ? -1 : Integer.parseInt(v);
    }

    public synchronized boolean updateForced(String appType) {
        return Boolean.parseBoolean(settings.get("update." + appType + ".forced"));
    }

    // ---------------------------------------------------------------- start-up advert

    /**
     * Adds a start-up advert (kind "advert"). urllist is the image name (the app picks its screen
     * variant and downloads /img/&lt;name&gt;); times are "yyyy/MM/dd HH:mm:ss"; suffix e.g. "gif",
     * "jpg"; linkurl may be empty.
     */
    public Map<String, String> addAdvert(String urllist, String startTime, String endTime,
                                         String suffix, String linkurl) {
        Map<String, String> advert = new LinkedHashMap<>();
        advert.put("urllist", urllist);
        advert.put("startTime", startTime);
        advert.put("endTime", endTime);
        advert.put("suffix", suffix);
        advert.put("linkurl", linkurl == null ? "" : linkurl);
        return add("advert", advert);
    }

    // ---------------------------------------------------------------- accounts (kind "user")

    /** Store kind of the accounts LoginRegHandler.ashx signs in. */
    public static final String USER = "user";

    /**
     * The password as the app sends it: MD5 of the UTF-8 text as 32 upper-case hex digits (the
     * app's MD5Utils.MD5). Accounts keep this form in their "password" field.
     */
    public static String passwordHash(String plainPassword) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((plainPassword == null ? "" : plainPassword)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a shipper account (userType 2) whose password is plainPassword (stored hashed, as the
     * app sends it); linkMan and phone may be null. Further fields (px, present_px, state,
     * company_person_name, userVip, authenticationStatus, RenzhengType, ...) can be put with
     * {@link #addUser(Map)} or {@link #update}. Returns the stored record (its "id" is the user id).
     */
    public Map<String, String> addUser(String userName, String plainPassword, String linkMan, String phone) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userName", userName);
        user.put("password", passwordHash(plainPassword));
        if (linkMan != null) user.put("linkMan", linkMan);
        if (phone != null) {
            user.put("phone", phone);
            user.put("linkPhone", phone);
        }
        return addUser(user);
    }

    /**
     * Adds an account from the given fields ("password" is the hash the app sends), filling the
     * ones left out: userType "2", px "0", present_px "0", state "0" (profile not completed),
     * isCheckTel "1" (phone checked), tianShu "0". Returns the stored record.
     */
    public Map<String, String> addUser(Map<String, String> fields) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userType", "2");
        user.put("px", "0");
        user.put("present_px", "0");
        user.put("state", "0");
        user.put("isCheckTel", "1");
        user.put("tianShu", "0");
        user.putAll(fields);
        return add(USER, user);
    }

    /** The account with this user id, or null. */
    public Map<String, String> user(String userId) {
        return get(USER, userId);
    }

    /** The account whose userName, or else whose phone, is name; null when none. */
    public synchronized Map<String, String> userByName(String name) {
        if (name == null || name.isEmpty()) return null;
        Map<String, String> byName = first(USER, "userName", name);
        return byName != null ? byName : first(USER, "phone", name);
    }

    /** Makes code the valid SMS login code of this mobile number (kind "smscode"), replacing an older one. */
    public synchronized Map<String, String> addSmsCode(String mobile, String code) {
        remove("smscode", r -> mobile.equals(r.get("mobile")));
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("mobile", mobile);
        sms.put("code", code);
        return add("smscode", sms);
    }

    // ---------------------------------------------------------------- home, map, goods, mine data

    /**
     * Splits "省 市 区" (space-separated, parts may be left out from the end) into the record's
     * prefix+"Province", prefix+"City" and prefix+"Area" fields.
     */
    private static void putPlace(Map<String, String> record, String prefix, String place) {
        String[] parts = place == null ? new String[0] : place.trim().split("\\s+");
        record.put(prefix + "Province", parts.length > 0 ? parts[0] : "");
        record.put(prefix + "City", parts.length > 1 ? parts[1] : "");
        record.put(prefix + "Area", parts.length > 2 ? parts[2] : "");
    }

    /**
     * Adds a logistics line (kind "line") of type "物流公司" (dedicated line) or "整车配货" (allot
     * line), run by companyName with this mobile phone, from the area fromAreaID named from ("省 市
     * 区") to toAreaID named to. A search by area also finds the line through its optional
     * fromCityID / fromProvinceID (toCityID / toProvinceID) fields. Other fields: custID,
     * custKind, telephoneNum, contact, realNameState/isVip/superVip ("true"/"false"), vipYear,
     * viewNum (the hot list's order), heavyPrice, lightPrice, tranTime, px.
     */
    public Map<String, String> addLine(String type, String companyName, String cellphoneNum,
                                       String fromAreaID, String from, String toAreaID, String to) {
        Map<String, String> line = new LinkedHashMap<>();
        line.put("type", type);
        line.put("companyName", companyName);
        line.put("cellphoneNum", cellphoneNum);
        line.put("fromAreaID", fromAreaID);
        putPlace(line, "from", from);
        line.put("toAreaID", toAreaID);
        putPlace(line, "to", to);
        line.put("viewNum", "0");
        return add("line", line);
    }

    /**
     * Adds a car (kind "car") with plate chehao, car type (e.g. "高栏车") and length (e.g. "9.6"),
     * driver contact and phone, going from the area fromAreaID named from ("省 市 区") to toAreaID
     * named to (to may be null for "any"), now at lat/lng (the nearby map's position). Optional
     * fields: zaizhong, cust_id, huicheng ("1" return trip, "0" local), often ("1" runs the line
     * often), changzhu, add_vip, Infotype ("1" car source, the default), from_city_id /
     * from_province_id / to_city_id / to_province_id, and the map filter indexes newcar_type,
     * chechang_state, load.
     */
    public Map<String, String> addCar(String chehao, String carType, String carLength, String contact,
                                      String phone, String fromAreaID, String from, String toAreaID,
                                      String to, String lat, String lng) {
        Map<String, String> car = new LinkedHashMap<>();
        car.put("chehao", chehao);
        car.put("car_type", carType);
        car.put("car_length", carLength);
        car.put("contact", contact);
        car.put("mobile_phone", phone);
        car.put("from_area", fromAreaID);
        putPlace(car, "from", from);
        car.put("to_area", toAreaID == null ? "0" : toAreaID);
        putPlace(car, "to", to);
        car.put("lat", lat);
        car.put("lng", lng);
        car.put("huicheng", "0");
        car.put("often", "0");
        car.put("Infotype", "1");
        car.put("datatime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new java.util.Date()));
        return add("car", car);
    }

    /**
     * Adds a banner (kind "banner"): picture address and the link opened on a tap. navbarItem
     * ("index" home, "interLogistics" international; null for every page) limits where it shows;
     * an optional field "userAreaID" limits it to one area.
     */
    public Map<String, String> addBanner(String imageUrl, String pageUrl, String navbarItem) {
        Map<String, String> banner = new LinkedHashMap<>();
        banner.put("imageUrl", imageUrl);
        banner.put("pageUrl", pageUrl == null ? "" : pageUrl);
        if (navbarItem != null) banner.put("navbarItem", navbarItem);
        return add("banner", banner);
    }

    /**
     * Records that user custId collected the record cTypeId of kind cType (kind "collection"):
     * 1 car source, 2 goods source, 3 logistics line, 4 allot line, 5 company, 6 company branch.
     */
    public Map<String, String> addCollection(String custId, String cType, String cTypeId) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("custId", custId);
        c.put("cType", cType);
        c.put("cTypeId", cTypeId);
        return add("collection", c);
    }

    /** Adds a message for user huiyuanId (kind "message"), unread until its "read" field is "1". */
    public Map<String, String> addMessage(String huiyuanId, String title, String content) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("huiyuan_id", huiyuanId);
        m.put("title", title);
        m.put("content", content);
        m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new java.util.Date()));
        m.put("read", "0");
        return add("message", m);
    }

    /**
     * Adds a goods source published by user huiyuanId (kind "goods"), from the area fromAreaID
     * named from ("省 市 区") to toAreaID named to. The record's fields are the keys of the goods
     * list row (goods_name, zaizhong, tiji, carType, carLength, state, data_time, ...); put more
     * with {@link #update}. from_city_id / to_city_id (and _province_id) let a city filter find it.
     */
    public Map<String, String> addGoods(String huiyuanId, String goodsName, String fromAreaID, String from,
                                        String toAreaID, String to) {
        Map<String, String> goods = new LinkedHashMap<>();
        goods.put("huiyuan_id", huiyuanId);
        goods.put("goods_name", goodsName);
        goods.put("from_area", fromAreaID);
        goods.put("to_area", toAreaID);
        Map<String, String> place = new LinkedHashMap<>();
        putPlace(place, "f", from);
        goods.put("from_sheng", place.get("fProvince"));
        goods.put("from_shi", place.get("fCity"));
        goods.put("from_xian", place.get("fArea"));
        putPlace(place, "t", to);
        goods.put("to_sheng", place.get("tProvince"));
        goods.put("to_shi", place.get("tCity"));
        goods.put("to_xian", place.get("tArea"));
        goods.put("state", "0");
        goods.put("data_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new java.util.Date()));
        return add("goods", goods);
    }

    // ---------------------------------------------------------------- parks, movers, express companies, news

    /** Puts place "省 市 区" (parts may be left out from the end) into the record's pro / city / area. */
    private static void putNames(Map<String, String> r, String pro, String city, String area, String place) {
        String[] parts = place == null ? new String[0] : place.trim().split("\\s+");
        r.put(pro, parts.length > 0 ? parts[0] : "");
        r.put(city, parts.length > 1 ? parts[1] : "");
        r.put(area, parts.length > 2 ? parts[2] : "");
    }

    /**
     * Adds a logistics park (kind "park") named companyName in place "省 市 区" at lat / lng with
     * this phone and photos (picList, "|"-separated). Other fields: address, contact,
     * telephoneNum, companySummary, webUrl, pic, viewNum, custid. Returns the record ("id" is what
     * the app opens).
     */
    public Map<String, String> addPark(String companyName, String place, double lat, double lng,
                                       String cellphoneNum, String... pictures) {
        Map<String, String> park = new LinkedHashMap<>();
        park.put("companyName", companyName);
        putNames(park, "pro", "city", "area", place);
        park.put("lat", String.valueOf(lat));
        park.put("lng", String.valueOf(lng));
        park.put("cellphoneNum", cellphoneNum);
        park.put("picList", String.join("|", pictures));
        return add("park", park);
    }

    /**
     * Adds a moving company (kind "mover") in place "省 市 区" offering the services of
     * ServerTypePopupWindow's indexes serviceTypes ("1,3"), described by mingcheng. Other fields:
     * address, contact, cellphoneNum, telephoneNum, service_item, service_area, companySummary,
     * isRecommend ("1"), picList, webUrl, viewNum, custid.
     */
    public Map<String, String> addMover(String companyName, String place, String serviceTypes, String mingcheng) {
        Map<String, String> mover = new LinkedHashMap<>();
        mover.put("companyName", companyName);
        putNames(mover, "pro", "city", "area", place);
        mover.put("serviceTypes", serviceTypes);
        mover.put("mingcheng", mingcheng);
        return add("mover", mover);
    }

    /**
     * Adds an express company (kind "express") carrying from place "省 市 区" to place "省 市 区".
     * Other fields: address, contact, cellphoneNum, telephoneNum, companySummary, webUrl, lat, lng,
     * picList, custid.
     */
    public Map<String, String> addExpress(String companyName, String from, String to) {
        Map<String, String> express = new LinkedHashMap<>();
        express.put("companyName", companyName);
        putNames(express, "fpro", "fcity", "farea", from);
        putNames(express, "tpro", "tcity", "tarea", to);
        return add("express", express);
    }

    /** Adds a branch (kind "expressBranch") of the express company at its "from" or "to" end. */
    public Map<String, String> addExpressBranch(String expressId, String side, String connects, String address,
                                                String cellphone) {
        Map<String, String> branch = new LinkedHashMap<>();
        branch.put("expressId", expressId);
        branch.put("side", side);
        branch.put("connects", connects);
        branch.put("address", address);
        branch.put("cellphone", cellphone);
        return add("expressBranch", branch);
    }

    /** Adds a news article (kind "news") whose page is at url. Other fields: source, senddate, litpic, click. */
    public Map<String, String> addNews(String title, String url) {
        Map<String, String> news = new LinkedHashMap<>();
        news.put("title", title);
        news.put("url", url);
        return add("news", news);
    }
}
