package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

/**
 * 请求头与版本信息
 * The values the app sends about itself: the device id (IMEI), the app version, the area database
 * version, and the user agent built from the server key.
 * <ul>
 * <li>The server key is kept in preferences "wtkey" under "key" (written by HttpRequest.downkey and
 * by WtKeyImpl.writeToShare); the user agent is DES("Android&" + IMEI) with the lower-case MD5 of
 * that key, the same value HttpRequest.downkey sets.</li>
 * <li>The app version last started is kept in preferences "wtversion" under "versionCode".</li>
 * <li>The area database version in use is kept in preferences "wtversion" under "dbVersion"; until
 * a newer one is downloaded it is the version of the bundled db_peihuo.db (R.string.utils_db_peihuo_version).</li>
 * </ul>
 */
public class WtHeader {
    private static final String SHARE_KEY = "wtkey";
    private static final String KEY_KEY = "key";
    private static final String SHARE_VERSION = "wtversion";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_DB_VERSION = "dbVersion";

    /**
     * 手机串号: the app's own device id, made once and kept (DeviceIdUtils), since Android no longer
     * hands the IMEI to apps.
     */
    public static String getIMEI(Context context) {
        return DeviceIdUtils.getDeviceId();
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(packageInfo);
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    /**
     * True when this app version has not been started before (first start, or the first start after
     * an update), i.e. when it differs from the one recorded by writeVersionToShare.
     */
    public static boolean versionDif(Context context) {
        int saved = PreferenceUtils.getPrefInt(context, SHARE_VERSION, KEY_VERSION_CODE, -1);
        return saved != getVersionCode(context);
    }

    public static void writeVersionToShare(Context context) {
        PreferenceUtils.setPrefInt(context, SHARE_VERSION, KEY_VERSION_CODE, getVersionCode(context));
    }

    /**
     * True when the logged-in user's data names an area database version (and where to get it) that
     * differs from the one in use.
     */
    public static boolean versionDbDif(Context context) {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getDbVersion()) || TextUtils.isEmpty(user.getDbUrl())) {
            return false;
        }
        return !user.getDbVersion().equals(getDbVersion(context));
    }

    /**
     * Records the logged-in user's database version as the one in use (after it was unpacked).
     */
    public static void writeVersionDbToShare(Context context) {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getDbVersion())) {
            return;
        }
        PreferenceUtils.setPrefString(context, SHARE_VERSION, KEY_DB_VERSION, user.getDbVersion());
    }

    /**
     * The user agent made from the key saved in preferences, or "" when no key has been saved yet.
     */
    public static String getUserAgentOnlyByShare(Context context) {
        String key = PreferenceUtils.getPrefString(context, SHARE_KEY, KEY_KEY, "");
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return DESUtils.encrypt("Android&" + getIMEI(context), MD5Utils._MD5(key));
    }

    private static String getDbVersion(Context context) {
        return PreferenceUtils.getPrefString(context, SHARE_VERSION, KEY_DB_VERSION,
                context.getString(R.string.utils_db_peihuo_version));
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
