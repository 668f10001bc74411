/*
 * Writes bitmaps to, and reads them from, folders under the external storage root. getSDPath gives
 * the root, or null when storage is not mounted. saveImage, getImageFromSDCard and getImagePath
 * append the caller's path by plain concatenation, so that path must start with a separator.
 * saveBitmap always uses a wtImg folder.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存的操作类
 */

public class BitmapUtils {

    /**
     * 自定义的保存图片操作
     *
     * @param bp
     * @param fileName 文件名称
     * @param path     文件路径
     */
    public static boolean saveImage(Bitmap bp, String fileName, String path) {
        // Creates the folder first if it is missing, so the FileOutputStream can open the file.
        String SDPath = isExistsFilePath(path);
        File file = new File(SDPath, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality of 90; true is returned only
            // after flush and close succeed.
            bp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 获取SD卡根目录的路径
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        } else {
            LogUtils.LogEInfo("ERROR", "没有内存卡");
        }
        return sdDir == null ? null : sdDir.toString();

    }

    /**
     * 此方法用来判断文件夹是否存在，如果没有，立即创建，每次保存文件之前做一次判断，
     *
     * @param path 文件夹路径
     */
    private static String isExistsFilePath(String path) {
        // Uses plain concatenation: path "/pics" under root /storage/emulated/0 gives
        // /storage/emulated/0/pics. mkdirs also creates missing parent folders.
        String result = getSDPath() + path;
        File file = new File(result);
        if (!file.exists()) {
            file.mkdirs();
        }
        return result;
    }

    /**
     * 从SDCard中读取图片的操作
     *
     * @param path     路径
     * @param fileName 文件名称
     */
    public static Bitmap getImageFromSDCard(String path, String fileName) {
        String result = getSDPath() + path + "/" + fileName;
        File file = new File(result);
        if (file.exists()) {
            // decodeFile returns null for a file that exists but is not a decodable image, so
            // callers get null in either case.
            return BitmapFactory.decodeFile(result);
        } else {
            return null;
        }
    }

    /**
     * 获取图片的绝对路径
     */
    public static String getImagePath(String path, String fileName) {
        String result = getSDPath() + path + "/" + fileName;
        File file = new File(result);
        if (file.exists()) {
            return String.valueOf(file);
        } else {
            return null;
        }
    }

    public static String saveBitmap(Bitmap bitmap, String bitName) {
        File fileFolder = new File(Environment.getExternalStorageDirectory(), "wtImg");
        // File.delete removes the folder only when it is empty, so earlier images are not cleared
        // by this step; mkdirs then recreates the folder if it is gone.
        boolean del = fileFolder.delete();
        if (!fileFolder.exists()) {
            boolean mkdirs = fileFolder.mkdirs();
        }
        File file = new File(fileFolder, bitName);
        String path = file.getPath();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The path is returned even when writing failed, since exceptions are only printed.
        return path;
    }

    public static String getShardImg(String imgPath) {
        return "";
    }
}
