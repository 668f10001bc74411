package com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

/**
 * BasicWebViewClientEx for a JsBridge BridgeWebView: keeps the bridge working (the bridge client
 * underneath) and does not load a page whose certificate does not check out.
 */
public class BasicWebViewBridgeClientEx extends BridgeWebViewClient {

    public BasicWebViewBridgeClientEx(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.LogEInfo("https", "ssl error " + (error == null ? "" : error.getPrimaryError() + " " + error.getUrl()));
        handler.cancel();
    }
}
