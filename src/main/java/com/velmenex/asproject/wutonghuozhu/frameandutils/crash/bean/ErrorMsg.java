package com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean;

/**
 * 错误信息 / 意见反馈。
 * Sent as JSON (Gson, field names are the keys) by ErrorMsgBiz.sendErrorToWTServer, field by field
 * by sendAdviceToServer, and kept in shared preferences by writeErrorToShare.
 */
public class ErrorMsg {

    //出错的地址或反馈标题
    private String url;
    //错误信息或反馈内容
    private String msg;
    //手机串号
    private String imei;
    //发生时间
    private String time;
    //反馈人（手机号）
    private String sender;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
