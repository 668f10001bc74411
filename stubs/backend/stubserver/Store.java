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

    /** Every request the server received, oldest first. */
    public synchronized List<StubRequest> requests() {
        return new ArrayList<>(requests);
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

    /** Forgets everything: records, settings, files, the key and the log. */
    public synchronized void clear() {
        records.clear();
        settings.clear();
        files.clear();
        requests.clear();
    }

    // ---------------------------------------------------------------- app key (GetKey.ashx)

    /** The app key the server hands out; made at first use and kept until changed. */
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

    public synchronized void setKey(String key) {
        set("key", key);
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
}
