/*
 * Receives MiPush callbacks. Pass-through and arrival callbacks only log, while a notification
 * click parses the message content as JSON and routes its jumpRoute through PushUtils.toLoading,
 * the same path the JPush receiver uses.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.push.xiaomi;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "zhefu_push_xiaomi";

    /**
     * @param context
     * @param message
     * @describe 接收服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.LogEInfo(TAG, "onReceivePassThroughMessage = " + message.getContent());
    }

    /**
     * @param context
     * @param message
     * @describe 接收服务器推送的通知消息，用户点击后触发此方法
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.LogEInfo(TAG, "onNotificationMessageClicked = " + message.getContent());
        try {
            // The whole message content must be a JSON object; otherwise JSONException is caught
            // and no navigation happens, and content without a jumpRoute key passes "".
            JSONObject jsonObject = new JSONObject(message.getContent());
            PushUtils.toLoading(context, jsonObject.optString("jumpRoute", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param context
     * @param message
     * @describe 接收服务器推送的通知消息，消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.LogEInfo(TAG, "onNotificationMessageArrived = " + message.getContent());
    }

}
