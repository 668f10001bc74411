/*
 * Stand-in for the app's backend: one request the app sent to the stub server, with its
 * parameters taken from the query string and from an urlencoded form body.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubRequest {
    private final long time;
    private final String method;
    private final String path;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final byte[] body;

    public StubRequest(String method, String path, Map<String, List<String>> allParams,
                       Map<String, String> headers, byte[] body) {
        this.time = System.currentTimeMillis();
        this.method = method;
        this.path = path == null || path.isEmpty() ? "/" : path;
        Map<String, String> single = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : allParams.entrySet()) {
            // The last value wins, so a form field overrides a query parameter of the same name.
            single.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
        }
        this.params = Collections.unmodifiableMap(single);
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.body = body == null ? new byte[0] : body;
    }

    static StubRequest from(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        Map<String, List<String>> params = new LinkedHashMap<>();
        parseUrlEncoded(uri.getRawQuery(), params);
        String type = headers.getOrDefault("content-type", "");
        if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
        return new StubRequest(exchange.getRequestMethod().toUpperCase(Locale.ROOT), uri.getPath(),
                params, headers, body);
    }

    /** Adds the pairs of "a=1&b=2" (URL-decoded as UTF-8) to params. Stray leading '?' are ignored. */
    public static void parseUrlEncoded(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            while (pair.startsWith("?")) pair = pair.substring(1);
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** When the server received it (ms since the epoch). */
    public long time() {
        return time;
    }

    public String method() {
        return method;
    }

    /** Decoded path, e.g. "/update.ashx" or "/apk/shipper.apk". */
    public String path() {
        return path;
    }

    /** Last path segment, e.g. "update.ashx". */
    public String endpoint() {
        String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** Query and form parameters, one value each (the last one sent). */
    public Map<String, String> params() {
        return params;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    /** The parameter as an int, or fallback when absent or not a number. */
    public int intParam(String name, int fallback) {
        String v = params.get(name);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Header by name, without case (names are kept in lower case). */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public byte[] body() {
        return body.clone();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
