/*
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge, not served by the
 * registry): a WebViewClient that puts the bridge script into every page that finishes loading,
 * so the page can call the handlers registered on the BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
        super();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BridgeUtil.webViewLoadLocalJs(view, BridgeUtil.JS_FILE);
    }
}
