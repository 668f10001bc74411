package com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

/**
 * 作用于webView的https请求: the common WebViewClient of the app's web screens. A page whose
 * certificate does not check out is not loaded (the error is logged); screens override the URL
 * handling they need.
 */
public class BasicWebViewClientEx extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.LogEInfo("https", "ssl error " + (error == null ? "" : error.getPrimaryError() + " " + error.getUrl()));
        handler.cancel();
    }
}
