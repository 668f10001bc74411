/*
 * Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush.android, not served by the registry).
 * A push is delivered as a broadcast with ACTION and the extra EXTRA_EVENT naming the callback
 * ("message", "arrived", "opened", "register", "connected"); the other extras fill the message.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = String.valueOf(intent.getStringExtra(EXTRA_EVENT));
        switch (event) {
            case "message":
                CustomMessage custom = new CustomMessage();
                custom.messageId = intent.getStringExtra("msgId");
                custom.title = intent.getStringExtra("title");
                custom.message = intent.getStringExtra("message");
                custom.extra = intent.getStringExtra("extras");
                onMessage(context, custom);
                break;
            case "arrived":
            case "opened":
                NotificationMessage notification = new NotificationMessage();
                notification.msgId = intent.getStringExtra("msgId");
                notification.notificationTitle = intent.getStringExtra("title");
                notification.notificationContent = intent.getStringExtra("message");
                notification.notificationExtras = intent.getStringExtra("extras");
                if (event.equals("arrived")) {
                    onNotifyMessageArrived(context, notification);
                } else {
                    onNotifyMessageOpened(context, notification);
                }
                break;
            case "register":
                onRegister(context, intent.getStringExtra("registrationId"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }
}
