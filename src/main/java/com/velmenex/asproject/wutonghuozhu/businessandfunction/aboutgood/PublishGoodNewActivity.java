/*
 * Hosts the goods-publishing web page in an X5 WebView, optionally served through a Sonic session,
 * and bridges it to native code. onCreate sets up the Sonic session, the location client and the
 * first-load guide flag, then initData builds the user JSON and an optional goods bean from intent
 * extras before initWebView loads the page. The page calls the methods exposed as "agent" to pull
 * user and goods JSON, toggle location, re-login or leave for the goods management screen; data
 * pulls answer by evaluating JavaScript callbacks on the WebView. Custom links launch other apps,
 * tel links dial after a permission check, same-origin links stay in the WebView and other links
 * open externally.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.SonicJavaScriptInterface;
import com.velmenex.asproject.wutonghuozhu.config.SonicSessionClientImpl;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodUserDataBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.NetWorkUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.https.BasicWebViewClientExX5;

public class PublishGoodNewActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to place the call that was waiting for
     * permission.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * jsonUser is serialized once in initData and returned unchanged by every getNativeUserData
     * call.
     */
    private String jsonUser = "", version;
    private WtUser userInfo;
    @BindView(R.id.webview_publish_good)
    WebView webView;
    private IWtUserModule wtUserModule;
    /**
     * Page URL used to key the Sonic session, as the fallback load target and as the reference
     * origin in isSameOrigin.
     */
    private String originalUrl = "https://goods.example/Mobile/index.html";
    private AreaImpl area = new AreaImpl();
    private PublishGoodNewBean goodNewBean;
    private PublishGoodUserDataBean userDataBean;
    /**
     * Number from the last tel link, kept so onRequestPermissionsResult can dial it once
     * permission is granted.
     */
    private String phoneNumber = "";
    private LocationManager locationManager;
    /**
     * True only on the first open: onCreate reads the stored flag (default true) and immediately
     * writes false.
     */
    private boolean isShowGuide = false;
    //定位服务实例化
    private LocationClient mLocationClient;

    //sonic 组件
    private SonicSession sonicSession;
    /**
     * Stays null when SonicEngine returns no session; initWebView then loads the URL directly.
     */
    private SonicSessionClientImpl sonicSessionClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good_new);
        ButterKnife.bind(this);
        if (!NetWorkUtils.checkNetWork()) {
            showShortString("请检查您的网络环境~");
            finish();
        }

        //sonic 处理
        sonicSession = SonicEngine.getInstance().createSession(originalUrl, new SonicSessionConfig.Builder().build());
        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        }

        mLocationClient = new LocationClient(getApplicationContext());
        // Reading before writing matters: reversing these two lines would make the guide flag
        // always false.
        isShowGuide = PreferenceUtils.getPrefBoolean(this, "publishGood", "firstLoad", true);
        PreferenceUtils.setPrefBoolean(this, "publishGood", "firstLoad", false);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The dialog is dismissed in WebViewThis.onPageFinished.
        showProgressDialog();
        initData();
    }

    //获取当前用户信息及传入的货源信息
    private void initData() {
        userDataBean = new PublishGoodUserDataBean();
        version = WtHeader.getVersionName(this);
        userInfo = WTUserManager.INSTANCE.getCurrentUser();
        // A user counts as logged in only with a non-empty name and a non-zero id; otherwise only
        // the version is sent, with userType 2.
        if (!TextUtilsWT.isEmpty(userInfo.userName) && userInfo.userId != 0) {
            userDataBean.custName = userInfo.userName;
            userDataBean.custID = userInfo.userId;
            userDataBean.userType = userInfo.getUserType();
            userDataBean.versionName = version;
        } else {
            userDataBean.versionName = version;
            userDataBean.userType = 2;
        }

        userDataBean.isShowGuide = isShowGuide;
        // GPS state is captured once here, so the page sees the state at open time, not later
        // changes.
        userDataBean.isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Later changes to userDataBean, as in setNativeUserData, do not alter this string.
        jsonUser = new Gson().toJson(userDataBean);
        // The PublishGoodInfo extra is goods JSON whose from_area and to_area are area ids
        // resolved via AreaImpl into province, city, county and coordinates; a non-numeric id
        // makes Integer.parseInt throw.
        if (!TextUtilsWT.isEmpty(getIntent().getStringExtra("PublishGoodInfo"))) {
            goodNewBean = new Gson().fromJson(getIntent().getStringExtra("PublishGoodInfo"), PublishGoodNewBean.class);
            if (TextUtilsWT.isNotEmpty(goodNewBean.from_area)) {
                Area area_from = area.getAreaById(Integer.parseInt(goodNewBean.from_area));
                goodNewBean.fPro = area_from.getSheng();
                goodNewBean.fCity = area_from.getShi();
                goodNewBean.fArea = area_from.getXian();
                goodNewBean.flat = area_from.getLat();
                goodNewBean.flng = area_from.getLng();
            }
            if (TextUtilsWT.isNotEmpty(goodNewBean.to_area)) {
                Area area_to = area.getAreaById(Integer.parseInt(goodNewBean.to_area));
                goodNewBean.tPro = area_to.getSheng();
                goodNewBean.tCity = area_to.getShi();
                goodNewBean.tArea = area_to.getXian();
                goodNewBean.tlat = area_to.getLat();
                goodNewBean.tlng = area_to.getLng();
            }
        }

        // Without the extra, a fresh bean is sent with isDataInput false and lineType 1; a parsed
        // bean is marked isDataInput true.
        if (goodNewBean == null) {
            goodNewBean = new PublishGoodNewBean();
            goodNewBean.isDataInput = false;
            goodNewBean.lineType = 1;
        } else {
            goodNewBean.isDataInput = true;
        }

        String publishGoodType = getIntent().getStringExtra("intentType");
        // intentType "inter" sets lineType 3 in both cases, overriding the default 1.
        if (TextUtilsWT.isNotEmpty(publishGoodType) && publishGoodType.equals("inter")) {
            goodNewBean.lineType = 3;
        }
        // The WebView is set up last because the page pulls jsonUser and goodNewBean, which must
        // be ready first.
        initWebView();
    }

    //WebView 初始
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);// 不保存用户名，密码
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        // Exposes every @JavascriptInterface method of this activity to the page under the name
        // agent.
        webView.addJavascriptInterface(this, "agent");

        Intent intent = getIntent();
        // The load start time rides on the intent handed to SonicJavaScriptInterface, which the
        // page reaches as sonic.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        SonicJavaScriptInterface sonicJsInterface = new SonicJavaScriptInterface(sonicSessionClient, intent);
        webView.addJavascriptInterface(sonicJsInterface, "sonic");

        webView.setWebViewClient(new WebViewThis());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants geolocation to the requesting origin without a prompt; the false third
                // argument means the grant is not retained.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Remote debugging of page contents is enabled only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }


        // With a session the Sonic client binds the WebView and triggers the load through Sonic;
        // otherwise the page loads directly.
        if (null != sonicSessionClient) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else { // default mode
            webView.loadUrl(originalUrl);
        }

        // Location starts as soon as the page begins loading; the page can stop it through
        // disableBTLocation.
        enableBTLocation();
    }

    //开启定位 调用js
    @JavascriptInterface
    public void enableBTLocation() {
        LogUtils.LogEInfo("hudadage", "enableBTLocation:");
        mLocationClient.start();
    }

    //关闭定位 调用js
    @JavascriptInterface
    public void disableBTLocation() {
        LogUtils.LogEInfo("hudadage", "disableBTLocation:");
        mLocationClient.disableAssistantLocation();
        // onDestroy also stops the client, so stopping here first is not required before leaving.
        mLocationClient.stop();
    }

    //获取用户信息 调用js
    @JavascriptInterface
    public void getNativeUserData() {
        LogUtils.LogEInfo("hudadage", "getNativeUserData:" + jsonUser);
        // Posting makes loadUrl run on the WebView's UI thread; jsonUser is inserted into a
        // single-quoted JavaScript string literal.
        webView.post(() -> webView.loadUrl("javascript:refreshUserData('" + jsonUser + "')"));
    }

    //获取发货信息 调用js
    @JavascriptInterface
    public void sendGoodsExtraData() {
        // initData always assigns goodNewBean, so the null check only guards calls before it runs;
        // the JSON is rebuilt on each call.
        if (goodNewBean != null) {
            String json = new Gson().toJson(goodNewBean);
            LogUtils.LogEInfo("hudadage", "sendGoodsExtraData:" + json);
            webView.post(() -> webView.loadUrl("javascript:refreshSendGoodsExtraData('" + json + "')"));
        }
    }

    //发布货源页面-返回到货源管理主页（境内） 调用js
    @JavascriptInterface
    public void backManageCNGoods() {
        try {
            // Blocks the calling thread for one second before leaving; an interrupt is only logged
            // and the exit still proceeds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.LogEInfo("hudadage", "backManageCNGoods:" + e.getMessage());
        }
        // Domestic exit returns RESULT_OK and opens the management screen with type 0; the
        // international one returns RESULT_CANCELED with type 1.
        setResult(Activity.RESULT_OK);
        Intent backIntent = new Intent(PublishGoodNewActivity.this, GoodSourceManagerActivity.class);
        backIntent.putExtra("type", 0);
        startActivity(backIntent);
        finish();
    }

    //发布货源页面-返回到货源管理主页（境外） 调用js
    @JavascriptInterface
    public void backManageINTGoods() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.LogEInfo("hudadage", "backManageINTGoods:" + e.getMessage());
        }
        setResult(Activity.RESULT_CANCELED);
        Intent backIntent = new Intent(PublishGoodNewActivity.this, GoodSourceManagerActivity.class);
        backIntent.putExtra("type", 1);
        startActivity(backIntent);
        finish();
    }

    //更新用户密码、登录名  调用js
    @JavascriptInterface
    public void setNativeUserData(String json) {
        // 数据中含密码，不写入日志
        LogUtils.LogEInfo("hudadage", "setNativeUserData:");
        if (!TextUtilsWT.isEmpty(json)) {
            try {
                // Replaces userDataBean wholesale; malformed JSON is caught and logged, leaving
                // the previous bean and login untouched.
                userDataBean = new Gson().fromJson(json, PublishGoodUserDataBean.class);
                loginNewUser(userDataBean);
            } catch (Exception e) {
                LogUtils.LogEInfo("hudadage", "json 解析失败 ");
            }

        }
    }

    //点击网页的返回按钮 调用js
    @JavascriptInterface
    public void backObjcView() {
        LogUtils.LogEInfo("hudadage", "backObjcView:");
        finish();
    }

    //重新登录刷新用户信息
    private void loginNewUser(PublishGoodUserDataBean userDataBean) {
        // When the page sends no hash, the MD5 of the plain password is used for the server login.
        if (TextUtilsWT.isEmpty(userDataBean.passwordHash)) {
            userDataBean.passwordHash = MD5Utils.MD5(userDataBean.password);
        }
        wtUserModule = new WtUserImpl(this);
        wtUserModule.getUserFromServer(userDataBean.custName, userDataBean.passwordHash, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser user) {
                // The stored password is the hash, preferring the one used for login and falling
                // back to the MD5 of the plain password.
                if (TextUtilsWT.isNotEmpty(userDataBean.passwordHash)) {
                    user.setUserPwd(userDataBean.passwordHash);
                } else {
                    if (TextUtilsWT.isNotEmpty(userDataBean.password)) {
                        user.setUserPwd(MD5Utils.MD5(userDataBean.password));
                    }
                }
                // On success the user is marked remembered, persisted, made current app-wide, and
                // its id saved for the push service.
                user.setRemember_pwd(1);
                wtUserModule.writeToShare(user);
                WTUserManager.INSTANCE.setCurrentUser(user);
                PreferenceUtils.setPrefInt(PublishGoodNewActivity.this, "pushService", "userId", user.getUserId());
            }

            @Override
            public void onGetUserInfoFailed(String err) {
                LogUtils.LogEInfo("hudadage", err);
            }
        });
    }

    //拨打电话
    private void callPhone(String url) {
        // Strips the scheme, so "tel:123" becomes "123", which is also what the permission
        // callback dials.
        phoneNumber = url.replace("tel:", "");
        if (PhoneUtils.checkPermissionCall(this)) {
            PhoneUtils.callPhone(this, phoneNumber);
        } else {
            // The request is asynchronous; the call is placed later from
            // onRequestPermissionsResult if granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PERMISSION);
        }
    }

    //判断链接是否与发货页面同源
    private boolean isSameOrigin(String url) {
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(originalUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(target.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(target.getHost())
                && origin.getPort() == target.getPort();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A denial does nothing, and phoneNumber keeps the last number requested.
            if (hasAllPermissionGranted(grantResults)) {
                if (TextUtilsWT.isNotEmpty(phoneNumber)) {
                    PhoneUtils.callPhone(this, phoneNumber);
                }
            }
        }
    }

    /**
     * Routes every navigation itself and feeds resource requests through the Sonic session when
     * one exists.
     */
    private class WebViewThis extends BasicWebViewClientExX5 {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.LogEInfo("hudadage", url);
            // Empty URLs are swallowed so the WebView does not try to load them.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // Checks run in order and match substrings anywhere in the URL, so the first marker
            // found picks the app code 3, 4 or 1.
            if (url.contains("openwutonglogics")) {
                ActivityUtils.LunchOtherApplication(PublishGoodNewActivity.this, 3);
                return true;
            } else if (url.contains("openwutongphxxb")) {
                ActivityUtils.LunchOtherApplication(PublishGoodNewActivity.this, 4);
                return true;
            } else if (url.contains("openwutongchezhu")) {
                ActivityUtils.LunchOtherApplication(PublishGoodNewActivity.this, 1);
                return true;
            } else if (url.startsWith("tel")) {
                callPhone(url);
                return true;
            }
            // Every path returns true, so same-origin pages are loaded explicitly here and others
            // go to an external ACTION_VIEW handler, logged if none exists.
            if (isSameOrigin(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.LogEInfo("hudadage", "shouldOverrideUrlLoading:" + e.getMessage());
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog opened in onCreate.
            runOnUiThread(() -> dismissProgressDialog());
            if (null != sonicSession) {
                // Tells Sonic the page finished so it can finish handling that session.
                sonicSession.getSessionClient().pageFinish(url);
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (null != sonicSession) {
                // A Sonic response replaces the network load; null lets the WebView fetch the
                // resource itself.
                return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return null;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request-based overload delegates so both callback forms go through the same
            // Sonic lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and cleared before super so no later callback uses it.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if (null != mLocationClient) {
            mLocationClient.stop();
        }

        super.onDestroy();
    }
}
