package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonghuozhu.autoview.authentication.RealNameAuthenticationActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 页面跳转工具: login checks, first start, the other apps of the family, the car detail, push
 * routes, and the bound / virtual number used to call carriers.
 */
public class ActivityUtils {

    /**
     * 绑定号码 (the user's numbers for virtual calls) and 虚拟号通话 (set up a virtual-number call).
     */
    private static final String URL_BIND_TEL = "https://android.freight-app.example/Reg_do.ashx";
    private static final String URL_XU_NI_CALL = "https://android.freight-app.example/AddData.ashx";
    /**
     * 其他版本的下载页, opened when the wanted app is not installed.
     */
    private static final String URL_DOWNLOAD = "http://download-portal.example/mobile/default.aspx";

    private static final String SP_FILE = "first_start";
    private static final String SP_KEY = "isFirstStart";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static ActivityUtils instance;

    /**
     * Last bound-number answer, kept for the user it was fetched for.
     */
    private static int bindTelUserId = -1;
    private static BindTelResult xuNiTelCache;
    private static BindTelResult realTelCache;

    private WeakReference<Context> contextRef;
    /**
     * Set before a screen opens the verification screen; the screen reloads its data once when it
     * comes back and clears the flag.
     */
    private boolean update;

    public interface CallBack {
        void onSuccess(BindTelResult xuNiTel, BindTelResult realTel);

        void onFail();
    }

