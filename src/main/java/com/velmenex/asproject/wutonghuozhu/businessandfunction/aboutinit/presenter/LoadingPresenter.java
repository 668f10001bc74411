/*
 * Drives the startup screen. It records the first device location, then either shows first-run
 * guide pages or runs an update check that may lead to a timed splash advert. After that it
 * obtains a request key and tries to log the last stored user back in before sending the view to
 * the main screen. Network callbacks and the countdown timer reach the view by posting to
 * mHandler, whose switch chains the steps: the advert path ends in initKey, INIT_KEY_OK leads to
 * autoLogin, and each key-failure or login result ends in toMainActivity. A failed key fetch or
 * login clears all stored users first.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILoadingView;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.UpdataService;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtKeyImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtKeyModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.CheckUpdateVersion;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ImageUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingPresenter extends WTBasePresenter<ILoadingView> {

    /**
     * Created by setLocationData and null until then, which is why closeBdLocation checks it
     * before stopping.
     */
    private BTLocation btLocation;
    private MyApplication myApplication;
    Activity context;
    ILoadingView iLoadingView;

    private IWtKeyModule wtKeyModule;
    private Timer timer;

    /**
     * What-codes for mHandler; each value must stay distinct because the switch dispatches on them
     * alone.
     */
    private final int INIT_KEY_OK = 0;//启动时获取key并存到本地成功
    private final int INIT_KEY_FAILED = 1;//启动时获取key并存到本地失败
    private final int AUTO_LOGIN_SUCCESS = 2;
    private final int AUTO_LOGIN_FAILED = 3;
    private final int SHOW_MSG = 4;
    private final int ADVERT_COUNT = 5;//广告倒计时
    private final int ADVERT_SHOW = 6;//显示广告
    private final int ADVERT_DOWNLOAD_SUCCESS = 7;//广告下载成功
    private final int ADVERT_DOWNLOAD_FAILED = 8;//广告下载失败
    /**
     * Lets only the first non-null location be stored in MyApplication; later fixes from the same
     * listener are ignored.
     */
    private boolean isFirst = true;
    /**
     * Set by the showAdvert callback before ADVERT_SHOW is sent, and read by the advert display
     * and click methods, which all assume it is non-null.
     */
    LoadingNewAdvert advert;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * presenter; background callbacks send what-codes here instead of calling the view themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_KEY_OK:
                    autoLogin();
                    break;

                // A failed key fetch, like a failed login, wipes stored users so the main screen
                // opens with no saved account.
                case INIT_KEY_FAILED:
                    WTUserManager.INSTANCE.deleteAllUser();
                    iLoadingView.toMainActivity();
                    break;

                case AUTO_LOGIN_SUCCESS:
                    iLoadingView.toMainActivity();
                    break;

                case AUTO_LOGIN_FAILED:
                    WTUserManager.INSTANCE.deleteAllUser();
                    iLoadingView.toMainActivity();
                    break;

                case SHOW_MSG:
                    iLoadingView.showShortString((String) msg.obj);
                    break;

                //广告
                case ADVERT_COUNT://广告倒计时
                    // Each tick comes from a one-shot timer that sendTimer re-arms. With count
                    // starting at 5 the label shows 4, 3, 2, 1, and on the fifth tick count
                    // reaches 0 and startup continues with initKey, about five seconds after
                    // initAdvert. For example, count 3 shows "3" followed by the skip string.
                    count--;
                    if (count <= 0) {
                        stopTimer();
                        initKey();
                    } else if (count > 0) {
                        iLoadingView.setTvCount(count + context.getString(R.string.skip));
                        sendTimer();
                    } else {
                        stopTimer();
                        initKey();
                    }
                    break;
                case ADVERT_SHOW://显示广告
                    setLoadingAdvert();
                    break;
                case ADVERT_DOWNLOAD_SUCCESS://广告下载成功
                    showLoadingAdvert();
                    break;
                case ADVERT_DOWNLOAD_FAILED://广告下载失败
                    // A failed download skips the advert and continues startup.
                    initKey();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The Activity must implement ILoadingView and its application context must be MyApplication,
     * or these casts throw ClassCastException.
     */
    public LoadingPresenter(Activity context) {
        this.context = context;
        this.iLoadingView = (ILoadingView) context;
        myApplication = (MyApplication) context.getApplicationContext();
        wtKeyModule = new WtKeyImpl(context);
    }

    /**
     * 定位
     */
    public void setLocationData() {

        // Each call creates a new BTLocation and keeps only the latest, which is the one
        // closeBdLocation stops.
        btLocation = new BTLocation(context);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                if (isFirst) {
                    if (location != null) {
                        myApplication.setBdLocation(location);//把定位信息传入myApplication中
                        isFirst = false;
                    }
                }
            }

            // Location failures are ignored; the location stored in MyApplication simply stays
            // unset.
            @Override
            public void failed() {
            }


        });
        btLocation.start();
    }

    /**
     * 关闭百度定位
     */
    public void closeBdLocation() {
        if (btLocation != null) {
            btLocation.stop();
        }
    }

    /**
     * 按结果发送自动登录成功或失败
     *
     * @param success
     */
    public void initKeyEnd(boolean success) {

        // Unlike the other paths, the message is handled at once on the calling thread through
        // handleMessage rather than queued, so toMainActivity runs before this method returns.
        Message message = mHandler.obtainMessage();
        if (success) {
            message.what = AUTO_LOGIN_SUCCESS;
        } else {
            message.what = AUTO_LOGIN_FAILED;
        }
        mHandler.handleMessage(message);
    }

    /**
     * 初始化key
     */
    public void initKey() {
        // A non-empty user agent already held in MyApplication means a key was obtained earlier,
        // so the server request is skipped and login proceeds straight away.
        if (MyApplication.getUserAgent() != null && !MyApplication.getUserAgent().equals("")) {
            Message message = new Message();
            message.what = INIT_KEY_OK;
            mHandler.sendMessage(message);
            return;
        }
        wtKeyModule.getFromServer(new WtKeyImpl.OnGetKeyFromServerListener() {
            @Override
            public void onGetKeyFromServerSuccess(String msg) {
                // The key is written to shared storage before the user agent is read back through
                // WtHeader.getUserAgentOnlyByShare, so that read can pick up the new key.
                wtKeyModule.writeToShare(msg);
                MyApplication.setUserAgent(WtHeader.getUserAgentOnlyByShare(context));
                Message message = new Message();
                message.what = INIT_KEY_OK;
                mHandler.sendMessage(message);
            }

            @Override
            public void onGetKeyFromServerFailed() {
                Message message = new Message();
                message.what = INIT_KEY_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    public void autoLogin() {
        // Only a stored user with both a name and a password is retried; otherwise login fails at
        // once, which clears stored users.
        final LocalUser localUser = WTUserManager.INSTANCE.getLatestUser();
        if (localUser != null && !TextUtils.isEmpty(localUser.getUserName()) && !TextUtils.isEmpty(localUser.getUserPwd())) {

            // The listener is installed before setCurrentUser so it is already in place for any
            // result that call produces.
            WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
                @Override
                public void onSuccess() {
                    Message message2 = new Message();
                    WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
                    if (wtUser != null) {
                        // Only user type 2 is accepted; any other type, or no current user, counts
                        // as a failed login.
                        if (wtUser.getUserType() != 2) {
                            message2.what = AUTO_LOGIN_FAILED;
                        } else {
                            // The refreshed user gets the locally saved password before being
                            // stored as current, so the password is kept across the refresh.
                            wtUser.setUserPwd(localUser.getUserPwd());
                            WTUserManager.INSTANCE.setCurrentUser(wtUser);
                            message2.what = AUTO_LOGIN_SUCCESS;
                        }
                    } else {
                        message2.what = AUTO_LOGIN_FAILED;
                    }
                    mHandler.sendMessage(message2);
                }

                @Override
                public void onFailed() {
                    Message message = new Message();
                    message.what = AUTO_LOGIN_FAILED;
                    mHandler.sendMessage(message);
                    return;
                }
            });
            WTUserManager.INSTANCE.setCurrentUser(localUser);
        } else {
            Message message = new Message();
            message.what = AUTO_LOGIN_FAILED;
            mHandler.sendMessage(message);
            return;
        }
    }


    /**
     * 更新广告
     */

    public void initAdverts() {
        // When WtHeader.versionDif reports a difference, the guide pages are shown and the version
        // is written, and the update check is not run on this path; otherwise startup goes through
        // checkVersion.
        if (WtHeader.versionDif(context)) {
            iLoadingView.showAdverts();
            NavigationConfig.createNavigationConfig(context);
            WtHeader.writeVersionToShare(context);
        } else {
            checkVersion();
        }
    }

    /**
     * 更新检测
     */
    private LookingForUpdate lookingForUpdate;

    public void checkVersion() {
        // lookingForUpdate must exist before its listener is set; initDialog creates it once and
        // later calls reuse it.
        initDialog();
        // Every network failure reported here shows the same retry dialog.
        lookingForUpdate.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                internetError();
            }

            @Override
            public void noData() {
                internetError();
            }

            @Override
            public void timeOut() {
                internetError();
            }
        });

        // Each outcome of the update check either continues startup through initKey, asks the user
        // first, shows an advert, or stops. Dialogs are posted to mHandler so they run on its
        // thread.
        new CheckUpdateVersion(context, true).setCheckUpdateListener(new CheckUpdateVersion.CheckUpdateListener() {


            @Override
            public void showNeedUpdateDialog() {
                mHandler.post(() -> iLoadingView.showDialog(context.getResources().getString(R.string.string_update_alart),
                        context.getResources().getString(R.string.string_request_update),
                        1,
                        "否",
                        "是",
                        new SampleDialog.OnClickListener() {
                            // Optional update: both choices continue startup, and the positive one
                            // also starts the update service.
                            @Override
                            public void onPositive() {
                                iLoadingView.dismissDialog();
                                updataByService();
                                initKey();
                            }

                            @Override
                            public void onNegative() {
                                iLoadingView.dismissDialog();
                                initKey();
                            }
                        }));
            }

            @Override
            public void showNoUpdateDialog() {
                initKey();
            }

            @Override
            public void mustUpdateDialog() {
                mHandler.post(() -> iLoadingView.unCancelDialog(context.getResources().getString(R.string.string_update_alart),
                        context.getResources().getString(R.string.string_must_update),
                        1,
                        "否",
                        "是",
                        new SampleDialog.OnClickListener() {
                            // Mandatory update: accepting starts the update service without
                            // calling initKey, so startup waits there; refusing closes every
                            // activity.
                            @Override
                            public void onPositive() {
                                iLoadingView.dismissDialog();
                                updataByService();
                            }

                            @Override
                            public void onNegative() {
                                WTActivityManager.INSTANCE.finishAllActivity();
                            }
                        }));
            }

            @Override
            public void showAdvert(LoadingNewAdvert advert) {
                LoadingPresenter.this.advert = advert;
                // The advert is kept in the field and handled one second later through
                // ADVERT_SHOW.
                mHandler.sendEmptyMessageDelayed(ADVERT_SHOW, 1000);
            }

            @Override
            public void showNoNetworkDialog() {
                internetError();
            }

            @Override
            public void initApplicationKey() {
                initKey();
            }
        });

    }


    /**
     * Retry reruns the whole update check, and cancel closes every activity through
     * WTActivityManager.
     */
    public void internetError() {
        mHandler.post(() -> iLoadingView.showDialog("温馨提示",
                "网络不给力，请检查网络",
                1,
                "取消",
                "重试",
                new SampleDialog.OnClickListener() {

                    @Override
                    public void onPositive() {
                        checkVersion();
                        iLoadingView.dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        WTActivityManager.INSTANCE.finishAllActivity();
                        iLoadingView.dismissDialog();
                    }
                }));
    }

    /**
     * 初始化弹窗
     */
    public void initDialog() {
        if (lookingForUpdate == null) {
            lookingForUpdate = new LookingForUpdate(context);
        }
    }

    /**
     * 安装APK
     */

    public void installAPK() {
        // Does nothing if checkVersion has not yet created lookingForUpdate.
        if (lookingForUpdate != null) {
            lookingForUpdate.startInstall();
        }
    }


    /**
     * 后台服务
     * app更新
     */
    public void updataByService() {
        Intent mIntent = new Intent(MyApplication.getContext(), UpdataService.class);
        MyApplication.getContext().startService(mIntent);
    }


    /**
     * 加载广告图片
     */
    private String advertPath;
    /**
     * Computed by setLoadingAdvert and reused by showLoadingAdvert when a download finishes, so
     * the two must run in that order.
     */
    private String advertUrl;
    private String filePath;
    private File advertFile;

    public void setLoadingAdvert() {
        LogUtils.LogEInfo("advert_log", "setLoadingAdvert");
        String gif = advert.getUrllist();
        // The first value from PhoneUtils.getSize decides which variant ImageUtils.getRightGif
        // picks from the advert's list.
        int size = PhoneUtils.getSize(MyApplication.getContext())[0];
        gif = ImageUtils.getRightGif(size, gif);

        // This directory holds at most the current advert, because it is emptied before each
        // download and whenever an advert is out of its time window.
        filePath = Const.PHOTO_PATH + "advert" + File.separatorChar;

        advertPath = filePath + gif;
        advertFile = new File(advertPath);
        long startTime = DateUtils.getLongTime(advert.getStartTime(), "yyyy/MM/dd HH:mm:ss");
        long endTime = DateUtils.getLongTime(advert.getEndTime(), "yyyy/MM/dd HH:mm:ss");
        long nowTime = System.currentTimeMillis();


        advertUrl = "https://android.cargo-app.example/img/" + gif;

        // The advert is shown only while the current time lies within its start and end times,
        // both inclusive; at exactly the end time it is still shown.
        if (nowTime <= endTime && nowTime >= startTime) {
            // A file already cached from an earlier launch is shown without downloading.
            if (advertFile.exists()) {
                showLoadingAdvert();
            } else {
                FileUtils.deleteFiles(new File(filePath));
                new File(filePath).mkdirs();
                LogUtils.LogEInfo("advert_log", "" + gif + "----filePath --- " + filePath);
                downloadLoadingAdvert(advertUrl, filePath, gif);
            }
        } else {
            // An advert outside its window also clears the cache, and startup continues without
            // one.
            FileUtils.deleteFiles(new File(filePath));
            initKey();
        }
    }

    private void downloadLoadingAdvert(String url, String filePath, String fileName) {
        try {
            // Every failure path, including an IOException thrown when starting the request, sends
            // ADVERT_DOWNLOAD_FAILED, so startup continues through initKey.
            HttpRequest.instance().downFile(url, new FileCallBack(filePath, fileName) {
                @Override
                public void onError(int errorno, String msg) {
                    mHandler.sendEmptyMessage(ADVERT_DOWNLOAD_FAILED);
                }

                @Override
                public void inProgress(long progress, float total) {
                }

                @Override
                public void onResponse(File response) {
                    mHandler.sendEmptyMessage(ADVERT_DOWNLOAD_SUCCESS);
                }

                @Override
                public void onNetError(Exception error) {
                    mHandler.sendEmptyMessage(ADVERT_DOWNLOAD_FAILED);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.LogEInfo("----", e.getMessage());
            mHandler.sendEmptyMessage(ADVERT_DOWNLOAD_FAILED);
        }
    }

    private void showLoadingAdvert() {
        // jpg and png files are checked with REUtils.isBitmap before display, and a file that
        // fails is deleted with the cache and the advert skipped. Any other suffix goes to the
        // view unchecked, with true as the last argument.
        if (advert.getSuffix().contains("jpg") || advert.getSuffix().contains("png")) {
            if (REUtils.isBitmap(advertPath))
                iLoadingView.setIvAdvert(advertFile, advertUrl, false);
            else {
                FileUtils.deleteFiles(new File(filePath));
                initKey();
            }
        } else {
            iLoadingView.setIvAdvert(advertFile, advertUrl, true);
        }
    }

    /**
     * Countdown in seconds, decremented by ADVERT_COUNT and not reset anywhere in this class, so a
     * second initAdvert on the same presenter starts from whatever remains.
     */
    private int count = 5;

    /**
     * 初始化广告
     */
    public void initAdvert() {
        // Shows the advert area with the full count and arms the first one-second tick.
        iLoadingView.setAdvertShow();
        iLoadingView.setTvCount(count + context.getString(R.string.skip));
        sendTimer();
    }

    public void sendTimer() {
        try {
            // Any earlier timer is cancelled, and a fresh Timer is made for each tick because a
            // cancelled java.util.Timer cannot schedule again; each schedules a single run after
            // 1000 ms.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            MyTask task = new MyTask();
            timer.schedule(task, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    class MyTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts ADVERT_COUNT for mHandler to
            // handle.
            mHandler.sendEmptyMessage(ADVERT_COUNT);
        }
    }

    /**
     * 广告栏的点击事件
     */
    public void clickIvAdvert() {
        // A tap on an advert with a link stops the countdown and opens the link without calling
        // initKey; a tap on an advert with no link does nothing.
        if (!TextUtils.isEmpty(advert.getLinkurl())) {
            stopTimer();
            iLoadingView.toWebActivity(advert.getLinkurl());
            LogUtils.LogEInfo("advert_log", "toWebActivity" + "iLoadingView.toWebActivity(advert.getLinkurl())");
        }
    }

    public void clickTvCount() {
        // Queued ADVERT_COUNT messages are removed because a tick may already be posted after the
        // timer is cancelled; it would otherwise decrement again and could call initKey a second
        // time.
        stopTimer();
        mHandler.removeMessages(ADVERT_COUNT);
        initKey();
    }
}
