package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 电话、号码与屏幕相关
 */
public class PhoneUtils {

    /**
     * 号段 whose numbers get the verification code as a voice call instead of an SMS (the virtual
     * operator ranges, which often do not receive code SMS).
     */
    private static final List<String> VOICE_PREFIXES = Arrays.asList("162", "165", "167", "170", "171");

    /**
     * 拨打电话: dials at once when CALL_PHONE is granted, otherwise opens the dialer with the number.
     */
    public static void callPhone(Context context, String phoneNum) {
        String action = checkPermissionCall(context) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        Intent intent = new Intent(action, Uri.parse("tel:" + phoneNum.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否有拨打电话的权限
     */
    public static boolean checkPermissionCall(Context context) {
        return checkPermission(context, Manifest.permission.CALL_PHONE);
    }

    public static boolean checkPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 屏幕宽高 in pixels: {width, height}.
     */
    public static int[] getSize(Context context) {
        return MeasureScreenUtils.getSize(context);
    }

    /**
     * The device's first IPv4 address that is not the loopback, or "" when it has none.
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机号
     */
    public static boolean isTelPhoneNumber(String number) {
        return REUtils.isMobilePhoneNum(number);
    }

    /**
     * 固定电话
     */
    public static boolean matchPhone(String number) {
        return REUtils.isPhoneNum(number);
    }

    /**
     * Takes a number or its first three digits and tells whether its 号段 uses voice verification.
     */
    public static boolean isVoiceNumber(String number) {
        if (number == null) {
            return false;
        }
        String trimmed = number.trim();
        return trimmed.length() >= 3 && VOICE_PREFIXES.contains(trimmed.substring(0, 3));
    }
}
