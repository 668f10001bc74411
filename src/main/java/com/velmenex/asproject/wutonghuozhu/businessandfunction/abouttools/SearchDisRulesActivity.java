/*
 * Hosts a web tool in a WebView, for a logged-in user only. onCreate leaves when no user name is
 * set. Otherwise it stores the user id and initData enables JavaScript and DOM storage. initData
 * also exposes this activity to the page as "agent" and loads START_URL. The page can ask for the
 * user id and can close the screen. WebViewThis keeps same-host https pages inside the view, hands
 * other links to the system, and ignores "bmtj:" links. A CAMERA_SCAN result is compressed and
 * passed to the page's takeSuccess.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewClientEx;

public class SearchDisRulesActivity extends BaseActivity {

    private WebView webView;

    /**
     * Stays 0 until onCreate reads the logged-in user. jsMsgWithUserId sends this value to the
     * page.
     */
    private int userId = 0;

    /**
     * Request code matched in onActivityResult to route a scan result to the page.
     */
    private final int CAMERA_SCAN = 0x0001;

    private static final String START_URL = "https://app.freight-tools.example/tools/addCarContent.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_disrules);

        // The view is assigned before the login check. So onDestroy can call destroy on it even
        // after the early finish.
        webView = (WebView) getView(R.id.search_disrules_webview);

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // A null or empty user name counts as logged out. The activity finishes before initData,
        // so no page is loaded.
        if(user.userName == null || user.userName.equals("")) {
            showShortString("您还未登陆!");
            finish();
            return;
        }
        userId = user.userId;

        initData();
    }

    private void initData() {

        //设置支持Js脚本
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);


        // The page reaches this activity as window.agent. Only methods marked @JavascriptInterface
        // are callable from JavaScript.
        webView.addJavascriptInterface(this, "agent");

        webView.setWebChromeClient(new WebChromeClient());

        // Every link clicked in the page goes through WebViewThis, which decides where it opens.
        webView.setWebViewClient(new WebViewThis());

        webView.loadUrl(START_URL);

        //JS命令行调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of the page is turned on only in debuggable builds on KitKat or
            // later.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * 作用于webView的https请求
     * */
    private class WebViewThis extends BasicWebViewClientEx {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never loads a link by itself. Same-host links are
            // loaded again explicitly, and "bmtj:" links are dropped.
            if (!TextUtils.isEmpty(url) && url.startsWith("bmtj:")) {
                // 自定义协议的地址不加载
            } else if (isStartHost(url)) {
                view.loadUrl(url);
            } else if (!TextUtils.isEmpty(url)) {
                // 其他站点的地址交给系统浏览器打开
                try {
                    // With no app to handle the link, the exception is logged and the page stays
                    // as it was.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Only the scheme and host are compared. An http link to the same host fails the scheme check
     * and opens outside. Port and path are ignored.
     */
    private boolean isStartHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = Uri.parse(START_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 网页调用的证件扫描入口，当前为空实现
     */
    @JavascriptInterface
    public void driverLicenceScan() {
    }

    /**
     * 向网页传输用户ID
     */
    @JavascriptInterface
    public void jsMsgWithUserId() {
        LogUtils.LogEInfo("mingyu","向网页传输用户ID");
        // JavaScript interface calls arrive on a background thread, and WebView methods must run
        // on the UI thread, so the reply is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric id is passed as a quoted string argument to the page's
                // refreshMsgWithUserId function.
                webView.loadUrl("javascript:refreshMsgWithUserId('"+userId+"')");
            }
        });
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Only RESULT_OK reaches the request-code switch.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case CAMERA_SCAN:

                    if (webView != null) {
                        // The "path" extra is compressed through FileUtils. The returned string is
                        // inserted into the takeSuccess JavaScript call.
                        String path = data.getStringExtra("path");
                        //压缩图片
                        String s = FileUtils.compressImage(path);
                        Log.i("zz", "compressImage:" + s);

                        webView.loadUrl("javascript:takeSuccess('" + s + "')");
                    }
                    break;
            }
        }

    }
}
