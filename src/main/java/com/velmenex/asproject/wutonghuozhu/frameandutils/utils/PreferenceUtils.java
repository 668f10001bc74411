package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 * Every value lives in the preference file fileName under key.
 */
public class PreferenceUtils {

    private static SharedPreferences getShare(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String fileName, String key, String defaultValue) {
        return getShare(context, fileName).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String fileName, String key, String value) {
        getShare(context, fileName).edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return getShare(context, fileName).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String fileName, String key, boolean value) {
        getShare(context, fileName).edit().putBoolean(key, value).commit();
    }

    public static int getPrefInt(Context context, String fileName, String key, int defaultValue) {
        return getShare(context, fileName).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String fileName, String key, int value) {
        getShare(context, fileName).edit().putInt(key, value).commit();
    }
}
