package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * 广告/活动网页: loads the "linkUrl" extra (banner, start-up advert, push route, recharge page).
 * The title follows the page's own title. Leaving the page reports RESULT_OK, which the start-up
 * advert reads as "carry on with the current user".
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setResult(RESULT_OK);
        initView();
        Bundle bundle = getIntent().getExtras();
        String linkUrl = bundle == null ? null : (String) bundle.getSerializable("linkUrl");
        if (!TextUtils.isEmpty(linkUrl)) {
            if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://") && !linkUrl.startsWith("file:")) {
                linkUrl = "http://" + linkUrl;
            }
            webView.loadUrl(linkUrl);
        } else {
            showShortString("链接地址为空");
        }
    }

    private void initView() {
        ImageButton imBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        progressBar = getView(R.id.progress_web);
        webView = getView(R.id.web_link);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web addresses stay in the view; other schemes (tel:, app links) are not opened.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
