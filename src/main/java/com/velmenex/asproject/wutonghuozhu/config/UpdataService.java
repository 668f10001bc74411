/*
 * Runs an app-update download as a foreground service and mirrors its progress in a custom
 * notification. onCreate puts the service in the foreground through foregroundNotification. Each
 * onStartCommand reads the app type, marks the download as running in preferences, and posts a
 * RemoteViews notification under id 111123. It then registers finish, error and progress listeners
 * on a LookingForUpdate before asking it to download. The listeners share views, notification and
 * lastProgress with onStartCommand: progress edits views and re-posts, while finish or error
 * clears the flag, removes the notification and stops the service.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

/**
 * 自定义通知栏
 */
public class UpdataService extends Service {

    private NotificationManager notificationManager;
    private Notification notification = null;
    private RemoteViews views;//获得自定义layout(notify_updata.xml)
    private String strProgress = "";//进度
    private LookingForUpdate lookingForUpdate;
    /**
     * Starts at 0, so a first progress report of exactly 0 is treated as unchanged and not posted.
     */
    private float lastProgress = 0;
    private int appType=0;//如果是0则默认下载的是货主的

    @Override
    public void onCreate() {
        super.onCreate();
        // Id 2 is the foreground notification; the progress notification uses 111123, so posting
        // one never replaces the other.
        startForeground(2, foregroundNotification(this));
    }

    /**
     * The notification both update services start in the foreground with; from Android 8 on it
     * needs a channel and an icon.
     */
    static Notification foregroundNotification(Service service) {
        // Before Android 8 an empty Notification is enough for startForeground, so no channel is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification();
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        // Channel "2" is the same one onStartCommand uses; creating a channel whose id already
        // exists does not add a second one.
        manager.createNotificationChannel(new NotificationChannel("2", "更新", NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(service, "2")
                .setSmallIcon(R.drawable.icon_app)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 2; a null intent, as after a system restart, keeps the previous
        // appType, initially 0.
        if (intent != null)
            appType = intent.getIntExtra("appType", 2);
        LogUtils.LogEInfo("zhefu_updata_progress", "onStartCommand");
        // This is set to true here and set back to false in downLoadFinish or when the download
        // fails.
        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", true);
        // The LookingForUpdate and NotificationManager are made once and reused by later start
        // commands, while views is rebuilt on every start.
        if (lookingForUpdate == null)
            lookingForUpdate = new LookingForUpdate(MyApplication.getContext());

        if (notificationManager == null)
            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        views = new RemoteViews(getPackageName(), R.layout.notify_updata);
        // Only types 1 and 3 get their own icon; 0, 2, 4 and any other value show icon_app.
        switch (appType) {
            case 0://默认货主
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app);
                break;
            case 1://司机端
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app_driver);
                break;
            case 2://货主端
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app);
                break;
            case 3://物流端
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app_wlgs);
                break;
            case 4:
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app);
                break;
            default:
                views.setImageViewResource(R.id.img_icon, R.drawable.icon_app);
                break;
        }


        // From Android 8 the notification must name a channel, so channel "2" is created before
        // building; older versions build through NotificationCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel updateChannel = new NotificationChannel("2", "更新", NotificationManager.IMPORTANCE_DEFAULT);
            LogUtils.LogIInfo("zhefu_updata_", "" + updateChannel.toString());
            notificationManager.createNotificationChannel(updateChannel);
            Notification.Builder nb = new Notification.Builder(this)
                    .setChannelId("2")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContent(views)
                    .setSmallIcon(R.drawable.icon_app);
            notification = nb.build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContent(views)
                    .setSmallIcon(R.drawable.icon_app)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setPriority(5)
                    .setChannelId("2")
                    .build();
        }
        // Every later notify and cancel uses 111123, so they replace or remove exactly this
        // notification.
        notificationManager.notify(111123, notification);

        // The Runnable is invoked with run(), not start(), so the listeners are set and downFile
        // is called on the thread running onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lookingForUpdate.setDownLoadFinishListener(new LookingForUpdate.DownLoadFinishListener() {
                    @Override
                    public void downLoadFinish() {
                        // The flag is cleared before installation starts; then the notification is
                        // removed and the service stopped.
                        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", false);
                        LogUtils.LogEInfo("zhefu_updata_progress", "downLoadFinish");//开始安装
                        lookingForUpdate.startInstall();
                        notificationManager.cancel(111123);
                        stopSelf();
                    }
                });
                lookingForUpdate.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
                    @Override
                    public void netError() {
                        // A failed download ends like a finished one, without the install.
                        PreferenceUtils.setPrefBoolean(MyApplication.getContext(), "downLoadApp", "updating", false);
                        notificationManager.cancel(111123);
                        stopSelf();
                    }

                    @Override
                    public void timeOut() {
                        netError();
                    }

                    @Override
                    public void noData() {
                        netError();
                    }
                });
                lookingForUpdate.setDownLoadInfoListener(new LookingForUpdate.DownLoadInfoListener() {
                    @Override
                    public void currentProgress(float p) {
                        // Equal consecutive values are skipped, so the notification is re-posted
                        // only when the progress moves.
                        if (lastProgress != p) {
                            lastProgress = p;
                            // The bar's maximum is 100 and the cast drops the fraction, e.g. 45.7
                            // shows as 45.
                            views.setProgressBar(R.id.pbProgress, 100, (int) p, false);
                            strProgress = p + "";
                            // Cuts the last two characters of the float text and adds a percent
                            // sign, e.g. 45.0 gives "45.0", then "45", then "45%".
                            strProgress = strProgress.substring(0, strProgress.length() - 2) + "%";
                            LogUtils.LogEInfo("zhefu_updata_progress", "strProgress = " + strProgress);
                            views.setTextViewText(R.id.tv_progress, strProgress);
                            // Re-posting under the same id makes the shown notification pick up
                            // the edited views.
                            notificationManager.notify(111123, notification);
                        }
                    }

                    @Override
                    public void totalSize(long s) {
                    }
                });
                // Type 0 downloads as "2", the same as type 2; any other type is passed as its
                // number, e.g. 3 gives "3".
                if (appType == 0) {
                    lookingForUpdate.downFile("2");
                } else {
                    lookingForUpdate.downFile(appType + "");
                }
            }
        }).run();

        // The default Service result asks the system to restart the service after it is killed,
        // possibly with a null intent, which the check at the top allows for.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
