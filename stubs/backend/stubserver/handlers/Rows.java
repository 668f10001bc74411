/*
 * Stand-in for the app's backend: small helpers the list handlers share (paging, area and
 * distance matching, area names from the app's area table, number fields).
 */
package stubserver.handlers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rows {

    /** Rows per page of every list the app pages (it takes fewer than 10 as the last page). */
    static final int PAGE_SIZE = 10;

    private static Map<String, String[]> areas;

    private Rows() {
    }

    /** Page number (1-based) of list; a page below 1 counts as 1; past the end gives an empty list. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int p = Math.max(page, 1);
        int from = (p - 1) * size;
        if (from >= list.size()) return Collections.emptyList();
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /** Newest first: the store keeps records in the order added. */
    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /**
     * Whether a record lies in the wanted area: an empty or "0" wanted area is any area; else the
     * record's area field or one of its enclosing-area fields (city, province) must hold it.
     */
    static boolean inArea(Map<String, String> record, String wanted, String... fields) {
        if (wanted == null || wanted.trim().isEmpty() || "0".equals(wanted.trim())) return true;
        for (String f : fields) {
            if (wanted.trim().equals(record.get(f))) return true;
        }
        return false;
    }

    /** id -> {sheng, shi, xian, town} from the app's area table, found above the working directory; read once. */
    static synchronized Map<String, String[]> areas() {
        if (areas != null) return areas;
        Map<String, String[]> out = new HashMap<>();
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        while (dir != null && !Files.exists(dir.resolve("src/main/areadata/areas.csv"))) {
            dir = dir.getParent();
        }
        if (dir != null) {
            try {
                for (String line : Files.readAllLines(dir.resolve("src/main/areadata/areas.csv"), StandardCharsets.UTF_8)) {
                    if (line.startsWith("#") || line.startsWith("Id,")) continue;
                    String[] f = line.split(",", -1);
                    if (f.length > 4) out.put(f[0], new String[]{f[1], f[2], f[3], f[4]});
                }
            } catch (IOException e) {
                // no table: records keep their area ids only
            }
        }
        areas = out;
        return areas;
    }

    /**
     * The names of area id as prefix+"sheng", "shi" and "xian" (the goods rows' from_ / to_
     * fields); none when the id is not in the area table.
     */
    static Map<String, String> areaNames(String prefix, String id) {
        Map<String, String> names = new LinkedHashMap<>();
        String[] a = id == null ? null : areas().get(id.trim());
        if (a != null) {
            names.put(prefix + "sheng", a[0]);
            names.put(prefix + "shi", a[1]);
            names.put(prefix + "xian", a[2]);
        }
        return names;
    }

    /** Great-circle distance in km, or -1 when a coordinate is missing or no number. */
    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1.trim()));
            double a2 = Math.toRadians(Double.parseDouble(lat2.trim()));
            double dLat = a2 - a1;
            double dLng = Math.toRadians(Double.parseDouble(lng2.trim()) - Double.parseDouble(lng1.trim()));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static int intOf(String s, int fallback) {
        if (s == null) return fallback;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(Map<String, String> record, String field) {
        String v = record.get(field);
        return v == null ? "" : v;
    }

    static boolean isTrue(String s) {
        return s != null && ("true".equalsIgnoreCase(s.trim()) || "1".equals(s.trim()));
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
