/*
 * Stand-in for com.tencent.sonic.sdk.SonicEngine (Tencent VasSonic, not served by the registry).
 * Only the members the app calls. No cache and no preloading: createSession hands back a session
 * whose client loads the page straight into its WebView.
 */
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine sInstance;

    private SonicEngine() {
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            sInstance = new SonicEngine();
        }
        return sInstance;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (url == null || url.length() == 0) {
            return null;
        }
        return new SonicSession(url, config);
    }
}