    public static ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public ActivityUtils init(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public boolean isUpdate() {
        return update;
    }

    public ActivityUtils setUpdate(boolean update) {
        this.update = update;
        return this;
    }

    /**
     * 个人实名认证: opens the real-name verification screen from the context given to init, with
     * the current user's verification state and type, which the screen needs to load the photos
     * already sent (without them it never loads them and takes no photo).
     */
    public void startPersonAuth() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            return;
        }
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        start(context, new Intent(context, RealNameAuthenticationActivity.class)
                .putExtra("authenticationState", user.getShimingState() == null ? "" : user.getShimingState())
                .putExtra("RenzhengType", user.getRenzhengType() == null ? "" : user.getRenzhengType()));
    }

    /**
     * True when the activity is gone or going, so no dialog or view work should be done for it.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True until the user has agreed to the service and privacy agreements once.
     */
    public static boolean isFirstStart() {
        return PreferenceUtils.getPrefBoolean(MyApplication.getContext(), SP_FILE, SP_KEY, true);
    }

    public static void setFirstStart(boolean firstStart) {
        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), SP_FILE, SP_KEY, firstStart);
    }

    /**
     * True when a real (not a guest) user is logged in.
     */
    public static boolean hadUserLogin() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        return user != null && !user.isNullUser();
    }

    /**
     * Opens the login screen (with a back button) and returns true when nobody is logged in, so
     * the caller stops; returns false for a logged-in user.
     */
    public static boolean gotoLoginActivity(Context context) {
        if (hadUserLogin()) {
            return false;
        }
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("canBack", true);
        start(context, intent);
        return true;
    }

    /**
     * 广告页: the invite promotion the advert stands for.
     */
    public static void startAdPage(Activity activity) {
        if (isDestroy(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    /**
     * 车源详情. type "chezhu" marks a car owner's source (the detail records and collects it as
     * kind 2), "" any other source.
     */
    public static void startCarDetail(BaseActivity activity, String type, CarSourceSearch carSourceSearch) {
        if (activity == null || carSourceSearch == null) {
            return;
        }
        Intent intent = new Intent(activity, CarSourceSearchListActivity.class);
        intent.putExtra("carSourceSearch", carSourceSearch);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 推送跳转 while the main screen exists: brings the main screen to the front (the route goes
     * with it as "jumpRoute"); a web address route opens on top of it in WebActivity. fromNotify
     * records that the jump comes from a tapped notification.
     */
    public static void startRouteMain(Context context, String jumpRoute, boolean fromNotify) {
        if (context == null) {
            context = MyApplication.getContext();
        }
        PushUtils.isFromNotify = fromNotify;
        String route = jumpRoute == null ? "" : jumpRoute.trim();
        Intent main = new Intent(context, MasterMainViewActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        main.putExtra("jumpRoute", route);
        if (route.startsWith("http://") || route.startsWith("https://")) {
            Intent web = new Intent(context, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("linkUrl", route);
            web.putExtras(bundle);
            if (!(context instanceof Activity)) {
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivities(new Intent[]{main, web});
        } else {
            start(context, main);
        }
    }

    /**
     * 启动对应的app客户端: 1 the driver app, 3 the logistics-company app, 4 the broker app, each
     * opened at its launcher screen in a new task. When it is not installed, the download page
     * opens in the browser. Other types do nothing.
     */
    public static void LaunchApp(Context context, int type) {
        if (context == null) {
            return;
        }
        ComponentName componentName;
        switch (type) {
            case 1:
                componentName = new ComponentName("com.velmenex.android",
                        "com.velmenex.android.main.LoadingActivity");
                break;
            case 3:
                componentName = new ComponentName("com.velmenex.asproject.wutonglogics",
                        "com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity");
                break;
            case 4:
                componentName = new ComponentName("com.velmenex.asproject.wutongphxxb",
                        "com.velmenex.asproject.wutongphxxb.main.LoadingActivity");
                break;
            default:
                return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_DOWNLOAD));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same as LaunchApp: the user type names the app to open.
     */
    public static void LunchOtherApplication(Context context, int userType) {
        LaunchApp(context, userType);
    }

    /**
     * 获取绑定号码: the number bound for virtual calls and the account's own phone. refresh false
     * answers from the last fetch for the same user when there is one. The answer also carries
     * which number calls go out from and whether virtual calls are on (kept in BindTelSpUtils).
     * Reg_do.ashx type=getbindtel, huiyuan_id; data {"xuni":{"phone":..}, "real":{"phone":..},
     * "callnum":0|1, "isxuni":0|1}. The callback runs on the main thread.
     */
    public static void getBindTel(boolean refresh, final CallBack callBack) {
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || user.isNullUser()) {
            postFail(callBack);
            return;
        }
        final int userId = user.getUserId();
        if (!refresh && bindTelUserId == userId && (xuNiTelCache != null || realTelCache != null)) {
            final BindTelResult xuNi = xuNiTelCache;
            final BindTelResult real = realTelCache;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(xuNi, real);
                }
            });
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getbindtel");
        map.put("huiyuan_id", String.valueOf(userId));
        HttpRequest.instance().sendPost(URL_BIND_TEL, map, ActivityUtils.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    final BindTelResult xuNi = parseTel(object.optJSONObject("xuni"));
                    final BindTelResult real = parseTel(object.optJSONObject("real"));
                    BindTelSpUtils.setCallNum(object.optInt("callnum", 0));
                    BindTelSpUtils.setXuNiCall(object.optInt("isxuni", 0) == 1);
                    bindTelUserId = userId;
                    xuNiTelCache = xuNi;
                    realTelCache = real;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(xuNi, real);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.LogEInfo("bindtel", "parse " + e.getMessage());
                    postError(callBack, "数据异常");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("bindtel", errorCode + " " + errorMsg);
                postError(callBack, errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                postError(callBack, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 虚拟号拨打: asks the server for a virtual number that connects tel (the user's bound number)
     * with the carrier custId for the goods goodsId, then dials that number.
     * AddData.ashx type=xunicall, huiyuan_id, goodsid, custid, phone; data {"phone": the number to
     * dial}.
     */
    public static void callTel(final BaseActivity activity, String goodsId, String custId, String tel) {
        if (isDestroy(activity)) {
            return;
        }
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || user.isNullUser()) {
            gotoLoginActivity(activity);
            return;
        }
        if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(tel.trim())) {
            activity.showShortString("请先绑定手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "xunicall");
        map.put("huiyuan_id", String.valueOf(user.getUserId()));
        map.put("goodsid", Tools.getString(goodsId));
        map.put("custid", Tools.getString(custId));
        map.put("phone", tel.trim());
        activity.showProgressDialog();
        HttpRequest.instance().sendPost(URL_XU_NI_CALL, map, activity, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                BindTelResult result = null;
                try {
                    result = JSON.parseObject(response, BindTelResult.class);
                } catch (Exception e) {
                    LogUtils.LogEInfo("xunicall", "parse " + e.getMessage());
                }
                final String number = result == null ? "" : Tools.getString(result.getPhone());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        if (TextUtils.isEmpty(number)) {
                            activity.showShortString("获取虚拟号失败，请稍后重试");
                        } else {
                            PhoneUtils.callPhone(activity, number);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        activity.showShortString(TextUtils.isEmpty(errorMsg) ? "系统错误" : errorMsg);
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        activity.showShortString("网络异常，请稍后重试");
                    }
                });
            }
        });
    }

    private static BindTelResult parseTel(JSONObject object) {
        if (object == null) {
            return null;
        }
        return JSON.parseObject(object.toString(), BindTelResult.class);
    }

    private static void postFail(final CallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail();
            }
        });
    }

    private static void postError(final CallBack callBack, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                callBack.onFail();
            }
        });
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
