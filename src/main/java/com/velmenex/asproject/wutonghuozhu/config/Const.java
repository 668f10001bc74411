package com.velmenex.asproject.wutonghuozhu.config;

import android.os.Environment;

import java.io.File;

/**
 * 应用用到的文件路径。
 * SDCARD_PATH and PHOTO_PATH end with a separator (callers append names directly); NEW_APK and
 * POLICY_PATH are folders that callers join with a separator or pass as a folder to FileCallBack;
 * DEVICE_ID_PATH is a file.
 */
public class Const {

    /**
     * 应用在存储卡上的根目录
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "velmenex" + File.separator;

    /**
     * 拍照、头像、广告图片
     */
    public static final String PHOTO_PATH = SDCARD_PATH + "photo" + File.separator;

    /**
     * 下载的安装包和数据库压缩包
     */
    public static final String NEW_APK = SDCARD_PATH + "apk";

    /**
     * 下载的保单
     */
    public static final String POLICY_PATH = SDCARD_PATH + "policy";

    /**
     * 设备 id 的备份（卸载重装后仍可读回）
     */
    public static final String DEVICE_ID_PATH = SDCARD_PATH + "device" + File.separator + "device_id.txt";
}
