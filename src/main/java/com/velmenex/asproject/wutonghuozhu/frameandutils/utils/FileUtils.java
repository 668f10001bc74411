package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件与图片压缩
 * Images are compressed to a JPEG whose longer side is at most MAX_SIDE pixels and whose size is
 * at most MAX_BYTES where the quality steps allow it; uploads carry them as Base64 (no line
 * breaks).
 */
public class FileUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 30;

    /**
     * Compresses the image at path and returns it as Base64, or "" when the file is missing or is
     * no image.
     */
    public static String compressImage(String path) {
        byte[] bytes = compressToBytes(path);
        return bytes.length == 0 ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Compresses every path on a background thread and hands the Base64 texts to the listener on
     * that thread: one entry per path, in the same order, "" for an empty path or a file that is no
     * image.
     */
    public static void compressImgInChildThread(final List<String> paths, final OnCompressListener listener) {
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> result = new ArrayList<>();
                for (String path : paths) {
                    result.add(compressImage(path));
                }
                listener.onCompressFinish(result);
            }
        });
    }

    /**
     * As compressImgInChildThread, handing on the JPEG bytes (an empty array for a path that gives
     * no image).
     */
    public static void compressImgInChildThreadByte(final List<String> paths, final OnCompressByteListener listener) {
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                ArrayList<byte[]> result = new ArrayList<>();
                for (String path : paths) {
                    result.add(compressToBytes(path));
                }
                listener.onCompressByteFinish(result);
            }
        });
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        file.delete();
    }

    /**
     * For each package name, 1 when that app is installed and 0 when not, in the same order.
     */
    public static int[] getAvilibleMaps(Context context, String[] packageNames) {
        int[] result = new int[packageNames.length];
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < packageNames.length; i++) {
            try {
                packageManager.getPackageInfo(packageNames[i], 0);
                result[i] = 1;
            } catch (PackageManager.NameNotFoundException e) {
                result[i] = 0;
            }
        }
        return result;
    }

    private static byte[] compressToBytes(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return new byte[0];
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new byte[0];
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new byte[0];
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }

    public interface OnCompressListener {
        void onCompressFinish(List<String> result);
    }

    public interface OnCompressByteListener {
        void onCompressByteFinish(List<byte[]> result);
    }
}
