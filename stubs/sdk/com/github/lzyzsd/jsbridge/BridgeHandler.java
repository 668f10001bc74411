/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): a native
 * handler a page calls by name through BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * data is the text the page sent; function answers the page's callback (if it gave one).
     * Called on the main thread.
     */
    void handler(String data, CallBackFunction function);
}
