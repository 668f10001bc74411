package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

/**
 * 绑定号码的本地设置 (SharedPreferences "bind_tel"), written from the server's bound-number answer
 * in ActivityUtils.getBindTel:
 * callNum - which of the user's numbers calls go out from: 0 the number bound for virtual calls
 * (the default), 1 the account's own phone;
 * xuNiCall - whether calls to carriers go through a virtual number at all.
 */
public class BindTelSpUtils {

    private static final String FILE = "bind_tel";
    private static final String KEY_CALL_NUM = "call_num";
    private static final String KEY_XU_NI_CALL = "xu_ni_call";

    public static int getCallNum() {
        return PreferenceUtils.getPrefInt(MyApplication.getContext(), FILE, KEY_CALL_NUM, 0);
    }

    public static void setCallNum(int callNum) {
        PreferenceUtils.setPrefInt(MyApplication.getContext(), FILE, KEY_CALL_NUM, callNum);
    }

    public static boolean isXuNiCall() {
        return PreferenceUtils.getPrefBoolean(MyApplication.getContext(), FILE, KEY_XU_NI_CALL, false);
    }

    public static void setXuNiCall(boolean xuNiCall) {
        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), FILE, KEY_XU_NI_CALL, xuNiCall);
    }
}
