/*
 * Stand-in for ShareSDK's ShareSDK class (cn.sharesdk, not served by the registry).
 * Only the members the app calls are here; nothing is shared from this host.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static volatile Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }
}
