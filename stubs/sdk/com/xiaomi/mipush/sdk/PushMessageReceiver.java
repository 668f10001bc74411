/*
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver (com.xiaomi.mipush.sdk, not served by the
 * registry). A push is delivered as a broadcast with ACTION, the extra EXTRA_EVENT naming the
 * callback ("passthrough", "clicked", "arrived") and EXTRA_CONTENT the message content.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(intent.getStringExtra(EXTRA_CONTENT));
        String event = String.valueOf(intent.getStringExtra(EXTRA_EVENT));
        if (event.equals("passthrough")) {
            onReceivePassThroughMessage(context, message);
        } else if (event.equals("clicked")) {
            onNotificationMessageClicked(context, message);
        } else if (event.equals("arrived")) {
            onNotificationMessageArrived(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
