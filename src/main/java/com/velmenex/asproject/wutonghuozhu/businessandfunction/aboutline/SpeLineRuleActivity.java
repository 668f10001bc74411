/*
 * Shows a fixed web page with the freight-rate priority rules, with a progress bar tracking the
 * page load. onCreate sets the layout, initView finds the views and attaches the back listener,
 * and initData then sets up the WebView and loads the page. Any click reaching this listener
 * closes the activity.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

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

/**
 * 专线运力优先规则
 */

public class SpeLineRuleActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ImageButton imbBack;// 标题返回图标
    private TextView tvTitle;//标题


    /**
     * Address of the rules page that initData loads.
     */
    public static final String YUNJIA_YOUXIAN_ROLE = "http://m.freight.example/mobile/app_help/yxgz.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spline_rule);
        initView();
        initData();
    }

    private void initView() {
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        mWebView = (WebView) getView(R.id.wv_spline_rule);
        mProgressBar = (ProgressBar) getView(R.id.pb_spline_rule);
    }

    private void initData() {
        tvTitle.setText("运价优先规则");

        WebSettings settings = mWebView.getSettings();
        // JavaScript is turned on for the loaded page.
        settings.setJavaScriptEnabled(true);
        // 关闭安全浏览检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setSafeBrowsingEnabled exists only from API level 26, which is why the version check
            // guards the call.
            settings.setSafeBrowsingEnabled(false);
        }
        //设置不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //WebView加载界面时，滚动条有两种状态：一种是覆盖ＣｏｎｔｅｎｔView，另一种是占位于ContentView外面。
        // 覆盖模式即滚动条显示在平常看到的 webView 之上，不占空间的。占位模式则相反。
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The bar is shown at progress 0 and hidden at 100. Values in between only move the bar,
        // so its visibility stays as the last of those two values left it.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override//加载进度变化时调用
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(YUNJIA_YOUXIAN_ROLE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so any click here closes the page.
        finish();
    }
}
