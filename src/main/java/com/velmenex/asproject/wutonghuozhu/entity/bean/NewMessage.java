package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * System message row of the message list (GetMessage). id is the message's id, as marking it read
 * sends it (AddData.ashx type=Message, MsgId).
 */
public class NewMessage {

    private String id;
    private String title;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }
}
