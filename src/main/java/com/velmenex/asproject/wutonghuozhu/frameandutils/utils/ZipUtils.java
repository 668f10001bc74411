package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /***
     * 解压缩一个文件
     *
     * @param zipFilePath
     * 压缩文件路径
     * @param unZipfileDirPath
     * 解压
     */
    public static void unZip(String zipFilePath, String unZipfileDirPath) {
        try {
            InputStream inputStream = new FileInputStream(zipFilePath);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            // Canonical form of the target, used to skip entries that resolve outside it, such as
            // names with "../".
            String destDirPath = new File(unZipfileDirPath + File.separator).getCanonicalPath();

            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // A failing entry is printed and extraction moves on to the next one.
                try {
                    int len, bufferLength = 4 * 1024;
                    byte[] buffer = new byte[bufferLength];

                    String extractFilePath = zipEntry.getName();
                    // The entry name is appended directly to unZipfileDirPath, so that path needs
                    // a trailing separator.
                    File file = new File(unZipfileDirPath + extractFilePath);
                    // 跳过会解压到目标目录之外的条目
                    if (!file.getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    File parentFile = new File(file.getParent());
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, bufferLength);
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((len = zipInputStream.read(buffer, 0, bufferLength)) != -1) {
                        bufferedOutputStream.write(buffer, 0, len);
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
