/*
 * Stand-in for the FastDFS Java client (com.lee.testuploadpictures, not served by the registry).
 * Only the members UploadPic calls are here. The storage is reached over HTTP: uploads go to
 * {backend.url}/fastdfs/upload_file when the system property backend.url is set (the backend
 * stand-in keeps the file and serves it under its id), else to the tracker's own host and port.
 */
package com.lee.testuploadpictures.fastdfs;

import com.lee.testuploadpictures.common.MyException;

import java.io.IOException;

/** The client's settings (network timeout in ms, charset). */
public class ClientGlobal {

    public static int g_network_timeout = 30000;
    public static String g_charset = "UTF-8";

    /** Takes the default settings (the stand-in reads no configuration file). */
    public static void init() throws IOException, MyException {
        g_network_timeout = 30000;
        g_charset = "UTF-8";
    }
}
