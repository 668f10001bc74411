/*
 * Stand-in for the FastDFS Java client (com.lee.testuploadpictures, not served by the registry).
 * Only the members UploadPic calls are here. The storage is reached over HTTP: uploads go to
 * {backend.url}/fastdfs/upload_file when the system property backend.url is set (the backend
 * stand-in keeps the file and serves it under its id), else to the tracker's own host and port.
 */
package com.lee.testuploadpictures.common;

/** One meta-data entry of an uploaded file. */
public class NameValuePair {

    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
