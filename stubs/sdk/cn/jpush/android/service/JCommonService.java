/*
 * Stand-in for the JPush SDK's JCommonService (cn.jpush.android, not served by the registry). The
 * real service keeps the push connection; on this host no push server is reached, so it binds to
 * nothing and stops when started.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
