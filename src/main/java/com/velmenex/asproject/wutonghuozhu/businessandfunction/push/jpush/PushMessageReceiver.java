/*
 * Receives JPush callbacks. Every callback only logs except onNotifyMessageOpened, which reads
 * jumpRoute from the notification's extras and hands it to PushUtils.toLoading.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "zhefu_push_jiguang";

    /**
     * @param context
     * @param customMessage
     * @describe 此方法用于接收极光推送的自定义消息，不会弹出通知栏，可在此方法中做一些个人处理
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.LogEInfo(TAG, "[onMessage] " + customMessage);
    }

    /**
     * @param context
     * @param notificationMessage
     * @describe 此方法为大部分API的基础，是极光通知栏被创建的时候调用的方法
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.LogEInfo(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * @param context
     * @param notificationMessage
     * @describe 此方法就是点击推送消息，后做的动作
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.LogEInfo(TAG, "[onNotifyMessageOpened] " + notificationMessage);

        try {
            // notificationExtras is parsed as a JSON object; malformed extras raise JSONException,
            // which is caught and printed, so toLoading is not called for that tap.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            // A missing key yields "": extras {"jumpRoute":"order"} pass "order", while {} pass
            // "".
            PushUtils.toLoading(context, jsonObject.optString("jumpRoute", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户注册极光推送成功
     *
     * @param context
     * @param s       注册成功 返回的唯一ID
     */
    @Override
    public void onRegister(Context context, String s) {
        // s is the registration id JPush returns; it is only logged here and is never sent to the
        // server.
        LogUtils.LogEInfo(TAG, "[onRegister] " + s);
    }

    /**
     * 监听与极光连接的状态
     *
     * @param context
     * @param connected 当前连接是否成功
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        LogUtils.LogEInfo(TAG, "[onConnected] " + connected);
    }
}
