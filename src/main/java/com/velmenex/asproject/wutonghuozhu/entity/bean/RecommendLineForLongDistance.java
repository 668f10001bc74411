package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Line (调拨) recommended for a long-distance goods source (AddData2.ashx msgType=ctzc_list, listType 1).
 */
public class RecommendLineForLongDistance {

    private String lineId;
    private String custId;
    private String companyName;
    private String contact;
    private String phone;
    private String fromArea;
    private String toArea;
    private String price;
    private String lightPrice;
    private String tranTime;

    /**
     * Keys are the field names.
     */
    public static RecommendLineForLongDistance parseRecommendLineForLongDistance(JSONObject jsonObject) {
        RecommendLineForLongDistance line = new RecommendLineForLongDistance();
        line.setLineId(jsonObject.optString("lineId", ""));
        line.setCustId(jsonObject.optString("custId", ""));
        line.setCompanyName(jsonObject.optString("companyName", ""));
        line.setContact(jsonObject.optString("contact", ""));
        line.setPhone(jsonObject.optString("phone", ""));
        line.setFromArea(jsonObject.optString("fromArea", ""));
        line.setToArea(jsonObject.optString("toArea", ""));
        line.setPrice(jsonObject.optString("price", ""));
        line.setLightPrice(jsonObject.optString("lightPrice", ""));
        line.setTranTime(jsonObject.optString("tranTime", ""));
        return line;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public void setLightPrice(String lightPrice) {
        this.lightPrice = lightPrice;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }
}
