/*
 * Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk, not served by the
 * registry). Only the members the app calls are here; no push service runs on this host: it keeps
 * the registration and the aliases that were set.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {

    private static String appId;
    private static String appKey;
    private static final Set<String> aliases = new LinkedHashSet<>();

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }
}
