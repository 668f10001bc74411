/*
 * Reads a whole file into memory and encodes it as Base64 text with BASE64Encoder; fileToBase64
 * wraps this and returns an empty string when reading fails.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import Decoder.BASE64Encoder;

import java.io.File;
import java.io.FileInputStream;

public class Base64 {
    /**
     * 将文件转成base64 字符串
     */
    public static String encodeBase64File(String path) throws Exception {
        File  file = new File(path);
        // The buffer is sized from the file's length, so the whole file is held in memory at once.
        byte[] buffer = new byte[(int)file.length()];
        FileInputStream inputFile = new FileInputStream(file);
        try {
            inputFile.read(buffer);
        } finally {
            inputFile.close();
        }
        return new BASE64Encoder().encode(buffer);

    }
    public static String fileToBase64(String path){
        String base64 = "";
        try {
            base64 = encodeBase64File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

}
