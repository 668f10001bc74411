package com.velmenex.asproject.wutonghuozhu.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * 全局 Application。
 * Holds the app-wide state the screens share: the identity user agent sent with every request,
 * the last Baidu fix and the area worked out from it, the first-launch flag of this run and the
 * activity in front. The outside SDKs are set up in initSdk, which runs only after the user has
 * accepted the privacy agreement (the agreement popup calls it; later starts call it from
 * onCreate, as the acceptance is kept).
 */
public class MyApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";

    /**
     * Preferences that keep whether initSdk has run once, i.e. the privacy agreement was accepted.
     */
    private static final String SDK_SHARE = "sdk_init";
    private static final String SDK_AGREED = "agreed";

    private static MyApplication instance;

    /**
     * 身份验证串（User-Agent），由服务器 key 加密得到
     */
    private static String userAgent;

    /**
     * 最近一次定位结果
     */
    public BDLocation bdLocation;

    /**
     * 定位所在的地区
     */
    public Area locateArea;

    /**
     * Whether this run has not yet shown the "complete your profile" prompt. Kept in memory only, so
     * each start of the app begins with true.
     */
    private boolean firstLaunch = true;

    private boolean sdkInitialized = false;

    private WeakReference<Activity> currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpRequest.instance().initializeContext(this);
        WTUserManager.INSTANCE.initManager(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (getSharedPreferences(SDK_SHARE, Context.MODE_PRIVATE).getBoolean(SDK_AGREED, false)) {
            initSdk();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public Area getLocateArea() {
        return locateArea;
    }

    public void setLocateArea(Area locateArea) {
        this.locateArea = locateArea;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    /**
     * 当前显示的界面（最近一个 resume 的 Activity），没有时为 null
     */
    public Activity getAct() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 初始化第三方 SDK（用户同意隐私协议之后调用）。
     * Runs once per process and records the acceptance. None of these SDKs throws at start here
     * (Bugly logs its own failures to reach its server and goes on), so none is wrapped in a catch.
     */
    public synchronized void initSdk() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        getSharedPreferences(SDK_SHARE, Context.MODE_PRIVATE).edit().putBoolean(SDK_AGREED, true).apply();
        boolean mainProcess = isMainProcess();

        // Bugly 崩溃上报：只在主进程上报，不开原生崩溃和 ANR 监控
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(mainProcess);
        strategy.setEnableNativeCrashMonitor(false);
        strategy.setEnableANRCrashMonitor(false);
        CrashReport.initCrashReport(this, BUGLY_APP_ID, false, strategy);

        // 百度统计：同意隐私协议后才允许采集
        StatService.setAuthorizedState(this, true);

        // 百度地图、定位
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
        LocationClient.setAgreePrivacy(true);

        // 腾讯 X5 内核：只写设置，内核在首次打开网页时加载，不在这里下载
        HashMap<String, Object> tbsSettings = new HashMap<>();
        tbsSettings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        tbsSettings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(tbsSettings);
        QbSdk.setDownloadWithoutWifi(false);

        // 微信
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);

        // 极光推送、分享、语音听写
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        SpeechUtility.createUtility(this, "appid=" + IFLYTEK_APP_ID);
    }

    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /**
     * Keeps the activity in front for getAct.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getAct() == activity) {
                currentActivity = null;
            }
        }
    }
}
