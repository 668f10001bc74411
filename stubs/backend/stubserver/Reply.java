/*
 * Stand-in for the app's backend: one answer of the stub server, either the JSON envelope
 * {ret, data, msg} that HttpRequest parses, or raw bytes (a downloaded file).
 */
package stubserver;

import java.util.Locale;

/**
 * What the app's HttpRequest does with the envelope: ret 0 hands {@code data} (as text: a string
 * as is, an object or array as its JSON) to onResponse, or "" when data is null; ret 2 makes it
 * fetch a new key from GetKey.ashx and report an error; ret 4 reports {@code data} as the error
 * text; any other ret reports {@code msg}.
 */
public final class Reply {
    private final int status;
    private final int ret;
    private final Object data;
    private final String msg;
    private final byte[] bytes;
    private final String contentType;

    private Reply(int status, int ret, Object data, String msg, byte[] bytes, String contentType) {
        this.status = status;
        this.ret = ret;
        this.data = data;
        this.msg = msg;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** Envelope with any ret; data may be a String, a Map/List/bean (serialized by Gson) or null. */
    public static Reply ret(int ret, Object data, String msg) {
        return new Reply(200, ret, data, msg, null, null);
    }

    /** ret 0 with data. */
    public static Reply ok(Object data) {
        return ret(0, data, "");
    }

    /** An error envelope: the app shows msg (for ret 4 it shows data, so both carry the text). */
    public static Reply error(int ret, String msg) {
        return ret(ret, ret == 4 ? msg : null, msg);
    }

    /** Raw bytes, e.g. a file the app downloads. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, 0, null, null, bytes, contentType);
    }

    /** The same reply with another HTTP status. */
    public static Reply status(int status, Reply reply) {
        return new Reply(status, reply.ret, reply.data, reply.msg, reply.bytes, reply.contentType);
    }

    public int status() {
        return status;
    }

    public int ret() {
        return ret;
    }

    public Object data() {
        return data;
    }

    public String msg() {
        return msg;
    }

    public boolean isRaw() {
        return bytes != null;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String contentType() {
        return contentType;
    }

    static String contentTypeFor(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }
}
