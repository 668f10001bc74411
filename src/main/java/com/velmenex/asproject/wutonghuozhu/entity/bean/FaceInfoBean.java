package com.velmenex.asproject.wutonghuozhu.entity.bean;

import android.graphics.Bitmap;

/**
 * Result of a face (liveness) check: the pictures it took, the name and number read from the ID
 * card and the check's status.
 */
public class FaceInfoBean {

    private Bitmap sdk_url_frontcarda;
    private Bitmap sdk_url_photoliving;
    private String result_status;
    private String result_auth;
    private String id_name;
    private String id_no;

    public Bitmap getSdk_url_frontcarda() {
        return sdk_url_frontcarda;
    }

    public Bitmap getSdk_url_photoliving() {
        return sdk_url_photoliving;
    }

    public String getResult_status() {
        return result_status;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }
}
