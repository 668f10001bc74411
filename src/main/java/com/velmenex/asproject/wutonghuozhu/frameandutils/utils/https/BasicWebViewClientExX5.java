package com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

/**
 * BasicWebViewClientEx for the X5 (Tencent TBS) WebView: a page whose certificate does not check
 * out is not loaded.
 */
public class BasicWebViewClientExX5 extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.LogEInfo("https", "x5 ssl error " + (error == null ? "" : String.valueOf(error.getPrimaryError())));
        handler.cancel();
    }
}
