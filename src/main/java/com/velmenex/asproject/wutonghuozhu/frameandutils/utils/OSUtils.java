package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机系统(MIUI / Flyme), used to pick the way status bar icons are darkened below API 23.
 */
public class OSUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_FLYME_DISPLAY_ID = "ro.build.display.id";

    /**
     * MIUI sets its version name as a system property; other systems leave it unset.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    /**
     * Flyme names itself in the build display id.
     */
    public static boolean isFlyme() {
        String display = getSystemProperty(KEY_FLYME_DISPLAY_ID);
        if (TextUtils.isEmpty(display)) {
            display = Build.DISPLAY;
        }
        return display != null && display.toLowerCase().contains("flyme");
    }

    /**
     * android.os.SystemProperties is hidden API, so it is called through reflection. "" when the
     * property is unset or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
