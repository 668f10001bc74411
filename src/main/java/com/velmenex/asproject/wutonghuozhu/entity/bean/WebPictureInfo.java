package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Home banner picture and the page it links to.
 */
public class WebPictureInfo {

    private String pic;
    private String picLink;

    /**
     * Keys are the field names.
     */
    public static WebPictureInfo parseWebPictureInfo(JSONObject jsonObject) {
        WebPictureInfo info = new WebPictureInfo();
        info.setPic(jsonObject.optString("pic", ""));
        info.setPicLink(jsonObject.optString("picLink", ""));
        return info;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }
}
