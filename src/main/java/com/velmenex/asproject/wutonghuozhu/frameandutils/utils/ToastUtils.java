/*
 * Shows toasts through one static Toast that every method shares. The first call creates it; later
 * calls only replace its text and duration, so a new message replaces the one on screen instead of
 * queueing. The showToast variants use the application context and center the toast. showMainToast
 * posts to a main-looper Handler so it can be called from any thread.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void shortStringToast(Context context, String text) {
        if (toast == null) {
            // Only the context passed on the first call is kept by the shared toast; later
            // contexts are ignored.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void longStringToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT);
        }
        toast.setText(resId);
        // Gravity is never reset, so after any centered call the shortStringToast and
        // longStringToast messages also appear centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT);
        }
        toast.setText(str);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_LONG);
        }
        toast.setText(str);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showMainToast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //toast是单例，不能多个同时执行，要放到主线程中，如果有两个线程同时执行toast就会多次出现，这里是在主线程中执行的
                showToast(text);
            }
        });
    }

}
