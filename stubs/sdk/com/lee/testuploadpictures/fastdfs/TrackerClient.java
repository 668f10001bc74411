/*
 * Stand-in for the FastDFS Java client (com.lee.testuploadpictures, not served by the registry).
 * Only the members UploadPic calls are here. The storage is reached over HTTP: uploads go to
 * {backend.url}/fastdfs/upload_file when the system property backend.url is set (the backend
 * stand-in keeps the file and serves it under its id), else to the tracker's own host and port.
 */
package com.lee.testuploadpictures.fastdfs;

import java.io.IOException;

/** Asks the trackers of a group for connections and storage servers. */
public class TrackerClient {

    private final TrackerGroup tracker_group;

    public TrackerClient(TrackerGroup tracker_group) {
        this.tracker_group = tracker_group;
    }

    /** A connection to the group's first tracker. */
    public TrackerServer getConnection() throws IOException {
        if (tracker_group.tracker_servers == null || tracker_group.tracker_servers.length == 0) {
            throw new IOException("no tracker");
        }
        return new TrackerServer(tracker_group.tracker_servers[0]);
    }

    /** The storage server for an upload: the stand-in's storage answers at the tracker's address. */
    public StorageServer getStoreStorage(TrackerServer trackerServer) throws IOException {
        return new StorageServer(trackerServer.address);
    }
}
