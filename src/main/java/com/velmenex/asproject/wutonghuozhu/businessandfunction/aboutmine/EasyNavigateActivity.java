/*
 * Shows a web page in a title-less activity, with the title and URL taken from the launching
 * intent. An int "type" extra picks a fixed title, and a JSON "notification" extra parsed with
 * Gson can supply a link and title that force type 3. init binds the views, enables JavaScript and
 * disables caching on the WebView, and loads a page only for type 3 (the notification link) or
 * type 5 (the "webUrl" extra). onNewIntent re-runs init. The back button, and the back key once
 * the page history is exhausted, open NewMessageActivity with origin "push" and finish.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;

public class EasyNavigateActivity extends Activity implements View.OnClickListener {
    private ImageButton back;
    private TextView tv_title;
    private ProgressBar progressBar;
    /**
     * Set only from a notification that carries a non-empty link.
     */
    private String URL;
    private MyNotification myNotification;

    private WebView webView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_easynavigate);
        intent = getIntent();
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // init runs again with the new intent. myNotification and URL are reset first, so a
        // notification from an earlier intent no longer applies when the new one carries none.
        this.intent = intent;
        myNotification = null;
        URL = null;
        init();
    }

    private void init() {
        // Defaults to 0 when absent. Types 1, 2 and 4 set a title but load no page.
        int type = intent.getIntExtra("type", 0);

        if (null != intent.getExtras()) {
            String notification = intent.getExtras().getString("notification", "");
            // An empty string counts as no notification. Malformed JSON makes Gson throw, since
            // fromJson is not guarded.
            if (!"".equals(notification)) {
                Gson gson = new Gson();
                myNotification = gson.fromJson(notification, MyNotification.class);
            }
        }
        if (null != myNotification) {
            // A non-empty link overrides whatever type the intent passed, forcing type 3.
            if (null != myNotification.getURL() && !myNotification.getURL().equals("")) {//表示此消息是外链消息
                URL = myNotification.getURL();
                type = 3;
            }
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        if (type == 1) {
            tv_title.setText("网址导航");
        } else if (type == 2) {
            tv_title.setText("帮助中心");
        } else if (type == 3) {
            // The notification's title is used only when it is non-empty; otherwise the view keeps
            // the text it already had.
            if (myNotification != null && myNotification.getTitle() != null && !"".equals(myNotification.getTitle())) {
                tv_title.setText(myNotification.getTitle());
            }
        } else if (type == 4) {
            tv_title.setText("示例网战略合作");
        } else if (type == 5) {
            tv_title.setText("示例广告服务");
        }
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while progress is below 100 and is hidden at 100.
                progressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        switch (type) {
            case 3:
                if (URL != null && !"".equals(URL)) {
                    webView.loadUrl(URL);
                }
                break;
            case 5:
                // Loads whatever the "webUrl" extra holds, which is null when the extra is
                // missing.
                webView.loadUrl(intent.getStringExtra("webUrl"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent in = new Intent(EasyNavigateActivity.this, NewMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("origin", "push");
                in.putExtras(bundle);
                startActivity(in);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The web history is consumed first, so the back key only leaves the activity from the
            // first page.
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                Intent in = new Intent(EasyNavigateActivity.this, NewMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("origin", "push");
                in.putExtras(bundle);
                startActivity(in);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume and onPause are paired so the statistics service can time the page
        // visit.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
