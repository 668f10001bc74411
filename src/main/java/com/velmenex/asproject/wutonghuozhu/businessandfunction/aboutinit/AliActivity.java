/*
 * Shows a web verification page in a WebView and reports the outcome to the calling screen as
 * result code 101 with a boolean "flag" extra. The page's script calls the Java object registered
 * as "testInterface". When that object reports a pass, the activity sets flag true and closes;
 * pressing back sets flag false. Links on the page's own https host stay in the WebView, and other
 * links are handed to an outside app.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.testJsInterface;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VerifyBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.NetWorkUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewClientEx;

/**
 * 描    述：阿里验证界面
 */

public class AliActivity extends Activity {

    /**
     * Besides being the first page loaded, its host decides which links isVerifyHost keeps inside
     * the WebView.
     */
    private static final String VERIFY_URL = "https://app.example/verify/analyzeNvc.html?userAgent=android";

    private WebView testWebview;

    private testJsInterface testJsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali);
        // finish() only schedules the close, so onCreate carries on through the setup below.
        if (!NetWorkUtils.checkNetWork()){
            Toast.makeText(this,"请检查您的网络环境~",Toast.LENGTH_SHORT).show();
            finish();
        }
        testWebview = findViewById(R.id.webview);
        // The transparent background, with alpha 0 on its drawable, lets the layout behind the
        // page show through.
        testWebview.setBackgroundColor(Color.TRANSPARENT);
        testWebview.getBackground().setAlpha(0);
        testJsInterface = new testJsInterface();
        // Only a passing result closes the page. A failing result leaves the page open so the
        // check can be tried again.
        testJsInterface.setOnClickListener(new testJsInterface.onClickListener() {
            @Override
            public void onclick(VerifyBean verifyBean) {
                if (verifyBean.isIsPass()) {
                    Intent intent = new Intent();
                    intent.putExtra("flag",true);
                    // Both outcomes use result code 101, so the caller must read the "flag" extra
                    // to tell a pass from a cancel.
                    setResult(101,intent);
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            testWebview.getSettings().setSafeBrowsingEnabled(false);
        }
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        testWebview.getSettings().setUserAgentString(MyApplication.getUserAgent());
        testWebview.setWebViewClient(new WebViewThis());
        // JavaScript is enabled before the interface is added and the page is loaded, so the page
        // script can call the object by the name "testInterface".
        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.addJavascriptInterface(testJsInterface, "testInterface");
        testWebview.loadUrl(VERIFY_URL);

    }

    private class  WebViewThis extends BasicWebViewClientEx {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The method always returns true, so the WebView never follows a link on its own.
            // Same-host links are loaded again explicitly, and every other link goes to an outside
            // app.
            if (isVerifyHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            return true;
        }

        /**
         * A link matches only if its scheme is https and its host equals VERIFY_URL's host,
         * ignoring case. For example, http on the same host gives false and is opened outside. A
         * null url also gives false.
         */
        private boolean isVerifyHost(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(VERIFY_URL);
            return "https".equalsIgnoreCase(target.getScheme())
                    && base.getHost() != null
                    && base.getHost().equalsIgnoreCase(target.getHost());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Load errors are only reported to Bugly with their code and description. The page
            // stays open.
            CrashReport.postCatchedException(new Exception("阿里验证出现问题--"+error.getErrorCode() + error.getDescription()));
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default handling finishes the page, which sends it.
        Intent intent = new Intent();
        intent.putExtra("flag",false);
        setResult(101,intent);
        super.onBackPressed();
        // No transition animation is used, matching the pass path.
        overridePendingTransition(0,0);
    }
}
