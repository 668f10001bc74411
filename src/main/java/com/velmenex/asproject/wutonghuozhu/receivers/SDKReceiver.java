package com.velmenex.asproject.wutonghuozhu.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

/**
 * 百度SDK广播：the Baidu SDK reports a bad key / permission check or a network error by broadcast.
 * Each is logged and told to the user.
 */
public class SDKReceiver extends BroadcastReceiver {

    /** Actions the receiver is registered for (see BTLocation.start). */
    public static final String ACTION_NETWORK_ERROR = "network error";
    public static final String ACTION_PERMISSION_CHECK_ERROR = "permission check error";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        LogUtils.LogEInfo("SDKReceiver", "action: " + action);
        if (ACTION_PERMISSION_CHECK_ERROR.equals(action)) {
            ToastUtils.shortStringToast(context, "定位授权校验失败，请稍后重试");
        } else if (ACTION_NETWORK_ERROR.equals(action)) {
            ToastUtils.shortStringToast(context, "网络出错，定位失败");
        }
    }
}
