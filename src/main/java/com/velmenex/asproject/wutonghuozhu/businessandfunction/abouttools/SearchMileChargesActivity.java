/*
 * Hosts a JavaScript-enabled WebView that shows the mileage-charge page and lets that page close
 * the activity. onCreate turns on DOM storage, exposes this activity to scripts, routes every
 * navigation through WebViewThis and loads the page. onDestroy destroys the WebView after the
 * activity's own teardown.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewClientEx;

public class SearchMileChargesActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_milecharges);
        initView();
        initData();
    }

    private void initView() {
        webView = (WebView) getView(R.id.search_count_webview);
    }

    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Scripts reach this activity as the agent object; only the @JavascriptInterface method
        // backObjcView is callable from them.
        webView.addJavascriptInterface(SearchMileChargesActivity.this,"agent");
        webView.setWebViewClient(new WebViewThis());
        String url = "https://android.freight.example/tools/mileageCharge.html";
        webView.loadUrl(url);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            // Remote debugging of web contents is switched on only when the app is built
            // debuggable, and only on KitKat or later.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    private class WebViewThis extends BasicWebViewClientEx {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // links with the bmtj: scheme are swallowed, everything else loads in this view
            if (!TextUtils.isEmpty(url) && url.startsWith("bmtj:")) {
                return true;
            }
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @JavascriptInterface
    public void backObjcView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is gone.
        webView.destroy();
    }
}
