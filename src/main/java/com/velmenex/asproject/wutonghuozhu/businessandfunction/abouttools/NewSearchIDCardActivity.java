/*
 * Shows an ID-card query web page in an X5 WebView and connects it to native login, payment and
 * phone calls. onCreate runs initView and then setWebView, which configures the view, registers
 * the injectedObject bridge, installs a client that routes each navigation, and loads the page
 * with the current user's name and password as the n and p query parameters. Bridge callbacks from
 * the page set userInfo, gologin, goWeChat and the order ids. onResume consumes those flags and
 * reloads the page with fresh credentials. phoneCall keeps a tel: link so
 * onRequestPermissionsResult can dial it once the permission is granted.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.IdentifyDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.Map;

public class NewSearchIDCardActivity extends AppCompatActivity {
    private final static int FILECHOOSER_RESULTCODE = 102;

    private WebView webView;
    private String userName;
    /**
     * Text the page hands over through startFunction, passed back into the page's setval. Until it
     * is set it is null, which escapeJsString turns into the text "null", giving setval('null').
     */
    private String userInfo;
    private String password;
    private IdentifyDialog identifyDialog;
    /**
     * Base address ending in '?', so setWebView can append the n, p and k parameters directly.
     */
    private String url = "https://m.freight-portal.example/AppPages/sfz/idcardselect.aspx?";
    private static ProgressBar progressBar;
    /**
     * Null until the first navigation is intercepted, so the first load in setWebView sends no
     * extra headers. After that it holds the Referer header that the reloads in onResume reuse.
     */
    private Map extraHeaders;

    private ImageButton imgBack;
    private String linkUrl;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the call-permission answer.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Set by startFunction just before the login screen opens; onResume reloads the page on the
     * next resume and clears the flag.
     */
    private boolean gologin = false;

    private boolean goAliPay = false;
    /**
     * Order id from getAlipayOid, appended as oid when the page is reloaded after an Alipay
     * result.
     */
    private String aliOid;
    /**
     * Set by getWeChatOid so that the next onResume reloads the page with oldID and then clears
     * the flag.
     */
    private boolean goWeChat = false;
    /**
     * WeChat order id. Navigation also overwrites it with the tail of any URL containing "oid",
     * starting at that text: "x?a=1&oid=9" gives "oid=9".
     */
    private String oldID = "";
    /**
     * Last tel: URL, kept so the call can be placed after the permission dialog returns.
     */
    private String phoneCall = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_idcard);
        // initView must run first, because setWebView uses the webView and progressBar fields it
        // assigns.
        initView();
        setWebView();


    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar_web_view);
        webView = findViewById(R.id.web_tx);
        imgBack = findViewById(R.id.image_web_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewSearchIDCardActivity.this.finish();
            }
        });

    }

    private void setWebView() {

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the setval calls and the injectedObject bridge. Together with
        // no caching and clearCache, each load fetches a fresh page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webView.requestFocus();
        webView.clearCache(true);


        // Remote debugging of page contents is turned on only when the app is built as debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setAllowContentAccess(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        // Removes the searchBoxJavaBridge_ object that older system WebViews register on their
        // own, so pages cannot reach it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:setval()");
                super.onPageFinished(view, url);
            }
        };
        // Page scripts call the MyJavascriptInterface methods through the name injectedObject.
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");

        webView.setWebViewClient(new WebViewClient() {
            // Referer header sent with every navigation that shouldOverrideUrlLoading reloads
            // itself.
            private String referer = "https://m.freight-portal.example";

            //执行js
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load. The value is escaped so that quotes or line breaks
                // in userInfo cannot end the single-quoted JavaScript string early.
                view.loadUrl("javascript:setval('" + escapeJsString(userInfo) + "')");
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so such a page is never shown.
                handler.cancel(); // 证书有误时不加载页面
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("dev_weixin", url);
                if(TextUtils.isEmpty(url) ==false && url.startsWith("tel:")){
                    phoneCall = url;
                    // Dials at once if the permission is held; otherwise it asks for it, and
                    // onRequestPermissionsResult resumes the call.
                    if (PhoneUtils.checkPermissionCall(NewSearchIDCardActivity.this)) {
                        doCall(url);
                    } else {
                        ActivityCompat.requestPermissions(NewSearchIDCardActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                    }
                    return true;
                }

                //微信oid
                if (url.contains("oid")){
                    oldID = url.substring(url.indexOf("oid"),url.length());
                    Log.e("dev_weixin",oldID);
                }

                if (!TextUtils.isEmpty(url) && url.contains("mobilepay.htm")) {
                    // Hands the H5 payment URL to the Alipay PayTask interceptor. When the SDK
                    // reports a result, the callback below reloads the query page.
                    new PayTask(NewSearchIDCardActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回
                            LogUtils.LogEInfo("dev_alipay", "result = " +
                                    result.getResultCode() + " result url = " + result.getReturnUrl());
                            // The URL is built from the userName and password held before the
                            // refresh below, so the refreshed values apply only to later loads.
                            final String url = "https://m.freight-portal.example/AppPages/sfz/idcardselect.aspx?n=" + userName + "&p=" + password + "&k=1&oid=" + aliOid;
                            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                                userName = "";
                                password = "";
                            } else {
                                userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                                password = WTUserManager.INSTANCE.getCurrentUser().getUserPwd();
                            }
                            goAliPay = true;

                            // The load is posted to the UI thread because the SDK callback is not
                            // treated as running there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(url);
                                    Log.e("runOnUiThread", "url=" + url);
                                }
                            });
                        }
                    });
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    LogUtils.LogEInfo("dev_alipay", "weixin://wap/pay?");
                    try {
                        // Opens the weixin pay link with any app that handles the scheme. If none
                        // is installed, startActivity throws, and the exception is only logged.
                        Intent weixinIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(weixinIntent);
                    } catch (Exception ws) {
                        Log.e("无支付app", ws.toString());
                    }
                    return true;
                }

                LogUtils.LogEInfo("dev_alipay", "url = " + url);
                // A new map is built for each intercepted link and then kept in the field for the
                // reloads in onResume.
                extraHeaders = new HashMap();
                extraHeaders.put("Referer", referer);
                webView.loadUrl(url, extraHeaders);
                return true;
            }

        });

        webView.setWebChromeClient(new MyWebClient());

        // With no user, or a null user, both credentials are empty strings, giving
        // "...?n=&p=&k=1".
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            userName = "";
            password = "";
        } else {
            userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
            password = WTUserManager.INSTANCE.getCurrentUser().getUserPwd();
        }
        Log.e("password","userName="+userName);
        // Appends to the field itself, for example n=a and p=b give
        // "...idcardselect.aspx?n=a&p=b&k=1".
        url = url + "n=" + userName + "&p=" + password + "&k=1";
        webView.loadUrl(url, extraHeaders);
    }


    /**
     * 登陆成功后从新加载页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // gologin is checked first, so one resume handles either the login return or the
            // WeChat return, never both.
            if (gologin) {
                if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    userName = "";
                    password = "";
                } else {
                    userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                    password = WTUserManager.INSTANCE.getCurrentUser().getUserPwd();
                }
                gologin = false;
                String url1 = "https://m.freight-portal.example/AppPages/sfz/idcardselect.aspx?n=" + userName + "&p=" + password + "&k=1";
                webView.loadUrl(url1, extraHeaders);
                // onPageFinished passes userInfo again once url1 has finished loading.
                webView.loadUrl("javascript:setval('" + escapeJsString(userInfo) + "')");

            } else if (goWeChat) {
                if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    userName = "";
                    password = "";
                } else {
                    userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                    password = WTUserManager.INSTANCE.getCurrentUser().getUserPwd();
                }

                goWeChat = false;
                final String url2 = "https://m.freight-portal.example/AppPages/sfz/idcardselect.aspx?n=" + userName + "&p=" + password + "&k=1&oid=" + oldID;
                webView.loadUrl(url2, extraHeaders);
            }
        }

    }

    /**
     * Bridge exposed to page scripts. Its methods only change activity fields or start loads and
     * screens.
     */
    public class MyJavascriptInterface {

        private Activity context;

        public MyJavascriptInterface(Activity context) {
            this.context = context;
        }

        //点击登录
        @JavascriptInterface
        public void startFunction(String userInfo) {


                Log.e("startunction", ""+userInfo);
                NewSearchIDCardActivity.this.userInfo = userInfo;

                Intent intent = new Intent(context, LoginNewActivity.class);
                gologin = true;
                intent.putExtra("canBack",true);
                NewSearchIDCardActivity.this.startActivity(intent);



        }

        @JavascriptInterface
        public void startRefresh() {
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                userName = "";
                password = "";
            } else {
                userName = "";
                password = "";
            }
            String url1 = "https://m.freight-portal.example/AppPages/sfz/idcardselect.aspx?n=" + userName + "&p=" + password + "&k=1";
            webView.loadUrl(url1, extraHeaders);
        }

        @JavascriptInterface
        public void getAlipayOid(String oid) {
            goAliPay = true;
            aliOid = oid;
            Log.e("getalipayoid", "oid=" + oid);
        }

        @JavascriptInterface
        public void getWeChatOid(String oid) {
            goWeChat = true;
            oldID = oid;
            Log.e("getalipayoid", "oid=" + oid);
        }

    }

    /**
     * Chrome client that drives the progress bar, grants permission requests and swallows console
     * messages.
     */
    private class MyWebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            s.length();
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Log.e("dev_permission", permissionRequest.toString());
            permissionRequest.grant(permissionRequest.getResources());
            NewSearchIDCardActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    identifyDialog.show();
                }
            });

        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(),
                    consoleMessage.sourceId());
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.INVISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }


        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

    }


    /**
     * Toasts need the UI thread, so the message is posted there.
     */
    private void showShortToastOnUI(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortString(message);

            }
        });
    }


    private void showShortString(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the load to the UI thread. For flag 1 it also shows a payment-success toast and
     * refreshes the current user right away, without waiting for the load.
     */
    private void loadUrlOnUI(final String url, int flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

        if (flag == 1) {
            showShortToastOnUI("订单支付成功");
            WTUserManager.INSTANCE.updateCurrentUser();
        }
    }


    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, then detaches the view from its parent before
        // destroying it. Setting the field to null makes the null check in onResume skip later
        // reloads.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }


    @JavascriptInterface
    public void toActivity(String tag){
        if (TextUtils.equals(tag,"a")) {
            startActivity(new Intent(this,LoginNewActivity.class));
        } else {
            startActivity(new Intent(this,LoginNewActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 判断是否是拨打电话的请求
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            if(!TextUtilWT.isEmpty(phoneCall)){
                doCall(phoneCall);
            }
        }
    }

    private void doCall(String call){
        // Strips the scheme, so "tel:12345" dials "12345".
        PhoneUtils.callPhone(this,call.replace("tel:",""));
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * An empty result array counts as granted, because the loop then finds no denial.
     */
    public boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
