/*
 * Hosts a bridged WebView recharge page and completes the purchases it starts through native
 * payment. The page calls the registered bridge handlers: buyWlb starts a WeChatPay order through
 * doPay, goToWxt opens WebActivity, and returnIndex closes the screen. WebViewThis intercepts tel:
 * links for dialing and mobilepay.htm links for Alipay H5 interception, then reloads urlHome or
 * the returned URL. WeChat results are checked in onResume, which shares the flag, weChatPay and
 * static result fields with the handlers: flag skips one resume after goToWxt, and a message
 * stored through setResult is shown instead of querying payResult.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewBridgeClientEx;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeNewActivity extends BaseActivity {

    private View mViewStatusBarPlace;
    private BridgeWebView webView;
    /**
     * Set true by goToWxt just before WebActivity starts, so the next onResume returns once
     * without checking payment; onResume clears it again.
     */
    private boolean flag = false;
    /**
     * Holds the number taken from the last tel: URL, so onRequestPermissionsResult can still dial
     * it after the permission dialog returns.
     */
    private String phoneNum = "";
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Static, so setResult can store a message without an instance; onResume shows it once, resets
     * it to empty and skips the payResult query that time.
     */
    private static String result = "";
    private String urlHome;
    /**
     * Null until the page first calls buyWlb, and while null onResume does no payment check; each
     * doPay replaces it with a new instance.
     */
    private WeChatPay weChatPay;
    private LinearLayout llError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag lets content draw under the status bar, which is why
        // view_title_bar is resized to the bar's height below as a spacer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);

        mViewStatusBarPlace = findViewById(R.id.view_title_bar);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
        webView = findViewById(R.id.webView_reCharge);
        llError = findViewById(R.id.html_error);
        initView();
    }

    /**
     * Looks up the system status_bar_height dimension by name; if the identifier lookup returns 0
     * the height stays 0 and the spacer collapses.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        // Tapping the error panel retries: it swaps the panel back for the WebView and reloads
        // urlHome, and the progress dialog is dismissed later by onPageFinished or
        // onReceivedError.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                llError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(urlHome);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setUserAgentString(MyApplication.getUserAgent());
        // LOAD_NO_CACHE keeps every load, including the reloads after payment, from being served
        // from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // buyWlb expects JSON with ProductId and money; missing keys default to "0" and both go to
        // doPay as strings. Malformed JSON is only printed, no payment starts, and the callback
        // function is not answered.
        webView.registerHandler("buyWlb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.LogEInfo("zhefu_money", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String productId = object.optString("ProductId", "0");
                    String money = object.optString("money", "0");
                    doPay(productId, money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // goToWxt passes the url key (empty when missing) to WebActivity as the linkUrl extra, and
        // sets flag so returning from that page does not trigger a payment check.
        webView.registerHandler("goToWxt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String linkUrl = jsonObject.optString("url", "");
                    Intent intent = new Intent(RechargeNewActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("linkUrl", linkUrl);
                    intent.putExtras(bundle);
                    flag = true;
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // returnIndex ignores its data and closes the activity.
        webView.registerHandler("returnIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        webView.setWebViewClient(new WebViewThis(webView));
        // urlHome carries the current user's userId as custid; the same URL is reloaded after
        // payment and on the error retry.
        urlHome = "https://m.chinawutong.com/AppPages/chongzhi/pay.aspx?custid=" +
                WTUserManager.INSTANCE.getCurrentUser().userId + "&userAgent=android&type=1";
        webView.loadUrl(urlHome);
    }

    private class WebViewThis extends BasicWebViewBridgeClientEx {
        public WebViewThis(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true, meaning the load is handled here, for tel: and mobilepay.htm URLs; any
            // other URL is left to the superclass.
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                doCall(url);
            } else if (!TextUtils.isEmpty(url) && url.contains("mobilepay.htm")) {
                // PayTask.payInterceptorWithUrl takes over the payment page; view work inside its
                // callback goes through the OnUI helpers, which post to the UI thread.
                PayTask alipay = new PayTask(RechargeNewActivity.this);
                alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果都会在这里返回
                        LogUtils.LogEInfo("zhefu_alipay", "result = " + result.getResultCode() +
                                " result url = " + result.getReturnUrl());
                        // Code 9000 reloads urlHome with status 1, which also shows the success
                        // toast and refreshes the user; the other listed codes only toast, and
                        // unlisted codes do nothing here.
                        switch (result.getResultCode()) {
                            case "9000":
                                loadUrlOnUI(urlHome, 1);
                                break;
                            case "8000":
                                showShortToastOnUI("正在处理中");
                                break;
                            case "4000":
                                showShortToastOnUI("订单支付失败");
                                break;
                            case "5000":
                                showShortToastOnUI("重复请求");
                                break;
                            case "6001":
                                showShortToastOnUI("您已取消支付");
                                break;
                            case "6002":
                                showShortToastOnUI("网络连接出错");
                                break;

                        }
                        // A second load always follows: for a code other than 9000 with a return
                        // URL, that page is loaded, otherwise urlHome, so on 9000 urlHome is
                        // loaded twice.
                        String url = result.getReturnUrl();
                        //手机网站和网页业务可以根据这个return url做相应的业务处理和页面展示
                        if (!TextUtilWT.isEmpty(url) && !result.getResultCode().equals("9000")) {
                            loadUrlOnUI(url, 0);
                        } else {
                            loadUrlOnUI(urlHome, 0);
                        }
                    }
                });
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page finishes, the dialog is dismissed and WebViewJavascriptBridge.js is
            // injected so the page can reach the registered handlers.
            super.onPageFinished(view, url);
            dismissProgressDialog();
            BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the WebView with llError, whose click listener reloads urlHome.
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            llError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Each purchase gets a new WeChatPay; buyPx requests an order for the product and amount, and
     * the listener either hands the order to doWeChatPay or shows the failure message. The outcome
     * is read later in onResume through this same instance.
     */
    private void doPay(String productId, String money) {
        weChatPay = new WeChatPay(this);
        showProgressDialog();
        weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
            @Override
            public void success(WeChatPay.WXOrder wxOrder) {
                dismissProgressDialog();
                weChatPay.doWeChatPay(wxOrder);
            }

            @Override
            public void failed(String message) {
                dismissProgressDialog();
                showShortString(message);
            }
        });
        weChatPay.buyPx(productId, money);
    }

    private void doCall(String url) {
        // Removes every tel: occurrence, so "tel:4001234567" becomes "4001234567".
        phoneNum = url.replace("tel:", "");
        // With the permission already held the call is placed at once; otherwise the request is
        // made and the number waits in phoneNum.
        if (PhoneUtils.checkPermissionCall(RechargeNewActivity.this)) {
            PhoneUtils.callPhone(RechargeNewActivity.this, phoneNum);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PERMISSION);
        }
    }

    private void showShortToastOnUI(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortString(msg);
            }
        });
    }

    /**
     * Only the page load is posted to the UI thread; the status check runs on the calling thread,
     * and status 1 adds a posted success toast and refreshes the current user.
     */
    private void loadUrlOnUI(final String url, int status) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
        if (status == 1) {
            showShortToastOnUI("订单支付成功");
            WTUserManager.INSTANCE.updateCurrentUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run in order: a pending goToWxt return, no purchase yet, then a stored
        // message, and only after all three is the payment result queried.
        if (flag) {
            flag = false;
            return;
        }
        if (weChatPay == null) {
            return;
        }
        if (result != null && !result.equals("")) {
            showShortString(result);
            result = "";
            return;
        }
        // On success the page reloads urlHome to show the new state and the current user is
        // refreshed; failure only shows a toast.
        weChatPay.payResult(new WeChatPay.PayResultListener() {
            @Override
            public void success() {
                showShortString("付款成功");
                webView.loadUrl(urlHome);
                WTUserManager.INSTANCE.updateCurrentUser();
            }

            @Override
            public void failed() {
                showShortString("支付失败");
            }
        });
    }

    /**
     * Static so other classes can hand a message to the next onResume of this screen.
     */
    public static void setResult(String result2) {
        result = result2;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Dials the saved number only for this request code and when every permission was granted;
        // a denial does nothing.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                PhoneUtils.callPhone(this, phoneNum);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The page is blanked and its history cleared, then the WebView is detached from its
            // parent before destroy; nulling the field makes the check above skip a second
            // teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
