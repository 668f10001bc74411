package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Message row of the expandable message list. show tells whether the row is expanded.
 */
public class NewMsgListResult {

    private String title;
    private String content;
    private String time;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isShow() {
        return show;
    }
}
