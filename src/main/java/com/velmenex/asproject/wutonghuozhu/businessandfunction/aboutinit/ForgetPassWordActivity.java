/*
 * Shows the password-recovery web page in a WebView, with a title, a back button and a progress
 * bar. onCreate binds the views, turns on JavaScript, turns off caching and starts loading the
 * page. It then attaches a chrome client that drives the progress bar and a WebViewThis client
 * that decides where each clicked link goes.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewClientEx;

public class ForgetPassWordActivity extends BaseActivity {

    /**
     * Only the first page is loaded directly; every later navigation goes through WebViewThis.
     */
    private final String FIND_PWD_URL = "https://android.freight-portal.example/FindPassword/findPassword.aspx";
    private WebView webView = null;
    private TextView tvTitle;
    private ImageButton btnReturn = null;
    private ProgressBar progressBar = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("忘记密码");
        btnReturn = (ImageButton) getView(R.id.im_back);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressBar = (ProgressBar) getView(R.id.progressBar);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//加这句话，打开webView的JavaScript支持
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }
        // LOAD_NO_CACHE makes each load come from the network rather than from stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(FIND_PWD_URL);
        webView.setWebChromeClient(new WebChromeClient() {
            //监听进度
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress below 100 shows the bar and 100 hides it, so a later page that starts
                // above 0 shows it too.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewThis());
    }

    private class WebViewThis extends BasicWebViewClientEx {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
