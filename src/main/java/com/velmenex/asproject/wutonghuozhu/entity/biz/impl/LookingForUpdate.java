/*
 * Talks to the update endpoint and installs APKs. checkUpdate and checkAdvert each send a GET
 * carrying a type and the current time as endTime, and pass the outcome to a listener given for
 * that call. downFile saves an APK into Const.NEW_APK and reports through listeners kept in fields
 * by the setters, so those setters must be called before downFile. A finished download is kept in
 * the file field, which startInstall opens with the system package installer; startInstallWiFi
 * fills that field from an existing file instead.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class LookingForUpdate implements IOnInternetErrorModule {
    private Context context;
    /**
     * Set through setInternetErrorListener and read only by downFile's two error callbacks, which
     * skip the notice while it is null.
     */
    private InternetErrorListener internetErrorListener;
    public static final int REQUESTCODE = 111;

    @Override
    public void setInternetErrorListener(InternetErrorListener listener) {
        this.internetErrorListener = listener;
    }

    /**
     * Single callback for every outcome of checkUpdate: flag 0 carries the raw response body, flag
     * 5 a network failure, and any other flag comes straight from StringCallBack.onError.
     */
    public interface VersionCheckUpdateListener {
        void versionErrorRet(int flag,String msg);
    }

    /**
     * Receives the first advert from checkAdvert, or an error with flag 101 for a parse failure,
     * 102 for a null or empty list, 5 for a network failure, or whatever flag
     * StringCallBack.onError passes.
     */
    public interface  AdvertListener {
        void onLoadingAdvert(LoadingNewAdvert advert);
        void onError(int flag,String msg);
    }

    public void setDownLoadInfoListener(DownLoadInfoListener downLoadInfoListener) {
        this.downLoadInfoListener = downLoadInfoListener;
    }

    private DownLoadInfoListener downLoadInfoListener;
    /**
     * The APK that startInstall opens; downFile writes it on success and startInstallWiFi sets it
     * directly.
     */
    private File file;

    /**
     * Progress of downFile; each progress event calls totalSize and then currentProgress with the
     * values FileCallBack supplies.
     */
    public interface DownLoadInfoListener{
        void totalSize(long total);
        void currentProgress(float progress);
    }

    public void setDownLoadFinishListener(DownLoadFinishListener downLoadFinishListener) {
        this.downLoadFinishListener = downLoadFinishListener;
    }

    private DownLoadFinishListener downLoadFinishListener;
    public interface DownLoadFinishListener {
        void downLoadFinish();
    }

    public LookingForUpdate(Context context) {
        this.context = context;
    }

    /**
     * Asks the server about a newer version, sending the app version code, the current user's
     * userId and a device kind derived from screen density.
     */
    public void checkUpdate(final VersionCheckUpdateListener listener) {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "huozhuandroid");
        params.put("endTime",  System.currentTimeMillis()+"");
        params.put("version", WtHeader.getVersionCode(context)+"");
        params.put("custID", user.userId+"");
        //供应商设备kind，2|中分，1|低分，3|高分
        int deviceKind;
        int density = PhoneUtils.getDensityDpi(context);

        // Buckets the density in dpi: below 480 gives 1, 480 to 720 inclusive gives 2, above 720
        // gives 3. For example 320 gives 1, 640 gives 2 and 800 gives 3.
        if (density < 480) deviceKind = 1;
        else if (density >= 480 && density <= 720) deviceKind = 2;
        else deviceKind = 3;
        params.put("deviceKind", deviceKind+"");
        HttpRequest.instance().sendGet("https://api.cargo-app.example/update.ashx?",
                params,LookingForUpdate.class,new StringCallBack() {
                    @Override
                    public void onError(int flag, String msg) {
                        listener.versionErrorRet(flag,msg);
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.LogEInfo("hudadage",result);
                        // The body is not parsed here; the listener gets it unchanged with flag 0
                        // and must interpret it itself.
                        listener.versionErrorRet(0,result);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // The endpoint and exception text go to the crash reporter before the
                        // listener hears flag 5.
                        CrashReport.postCatchedException(new Exception("https://api.cargo-app.example/update.ashx?"+e.toString()));
                        listener.versionErrorRet(5,"网络错误");
                    }
                });
    }

    /**
     * Requests the advert list (remindType getImg) from the same endpoint as checkUpdate and
     * delivers only its first entry.
     */
    public void checkAdvert(final AdvertListener listener){
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "huozhuandroid");
        params.put("endTime",  System.currentTimeMillis()+"");
        params.put("remindType",  "getImg");

        HttpRequest.instance().sendGet("https://api.cargo-app.example/update.ashx?",
                params, LookingForUpdate.class,
                new StringCallBack() {
                    @Override
                    public void onError(int flag, String msg) {
                        listener.onError(flag,msg);
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.LogEInfo("hudadage",result);
                        try{
                            // fastjson reads the body as an array of LoadingNewAdvert. A null
                            // result or an empty array both end in error 102, and any exception
                            // thrown while parsing, or inside the listener call itself, ends in
                            // 101.
                            List<LoadingNewAdvert> advertList = JSON.parseArray(result, LoadingNewAdvert.class);
                            if(advertList != null && advertList.size() > 0){
                                LoadingNewAdvert advert = advertList.get(0);
                                listener.onLoadingAdvert(advert);
                            }else{
                                listener.onError(102,"data为空");
                            }
                        }catch (Exception e){
                            listener.onError(101,"json解析异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        CrashReport.postCatchedException(new Exception("https://api.cargo-app.example/update.ashx?" + e.toString()));
                        listener.onError(5, "网络错误");
                    }
                });

    }


    /**
     * Maps appType "1" to "4" to a fixed APK URL and local file name, then downloads into
     * Const.NEW_APK; any other value leaves both strings empty. Results reach only the listeners
     * already set.
     */
    public void downFile(String appType){
        String url = "";
        String apkName = "";
        if (appType.equals("1")) {
            // Appends r, a random double in [0, 100000) such as 4231.77..., so each call asks for
            // a different URL.
            double random = Math.random();
            url = "https://api.cargo-app.example/apk/driver.apk" + "?r=" + (random * 100000);
            apkName = "wutongdriver.apk";
        }
        if (appType.equals("2")) {
            double random = Math.random();
            url = "https://api.cargo-app.example/apk/shipper.apk" + "?r=" + (random * 100000);
            apkName = "wutonghuozhu.apk";

        }
        if (appType.equals("3")) {
            double random = Math.random();
            url = "https://api.cargo-app.example/apk/logistics.apk" + "?r=" + (random * 100000);
            apkName = "wutonglogics.apk";

        }
        if (appType.equals("4")) {
            double random = Math.random();
            url = "https://api.cargo-app.example/apk/phxxb.apk" + "?r=" + (random * 100000);
            apkName = "wutongphxxb.apk";

        }
        LogUtils.LogEInfo("zhefu_updata","url = "+url+" apkName = "+apkName);
        try {
            // Any IOException thrown by HttpRequest.downFile is only printed by the catch below,
            // and no listener is told.
            HttpRequest.instance().downFile(url,new FileCallBack(Const.NEW_APK, apkName) {
                @Override
                public void inProgress(long total, float progress) {
                    if (downLoadInfoListener != null) {
                        downLoadInfoListener.totalSize(total);
                        downLoadInfoListener.currentProgress(progress);
                    }

                }

                @Override
                public void onError(int flag, String msg) {
                    if (internetErrorListener != null) {
                        internetErrorListener.netError();
                    }
                }

                @Override
                public void onResponse(File response) {
                    // The file is stored only when a finish listener is set, so a later
                    // startInstall after a download without one still sees the earlier value of
                    // the field.
                    if (downLoadFinishListener != null) {
                        file = response;
                        downLoadFinishListener.downLoadFinish();
                    }
                }

                @Override
                public void onNetError(Exception e) {
                    if (internetErrorListener != null) {
                        internetErrorListener.netError();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs an APK downloaded earlier (on Wi-Fi), as startInstall installs the one just downloaded.
     */
    public void startInstallWiFi(File file){
        this.file = file;
        startInstall();
    }

    /**
     * Launches the installer for the file field and does nothing while it is null. From Android
     * 7.0 (N) the APK is passed as a FileProvider content URI with a read grant, because a file
     * URI handed to another app fails there; below N a plain file URI is used. The authority
     * string must match the FileProvider this app declares.
     */
    public void startInstall(){
        if(file != null){
            Intent i = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This branch builds the same intent as the N branch. FLAG_ACTIVITY_NEW_TASK is
                // needed because context may not be an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //兼容8.0
                i.setDataAndType(FileProvider.getUriForFile(context,
                        "com.velmenex.asproject.wutonghuozhu.fileProvider", file), "application/vnd.android.package-archive");
                context.startActivity(i);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(FileProvider.getUriForFile(context,
                            "com.velmenex.asproject.wutonghuozhu.fileProvider", file), "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(i);
            }
        }
    }
}
