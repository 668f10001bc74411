/*
 * Registers and unregisters this device for push delivery and reports the chosen channel to the
 * server. The branch is picked from Build.MANUFACTURER: Xiaomi devices register with MiPush and
 * set the IMEI as alias, HUAWEI devices register nothing here, and all others start JPush with the
 * same IMEI alias. Every branch ends in updatePushType, which posts the user id, the add or remove
 * operation, the getPushType code and the Huawei token stored in preferences under "huawei_token".
 * A current user must exist in WTUserManager before registerPush or unregisterPush runs, since the
 * request reads its id. toLoading is the shared landing point for notification clicks from the
 * receivers.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {

    public static boolean isFromNotify = false;

    public static final String ACTION_CLICK_NOTIFY = "notification_clicked";

    /**
     * 小米 id 和 key
     */
    private final static String APP_ID = "YOUR_MI_APP_ID";
    private final static String APP_KEY = "YOUR_MI_APP_KEY";

    /**
     * 小米推送 tag
     */
    public static final String TAG = "com.xiaomi.mipushdemo";

    /**
     * 注册推送 初始化推送功能
     */
    public static void registerPush(String userNameKey) {
        // The IMEI is the alias on both MiPush and JPush; unregisterPush reads it the same way, so
        // the alias it removes matches the one set here.
        String alias = WtHeader.getIMEI(MyApplication.getContext());
        LogUtils.LogEInfo("IMEI", alias);
        String deviceCompany = Build.MANUFACTURER;
        // Exact, case-sensitive match; the branch order mirrors getPushType, so the pushkind sent
        // always agrees with the SDK registered here.
        if (deviceCompany.equals("Xiaomi")) {
            MiPushClient.registerPush(MyApplication.getContext(), APP_ID, APP_KEY);
            MiPushClient.setAlias(MyApplication.getContext(), alias, null);
            LogUtils.LogEInfo("zhefu_push_registe", "type = ManufactorList.XIAOMI");
            updatePushType("0");

        } else if (deviceCompany.equals("HUAWEI")) {
            LogUtils.LogEInfo("zhefu_push_registe", "type = ManufactorList.HUAWEI");
            updatePushType("0");
        } else {
            LogUtils.LogEInfo("zhefu_push_registe", "type = jiPush imei = " + alias);
            // JPush is initialised before its alias is set; 0 is passed as the sequence number of
            // the alias call.
            JPushInterface.init(MyApplication.getContext());
            JPushInterface.setAlias(MyApplication.getContext(), 0, alias);
            updatePushType("0");
        }
    }


    /**
     * 注销推送
     */
    public static void unregisterPush() {
        WTUserManager.INSTANCE.getCurrentUser().getUserId();
        String manufactor = Build.MANUFACTURER;
        // Same manufacturer split as registerPush, each branch undoing its counterpart and
        // reporting operation "1".
        if (manufactor.equals("Xiaomi")) {
            String alias = WtHeader.getIMEI(MyApplication.getContext());
            MiPushClient.unsetAlias(MyApplication.getContext(), alias, null);
            updatePushType("1");
        } else if (Build.MANUFACTURER.equals("HUAWEI")) {
            updatePushType("1");
            LogUtils.LogEInfo("zhefu_push_delete", "Const.HuaWeiToken = " + PreferenceUtils.getPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", ""));
        } else {
            JPushInterface.deleteAlias(MyApplication.getContext(), 0);
            updatePushType("1");
        }

    }

    /**
     * 更新服务器推送方式
     *
     * @param OperationType 0添加  1删除
     */
    public static void updatePushType(String OperationType) {
        updatePushType(OperationType, null);
    }

    /**
     * Posts the SetPushKind form. callBack2 may be null; when given, it gets success on any server
     * response whatever its body, and fail on an error or a network exception.
     */
    public static void updatePushType(String OperationType, HttpUtils.CallBack2 callBack2) {
        Map data = new HashMap();
        data.put("type", "SetPushKind");
        data.put("ver_version", "1");//接口参数版本号
        data.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        data.put("UserType", "2");
        data.put("operation", OperationType);
        data.put("pushkind", getPushType());
        // deviceToken carries the stored Huawei token on every device, including Xiaomi and JPush
        // ones, and defaults to "" when preferences hold none.
        data.put("deviceToken", PreferenceUtils.getPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", ""));
        LogUtils.LogEInfo("zhefu_push_updata", "Const.HuaWeiToken = " + PreferenceUtils.getPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", ""));
        data.put("version", WtHeader.getVersionCode(MyApplication.getContext()) + "");
        String url = "https://android.freight.example/AddData.ashx";
        LogUtils.LogEInfo("ZYY", "url:" + url + "\n" + "parameter:" + data.toString());
        HttpRequest.instance().sendPost(url, data, "0", new StringCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogEInfo("ZYY_PUSH", msg);
                if (callBack2 != null) {
                    callBack2.fail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("ZYY_PUSH", response);

                // The try turns an exception thrown inside the caller's success handler into a
                // fail call, so a caller may see success start and then fail.
                try {
                    if (callBack2 != null) {
                        callBack2.success("");
                    }
                } catch (Exception e) {
                    if (callBack2 != null) {
                        callBack2.fail();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("ZYY_PUSH", "err");
                e.printStackTrace();
                if (callBack2 != null) {
                    callBack2.fail();
                }
            }
        });
    }

    /**
     * Registers MiPush again on any device, handing the SDK the application context rather than
     * whatever context the caller passed.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);
    }

    /**
     * 获取当前推送方式
     */
    public static String getPushType() {

        // Maps the manufacturer to the server's push-kind code: "1" for Xiaomi, "3" for HUAWEI,
        // and "0" (JPush) for any other name.
        String deviceCompany = Build.MANUFACTURER;

        if (deviceCompany.equals("Xiaomi")) {
            return "1";
        } else if (deviceCompany.equals("HUAWEI")) {
            return "3";
        } else {
            return "0";
        }
    }

    /**
     * If the main screen exists, the route is opened from the current activity; otherwise
     * LoadingActivity starts with the route in the "jumpRoute" extra. Exceptions are caught and
     * printed, so a receiver callback never crashes from here.
     */
    public static void toLoading(Context context, String jumpRoute) {
        try {
            if (WTActivityManager.INSTANCE.existMain()) {
                ActivityUtils.startRouteMain(MyApplication.getInstance().getAct(), jumpRoute, true);
            } else {
                Intent it = new Intent(context, LoadingActivity.class);
                it.putExtra("jumpRoute", jumpRoute);
                // Needed because the receivers pass their own context, not an Activity, and
                // Android requires a new task to start an activity from such a context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
