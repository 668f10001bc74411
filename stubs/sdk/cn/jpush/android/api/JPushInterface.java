/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android, not served by the registry).
 * Only the members the app calls are here; no push service runs on this host.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Alias set per sequence number; the stand-in keeps it instead of telling a push server. */
    private static final Map<Integer, String> aliases = new HashMap<>();

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        aliases.put(sequence, alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        aliases.remove(sequence);
    }
}
