/*
 * Runs three independent main-screen jobs: uploading a saved crash report, refreshing the user's
 * login time, and replacing the local database when its version differs. sendEx reads the saved
 * ErrorMsg and hands it to sendToServer, which clears the saved copy whether or not the upload
 * succeeds. checkUpdateDataBase shows a progress dialog, downloads and unpacks a zip into the
 * database path, and then signals mHandler. mHandler ignores the message code, so any message it
 * receives only dismisses the dialog.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IMasterMainView;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TimeUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

public class MasterMainPresenter extends WTBasePresenter<IMasterMainView>{

    private BTLocation btLocation;
    private MyApplication myApplication;

    private IMasterMainView iMasterMainView;
    private Area locateArea;
    private TimeUtils timeUtils;
    private IErrorMsgBiz errorMsgBiz;
    private IWtUserModule wtUserModule;
    private Context context;

    public MasterMainPresenter(Context context, IMasterMainView iMasterMainView){
        this.context = context;
        this.iMasterMainView = iMasterMainView;
        timeUtils = new TimeUtils(context);
        wtUserModule = new WtUserImpl(context);
        errorMsgBiz = new ErrorMsgBiz(context);
        myApplication = (MyApplication) context.getApplicationContext();
    }

    /**
     * Nothing is sent unless errorMsgBiz reports a saved error. The upload itself happens in
     * sendToServer.
     */
    public void sendEx() {
        errorMsgBiz.getErrorFromShare(new ErrorMsgBiz.OnReadErrorFromShareListener() {
            @Override
            public void onReadErrorFromShareSuccess(ErrorMsg errorMsg) {
                sendToServer(errorMsg);
            }

            @Override
            public void onReadErrorFromShareFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }


    private void sendToServer(ErrorMsg errorMsg) {
        // The saved error is cleared after both outcomes. As a result, each report is tried once
        // and is not sent again by a later sendEx, even when the upload failed.
        errorMsgBiz.sendErrorToWTServer(errorMsg, new ErrorMsgBiz.OnSendErrorMsgListener() {
            @Override
            public void onSendErrorMsgSuccess() {
                errorMsgBiz.clearErrorFromShare();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onSendErrorMsgFailed() {
                errorMsgBiz.clearErrorFromShare();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    public void setLocateArea(Area locateArea) {
        this.locateArea = locateArea;
    }

    /**
     * Runs only when timeUtils reports that an update is due. The location comes from the
     * application's cached bdLocation and is passed on as it is, even when it is null.
     */
    public void updateLoginTime(){
        if (timeUtils.ifShouldUpdateLoginTime()){
            BDLocation mBdLocation = ((MyApplication)context.getApplicationContext()).bdLocation;
            WtUserImpl wtUserImpl = new WtUserImpl(context);
            wtUserImpl.updateLoginTime(mBdLocation);
        }
    }

    /**
     * Does nothing unless WtHeader reports a database version difference. The download URL is the
     * current user's dbUrl.
     */
    public void checkUpdateDataBase() {
        if (WtHeader.versionDbDif(context)) {
            iMasterMainView.showProgressDialog();
            try {
                String url = WTUserManager.INSTANCE.getCurrentUser().getDbUrl();
                // The archive is saved as db_peihuo.zip in the Const.NEW_APK location and then
                // unpacked into the directory held by WTDataBaseManager.
                HttpRequest.instance().downFile(url, new FileCallBack(Const.NEW_APK, "db_peihuo.zip") {
                    @Override
                    public void onError(int responseCode, String msg) {
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(File response) {
                        if (response != null) {
                            String unZipPath = response.getAbsolutePath();
                            ZipUtils.unZip(unZipPath, WTDataBaseManager.getsInstance().pathStr);
                            // The new version is written only after the archive has been unpacked.
                            // The zip is then deleted, because its contents now live in the
                            // database path.
                            WtHeader.writeVersionDbToShare(context);
                            response.delete();
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        mHandler.sendEmptyMessage(0);
                    }
                });
            } catch (IOException e) {
                // An IOException thrown while starting the download also dismisses the dialog
                // through mHandler.
                e.printStackTrace();
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * the download callbacks reach the view on that thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            iMasterMainView.dismissProgressDialog();
        }
    };

}
