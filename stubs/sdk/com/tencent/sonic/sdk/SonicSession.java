/*
 * Stand-in for com.tencent.sonic.sdk.SonicSession (Tencent VasSonic, not served by the registry).
 * Only the members the app calls. The session keeps its url and bound client; once the client says
 * it is ready the url is loaded through the client's WebView directly, with no cache in between.
 */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || client == null || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** Called by the client when its WebView is ready: load the page directly. */
    boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(url, null);
        return true;
    }

    public void destroy() {
        destroyed = true;
        if (sessionClient != null) {
            sessionClient.clearSession();
            sessionClient = null;
        }
    }
}
