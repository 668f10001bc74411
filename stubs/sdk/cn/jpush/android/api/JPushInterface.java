/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android, not served by the registry).
 * Only the members the app calls are here; no push service runs on this host.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
