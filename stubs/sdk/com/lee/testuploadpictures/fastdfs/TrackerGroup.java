/*
 * Stand-in for the FastDFS Java client (com.lee.testuploadpictures, not served by the registry).
 * Only the members UploadPic calls are here. The storage is reached over HTTP: uploads go to
 * {backend.url}/fastdfs/upload_file when the system property backend.url is set (the backend
 * stand-in keeps the file and serves it under its id), else to the tracker's own host and port.
 */
package com.lee.testuploadpictures.fastdfs;

import java.net.InetSocketAddress;

/** The tracker addresses. */
public class TrackerGroup {

    final InetSocketAddress[] tracker_servers;

    public TrackerGroup(InetSocketAddress[] tracker_servers) {
        this.tracker_servers = tracker_servers;
    }
}
