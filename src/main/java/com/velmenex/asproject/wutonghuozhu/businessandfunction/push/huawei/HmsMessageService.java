package com.velmenex.asproject.wutonghuozhu.businessandfunction.push.huawei;

import com.huawei.hms.push.RemoteMessage;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

/**
 * Huawei push entry point. It stores the token that updatePushType later sends as deviceToken, and
 * otherwise only logs.
 */
public class HmsMessageService extends com.huawei.hms.push.HmsMessageService {

    private static final String TAG = "zhefu_push_huawei_msg";

    /**
     * There are two major scenarios when this is called:
     * 1) When a new token is generated
     * 2) When an existing token changes its value
     */
    @Override
    public void onNewToken(String token) {
        // An empty token is not saved, so any earlier stored token is kept. The file and key names
        // must match those read in PushUtils.
        LogUtils.LogEInfo(TAG, "Refreshed token: " + token);

        //将获取的token保存到sharepreference中
        if (!TextUtilWT.isEmpty(token))
            PreferenceUtils.setPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtils.LogEInfo(TAG, "onMessageReceived is called");

        // Check if message contains a data payload.
        if (message.getData().length() > 0) {
            LogUtils.LogEInfo(TAG, "Message data payload: " + message.getData());
            // Data messages are only logged. startNewJobProcess does nothing beyond writing a log
            // line.
            startNewJobProcess();
        }
        // Check if message contains a notification
        if (message.getNotification() != null) {
            LogUtils.LogEInfo(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    private void startNewJobProcess() {
        LogUtils.LogEInfo(TAG, "Start new job processing.");
    }

    private void processNow() {
        LogUtils.LogEInfo(TAG, "Processing now.");
    }

}
