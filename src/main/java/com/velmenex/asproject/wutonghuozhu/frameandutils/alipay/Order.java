package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

/**
 * An Alipay order as the server hands it out (read by XmlStringReader): the signed order string
 * (content), its sign and sign_type, and the fields read out of content.
 */
public class Order {

    private String content;
    private String sign;
    private String sign_type;
    private String partner;
    private String seller;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
