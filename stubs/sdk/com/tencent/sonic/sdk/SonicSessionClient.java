/*
 * Stand-in for com.tencent.sonic.sdk.SonicSessionClient (Tencent VasSonic, not served by the
 * registry). Only the members the app uses. Without a cache, requestResource answers null so the
 * WebView fetches every resource itself, and pageFinish only records the finished url.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;
    private String finishedUrl;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    void clearSession() {
        this.session = null;
    }

    /** The WebView is ready: the bound session loads its url through {@link #loadUrl}. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /** No cached resource ever: the WebView loads the url itself. */
    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
        finishedUrl = url;
    }

    public String getFinishedUrl() {
        return finishedUrl;
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
