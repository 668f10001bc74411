/*
 * Stand-in for the FastDFS Java client (com.lee.testuploadpictures, not served by the registry).
 * Only the members UploadPic calls are here. The storage is reached over HTTP: uploads go to
 * {backend.url}/fastdfs/upload_file when the system property backend.url is set (the backend
 * stand-in keeps the file and serves it under its id), else to the tracker's own host and port.
 */
package com.lee.testuploadpictures.fastdfs;

import com.lee.testuploadpictures.common.MyException;
import com.lee.testuploadpictures.common.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;

/** Uploads files and returns their ids ("group1/M00/00/00/12.png"). */
public class StorageClient1 {

    private final TrackerServer trackerServer;
    private final StorageServer storageServer;

    public StorageClient1(TrackerServer trackerServer, StorageServer storageServer) {
        this.trackerServer = trackerServer;
        this.storageServer = storageServer;
    }

    /**
     * Stores the bytes in group groupName with extension extName; returns the file id the storage
     * gives (its answer's text). Meta data is not kept.
     */
    public String upload_file1(String groupName, byte[] file_buff, String file_ext_name, NameValuePair[] meta_list)
            throws IOException, MyException {
        InetSocketAddress address = storageServer != null ? storageServer.address : trackerServer.address;
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            base = "http://" + address.getHostString() + ":" + address.getPort();
        }
        URL url = new URL(base + "/fastdfs/upload_file?group=" + URLEncoder.encode(groupName, ClientGlobal.g_charset)
                + "&ext=" + URLEncoder.encode(file_ext_name == null ? "" : file_ext_name, ClientGlobal.g_charset));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(ClientGlobal.g_network_timeout);
        connection.setReadTimeout(ClientGlobal.g_network_timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(file_buff);
            out.close();
            if (connection.getResponseCode() != 200) {
                throw new MyException("upload failed: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                body.write(buf, 0, len);
            }
            in.close();
            return body.toString(ClientGlobal.g_charset).trim();
        } finally {
            connection.disconnect();
        }
    }
}
