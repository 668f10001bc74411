/*
 * Shows a news page in a WebView under a fixed title, with a progress bar. onCreate binds the
 * views, reads the "url" extra and sets up the WebView. The load is posted to the view and only
 * runs when the URL passes isAllowedUrl. A Chrome client drives the bar while flag is true, and
 * onDestroy clears flag before tearing the WebView down.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

public class InformationDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.info_web)
    WebView infoWeb;
    @BindView(R.id.progressBar_web_view)
    ProgressBar progressBarWebView;
    private String url;
    private Unbinder unbinder;
    /**
     * Set false in onDestroy so progress callbacks arriving after teardown no longer touch the
     * bar.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("物通资讯");
        url = getIntent().getStringExtra("url");
        setWebView();//设置Webview
    }


    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }

    //设置Webview内容
    private void setWebView() {
        WebSettings webSettings = infoWeb.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            infoWeb.getSettings().setSafeBrowsingEnabled(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        infoWeb.getSettings().setSupportZoom(true);          //支持缩放
        infoWeb.getSettings().setBuiltInZoomControls(true);  //启用内置缩放
        infoWeb.removeJavascriptInterface("searchBoxJavaBridge_");
        infoWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (flag) {
                    // At 100 the bar is removed with GONE; below 100 it is switched on only if it
                    // is INVISIBLE, then given the current value.
                    if (newProgress == 100) {
                        progressBarWebView.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (progressBarWebView.getVisibility() == View.INVISIBLE) {
                            progressBarWebView.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        }
                        progressBarWebView.setProgress(newProgress);//设置进度值
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }
        });
        // Posting defers loading to the view's message queue, so it runs after onCreate returns; a
        // rejected or null URL shows a short message and leaves the page blank.
        infoWeb.post(() -> {
            if (isAllowedUrl(url)) {
                infoWeb.loadUrl(url);
            } else {
                showShortString("加载失败");
            }
        });
    }

    /**
     * Accepts only http or https URLs, with the scheme compared case-insensitively, that also have
     * a host; null, relative or scheme-less strings return false.
     */
    private boolean isAllowedUrl(String value) {
        if (value == null) {
            return false;
        }
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        // The brand word must be the domain's own name (news.velmenex.com), not a part of a
        // foreign one.
        String[] labels = host.toLowerCase().split("\\.");
        // The fixed label must be second from the right: for x.label.com.cn that slot holds com,
        // so the host fails, and a single-label host fails the length test.
        return labels.length >= 2 && labels[labels.length - 2].equals("velmenex");
    }

    @Override
    protected void onDestroy() {
        // Cleared before the WebView is stopped and destroyed and before the views are unbound.
        flag = false;
        if (infoWeb != null) {
            infoWeb.stopLoading();
            infoWeb.destroy();
        }
        //取消绑定
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();

    }
}
