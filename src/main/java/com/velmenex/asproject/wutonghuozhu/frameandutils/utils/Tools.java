package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 常用小工具: null-safe text, masked phone numbers, the privacy agreement address and the
 * virtual-number switch.
 */
public class Tools {

    /**
     * 网络用户信息保密协议 (privacy agreement) page, on the same site as the service agreement.
     */
    private static final String XIE_YI_URL = "http://m.agreements.example/Register/SecrecyAgreeMentForIOS?type=hz";

    /**
     * null and the text "null" (any case) give "", anything else its text, e.g. 12.5 gives "12.5".
     */
    public static String getString(Object value) {
        if (value == null) {
            return "";
        }
        String s = String.valueOf(value);
        return "null".equalsIgnoreCase(s) ? "" : s;
    }

    /**
     * Like getString(Object), with defaultValue for an empty result: getString(null, "件") gives "件".
     */
    public static String getString(Object value, String defaultValue) {
        String s = getString(value);
        return s.trim().length() == 0 ? defaultValue : s;
    }

    /**
     * 手机号中间四位打星: "13812345678" gives "138****5678". Numbers shorter than 7 characters are
     * shown as they are; null gives "".
     */
    public static String getStarPhone(String phone) {
        String s = getString(phone).trim();
        if (s.length() < 7) {
            return s;
        }
        int start = (s.length() - 4) / 2;
        if (s.length() == 11) {
            start = 3;
        }
        StringBuilder sb = new StringBuilder(s);
        sb.replace(start, start + 4, "****");
        return sb.toString();
    }

    public static String getXieYi() {
        return XIE_YI_URL;
    }

    /**
     * A context whose configuration has font scale 1, so views inflated with it keep their
     * designed text size whatever font size the user set in the system.
     */
    public static Context getConfigurationContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    /**
     * 是否使用虚拟号拨打: the switch the server sent with the latest bound-number answer
     * (ActivityUtils.getBindTel), kept in BindTelSpUtils. Off until the server has said otherwise.
     */
    public static boolean isXuNiCall() {
        return BindTelSpUtils.isXuNiCall();
    }
}
