/*
 * Uploads image bytes to a FastDFS storage group through a lazily created singleton. The
 * constructor loads ClientGlobal settings and starts a background thread that opens a tracker
 * connection. Because ts is filled in asynchronously, an upload made before the connection arrives
 * returns null. Once connected, upload asks the tracker for a storage server, sends the bytes with
 * the file's extension and returns the file id prefixed with "/".
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.text.TextUtils;

import com.lee.testuploadpictures.common.MyException;
import com.lee.testuploadpictures.fastdfs.ClientGlobal;
import com.lee.testuploadpictures.fastdfs.StorageClient1;
import com.lee.testuploadpictures.fastdfs.StorageServer;
import com.lee.testuploadpictures.fastdfs.TrackerClient;
import com.lee.testuploadpictures.fastdfs.TrackerGroup;
import com.lee.testuploadpictures.fastdfs.TrackerServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class UploadPic {
    //	正式服务器
    private final String IMAGE_ON_FastDFS_BASEURL = "http://img.freight.example/";
    private final String IMAGE_ON_FastDFS_GROUP = "group1";
    private final String IMAGE_ON_FastDFS_HOST = "imgupload.freight.example";
    private final int IMAGE_ON_FastDFS_PORT = 22122;

    public static volatile UploadPic uploadPic;
    private volatile TrackerClient tc;
    private volatile TrackerServer ts;

    private volatile boolean isFirst = true;

    /**
     * Double-checked locking over the volatile field, so concurrent first calls build one
     * instance.
     */
    public static UploadPic instance() {
        if (uploadPic == null) {
            synchronized (UploadPic.class) {
                if (uploadPic == null) {
                    uploadPic = new UploadPic();
                }
            }
        }
        return uploadPic;
    }

    public UploadPic() {
        try {
            // A failed ClientGlobal.init only prints its trace; init still runs.
            ClientGlobal.init();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MyException e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread because getConnection does network I/O; the tracker
                // address comes from the host and port constants.
                TrackerGroup tracker_group = new TrackerGroup(new InetSocketAddress[]{new InetSocketAddress(IMAGE_ON_FastDFS_HOST,
                        IMAGE_ON_FastDFS_PORT)});
                tc = new TrackerClient(tracker_group);
                try {
                    ts = tc.getConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sets isFirst again so that the next upload without a connection starts another
                // attempt.
                if (ts == null) {
                    isFirst = true;
                }
            }
        }).start();
    }

    /**
     * 上传
     *
     * @param fileName
     * @param data
     * @return java.lang.String
     */
    public String upload(String fileName, byte[] data) {
        String fileid = "";
        try {
            System.out.println("network_timeout=" + ClientGlobal.g_network_timeout + "ms");
            System.out.println("charset=" + ClientGlobal.g_charset);
            if (null == ts) {
                // An upload without a connection restarts init when no attempt is pending; others
                // return null until the background thread sets ts.
                if (isFirst) {
                    isFirst = false;
                    init();
                }
                System.out.println("getConnection return null");
                return null;
            }
            StorageServer ss = tc.getStoreStorage(ts);
            if (ss == null) {
                System.out.println("getStoreStorage return null");
            }

            StorageClient1 client = new StorageClient1(ts, ss);
            String[] temp = fileName.split("\\.");
            // The extension is the text after the last dot: "a.b.jpg" gives "jpg", and a name with
            // no dot is passed whole.
            String ext_name = temp[temp.length - 1];
            fileid = client.upload_file1(IMAGE_ON_FastDFS_GROUP, data, ext_name, null);
            if (!TextUtils.isEmpty(fileid)) {
                // The result is null without a connection and "" when an exception is caught
                // before fileid is set. Otherwise it is the id from upload_file1, with "/" in
                // front when that id is non-empty.
                fileid = "/" + fileid;
            }
            System.out.println("Upload local file " + fileName + " ok, fileid=" + fileid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileid;
    }

}
