/*
 * Runs the startup version check through LookingForUpdate and turns each result code into one call
 * on a CheckUpdateListener, optionally fetching an advert first. Setting the listener starts the
 * check, and every callback calls the listener directly, so the listener must be set before check
 * runs. Update codes 1, 3 and 5 go straight to dialogs. Any other code either triggers the advert
 * request, when isDownFlash is true, or is routed by its value. advertByCheck routes the advert
 * errors.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;

/**
 * 检测更新时使用的工具类
 */

public class CheckUpdateVersion {
    private LookingForUpdate lookingForUpdate;
    private CheckUpdateListener checkUpdateListener;

    //是否需要加载广告
    private boolean isDownFlash;

    /**
     * The check starts once the listener is set (setCheckUpdateListener), so an early answer finds it.
     */
    public CheckUpdateVersion(Context context, boolean isDownFlash) {
        lookingForUpdate = new LookingForUpdate(context);
        this.isDownFlash = isDownFlash;
    }

    /**
     * Each call replaces the listener and starts another check.
     */
    public void setCheckUpdateListener(CheckUpdateListener checkUpdateListener) {
        this.checkUpdateListener = checkUpdateListener;
        check();
    }

    public void check() {
        lookingForUpdate.checkUpdate(new LookingForUpdate.VersionCheckUpdateListener() {
                    @Override
                    public void versionErrorRet(int code, String msg) {
                        updateByCheck(code);
                    }

                }
        );
    }

    /**
     * 根据返回的值来处理不同的业务
     */
    private void updateByCheck(int code) {
        // With isDownFlash false, codes other than 0, 1, 3, 4 and 5 lead to no listener call at
        // all.
        if (code == 1 || code == 3 || code == 5) {
            switch (code) {
                case 1:
                    checkUpdateListener.showNeedUpdateDialog();
                    break;
                case 3:
                    checkUpdateListener.mustUpdateDialog();
                    break;
                case 5:
                    checkUpdateListener.showNoNetworkDialog();
                    break;
            }
        } else {
            if (isDownFlash) {
                // When isDownFlash is true, the update code is not looked at further: code 4 and
                // code 0 both lead to the advert request, and the advert result decides the next
                // call.
                lookingForUpdate.checkAdvert(new LookingForUpdate.AdvertListener() {
                    @Override
                    public void onLoadingAdvert(LoadingNewAdvert loadingNewAdvert) {
                        checkUpdateListener.showAdvert(loadingNewAdvert);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        advertByCheck(code);
                    }
                });
            } else {
                switch (code) {
                    case 4:
                        checkUpdateListener.showAdvert(null);
                        break;
                    case 0:
                        checkUpdateListener.initApplicationKey();
                        break;
                }
            }
        }
    }

    /**
     * 处理返回的广告错误
     */
    private void advertByCheck(int code) {
        // Codes 0, 101, 102 and any unlisted code all end in initApplicationKey; only 2 and 5 lead
        // elsewhere.
        switch (code) {
            case 0:
                checkUpdateListener.initApplicationKey();
                break;
            case 2:
                LogUtils.LogEInfo("hudadage", "错误的UA");
                checkUpdateListener.showNoUpdateDialog();
                break;
            case 5:
                checkUpdateListener.showNoNetworkDialog();
                break;
            case 101:
                checkUpdateListener.initApplicationKey();
                break;
            case 102:
                checkUpdateListener.initApplicationKey();
                break;
            default:
                checkUpdateListener.initApplicationKey();
                break;
        }
    }

    public interface CheckUpdateListener {
        //非强制更新，提示用户选择更新
        void showNeedUpdateDialog();

        //强制更新
        void mustUpdateDialog();

        //显示没有网络
        void showNoNetworkDialog();

        //初始化和UA值有关的应用
        void initApplicationKey();

        void showNoUpdateDialog();

        //显示广告的方法
        void showAdvert(LoadingNewAdvert advert);

    }
}
