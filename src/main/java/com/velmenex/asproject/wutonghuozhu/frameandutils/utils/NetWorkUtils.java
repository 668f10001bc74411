package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
