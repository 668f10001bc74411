package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.util.Log;

/**
 * 日志输出
 * Log.e / Log.i with a guard: android.util.Log refuses a null message, and callers often pass
 * e.getMessage(), which can be null. Long messages are split so logcat does not cut them off.
 */
public class LogUtils {
    private static final boolean isShowLog = true;
    private static final int MAX_LENGTH = 3000;

    public static void LogEInfo(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void LogIInfo(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (!isShowLog) {
            return;
        }
        String text = String.valueOf(msg);
        String logTag = String.valueOf(tag);
        int start = 0;
        do {
            int end = Math.min(text.length(), start + MAX_LENGTH);
            Log.println(priority, logTag, text.substring(start, end));
            start = end;
        } while (start < text.length());
    }
}
