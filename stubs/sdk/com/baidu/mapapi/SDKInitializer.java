/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, not served by the registry).
 * Only the members the app calls are here; it keeps the application context and the privacy
 * consent, and renders nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile Context appContext;
    private static volatile boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
