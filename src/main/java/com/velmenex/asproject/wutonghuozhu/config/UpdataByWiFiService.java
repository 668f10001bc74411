/*
 * Runs an app update download in a foreground service, handing the transfer to LookingForUpdate
 * and recording its state in the "downLoadApp" preferences. Each start command marks "updating"
 * true, sets the completion, error and progress callbacks, then calls downFile. Completion clears
 * "updating", sets "downLoadFinished" and stops the service. A network error, timeout or empty
 * response clears "updating" and stops the service, leaving "downLoadFinished" unchanged.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

public class UpdataByWiFiService extends Service {

    private LookingForUpdate lookingForUpdate;
    /**
     * Holds the last logged progress value; it carries over between start commands because the
     * service instance and its LookingForUpdate are kept.
     */
    private float lastProgress = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = UpdataService.foregroundNotification(this);
        // The foreground notification goes up in onCreate, once per service instance, before any
        // start command begins the download.
        startForeground(3, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.LogEInfo("zhefu_updata_progress", "onStartCommand");
        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", true);
        // The same instance is reused across repeated starts, and the listeners below are set on
        // it again each time.
        if (lookingForUpdate == null) {
            lookingForUpdate = new LookingForUpdate(MyApplication.getContext());
        }
        lookingForUpdate.setDownLoadFinishListener(new LookingForUpdate.DownLoadFinishListener() {
            @Override
            public void downLoadFinish() {
                PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", false);
                PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "downLoadFinished", true);
                LogUtils.LogEInfo("zhefu_updata_progress", "downLoadFinish");
                stopSelf();
            }
        });
        lookingForUpdate.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // Only "updating" is reset here, so a failed run never marks the download as
                // finished.
                PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", false);
                stopSelf();
            }

            @Override
            public void timeOut() {
                // Timeouts and empty responses take the same path as a network error.
                netError();
            }

            @Override
            public void noData() {
                netError();
            }
        });
        lookingForUpdate.setDownLoadInfoListener(new LookingForUpdate.DownLoadInfoListener() {
            @Override
            public void currentProgress(float currentProgress) {
                // Logs only when the reported progress changes, so repeated values are skipped;
                // since lastProgress starts at 0, an initial 0 report is not logged.
                if (lastProgress != currentProgress){
                    lastProgress = currentProgress;
                    LogUtils.LogEInfo("zhefu_updata_progress", "currentProgress = " + currentProgress);
                }
            }

            @Override
            public void totalSize(long size) {

            }
        });
        LogUtils.LogEInfo("zhefu_updata", "App Type = 2");
        lookingForUpdate.downFile("2");
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
