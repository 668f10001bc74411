/*
 * Keeps one random device identifier in two stores: the "DEVICE" shared preferences, which are
 * read first, and a file at Const.DEVICE_ID_PATH, which is used only when the storage permission
 * is granted. getDeviceId resolves the id from preferences, then from the file, then as a new
 * random value, and copies it to whichever store lacks it. flushDeviceIdForSdcard only fills in a
 * missing or empty file. File writes run through RunOnThreadSwitchUtils and set a DEVICE_ID_SAVE
 * flag in the same preferences once the write succeeds, and getDeviceId checks that flag before
 * writing the file again.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * When preferences hold nothing and storage permission is granted, an id found in the file is
     * adopted into preferences; if the file has none, a new id is written to both stores. Without
     * permission, the new id goes to preferences only.
     */
    public static String getDeviceId() {
        String deviceId = readDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            boolean hasStoragePermission;
            hasStoragePermission = AndPermission.hasPermissions(MyApplication.getInstance(), PermissionUtils.PermissionStorage);
            if (hasStoragePermission) {
                deviceId = readDeviceIdForSdcard();
                if (TextUtils.isEmpty(deviceId)) {
                    // A random UUID string is 36 characters; removing its four dashes leaves 32
                    // hex characters.
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    writeDeviceId(deviceId);
                    writeDeviceIdForSdcard(deviceId);
                } else {
                    writeDeviceId(deviceId);
                }
            } else {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                writeDeviceId(deviceId);
            }
        } else {
            // An id already in preferences is copied to the file only if the flag shows no
            // successful write yet and permission is now granted. This way an id created before
            // permission was granted reaches the file later.
            if (!isDeviceIdSaveForSdcard()) {
                boolean hasStoragePermission;
                hasStoragePermission = AndPermission.hasPermissions(MyApplication.getInstance(), PermissionUtils.PermissionStorage);
                if (hasStoragePermission) {
                    writeDeviceIdForSdcard(deviceId);
                }
            }
        }
        return deviceId;
    }

    /**
     * Unlike getDeviceId, this checks the file itself rather than the flag. It writes only when
     * the file is missing or empty, using the preferences id or generating one if that is empty
     * too.
     */
    public static void flushDeviceIdForSdcard() {
        boolean hasStoragePermission = AndPermission.hasPermissions(MyApplication.getInstance(), PermissionUtils.PermissionStorage);
        if (hasStoragePermission) {
            String sdcardId = readDeviceIdForSdcard();
            if (TextUtils.isEmpty(sdcardId)) {
                String deviceId = readDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    writeDeviceId(deviceId);
                }
                writeDeviceIdForSdcard(deviceId);
            }
        }

    }


    private static void writeDeviceId(String deviceId) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("DEVICE", Context.MODE_PRIVATE);
        sp.edit().putString("DEVICE_ID", deviceId).apply();
    }

    private static String readDeviceId() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("DEVICE", Context.MODE_PRIVATE);
        return sp.getString("DEVICE_ID", "");
    }


    private static void setDeviceIdSaveForSdcard(boolean isSave) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("DEVICE", Context.MODE_PRIVATE);
        sp.edit().putBoolean("DEVICE_ID_SAVE", isSave).apply();
    }

    private static boolean isDeviceIdSaveForSdcard() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("DEVICE", Context.MODE_PRIVATE);
        return sp.getBoolean("DEVICE_ID_SAVE", false);
    }


    private static void writeDeviceIdForSdcard(final String deviceId) {
        // The flag is set only after the write and close succeed, so a failed write leaves it
        // false and a later getDeviceId tries again.
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                try {
                    File deviceFile = new File(Const.DEVICE_ID_PATH);
                    // Creates any missing parent directories and the file before writing;
                    // FileWriter then replaces the old contents.
                    if (!deviceFile.exists()) {
                        deviceFile.getParentFile().mkdirs();
                        deviceFile.createNewFile();
                    }
                    FileWriter fileWriter = new FileWriter(deviceFile);
                    fileWriter.write(deviceId);
                    fileWriter.flush();
                    fileWriter.close();
                    setDeviceIdSaveForSdcard(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Returns null when the file is absent or reading fails; otherwise it joins all lines with the
     * line breaks removed, so an empty file yields "". Callers treat both results as empty through
     * TextUtils.isEmpty.
     */
    private static String readDeviceIdForSdcard() {
        StringBuilder deviceId;
        try {
            File deviceFile = new File(Const.DEVICE_ID_PATH);
            if (!deviceFile.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(deviceFile);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            deviceId = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                deviceId.append(line);
            }

            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return deviceId.toString();
    }

}
