package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One pushed message as answered by ManageData.ashx type=GetOneMessage.
 */
public class PushNewsDetail {

    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
