/*
 * Stand-in for the Huawei push SDK's HmsMessageService (com.huawei.hms.push, not served by the
 * registry). A token or a message is delivered by starting the service with EXTRA_TOKEN, or with
 * EXTRA_DATA and EXTRA_NOTIFICATION_BODY.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_NOTIFICATION_BODY = "notification_body";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else {
                onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_DATA), intent.getStringExtra(EXTRA_NOTIFICATION_BODY)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
