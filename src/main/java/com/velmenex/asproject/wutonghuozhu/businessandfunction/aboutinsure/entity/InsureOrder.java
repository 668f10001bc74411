package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import org.json.JSONObject;

/**
 * 保险订单: one row of the insurer's order list (getorderlist.ashx). status is the order's state
 * as text ("待支付" awaiting payment, "支付成功" paid); orderPrice is the premium in yuan.
 */
public class InsureOrder {

    private String wtOrderId;
    private String description;
    private String insComName;
    private String fromPoint;
    private String toPoint;
    private String startDate;
    private String invoiceAmt;
    private double orderPrice;
    private String status;
    private String createTime;

    /**
     * Reads one row; keys are the field names, a missing text reads "" and a missing price 0.
     */
    public static InsureOrder parseOrder(JSONObject obj) {
        InsureOrder order = new InsureOrder();
        order.setWtOrderId(obj.optString("wtOrderId", ""));
        order.setDescription(obj.optString("description", ""));
        order.setInsComName(obj.optString("insComName", ""));
        order.setFromPoint(obj.optString("fromPoint", ""));
        order.setToPoint(obj.optString("toPoint", ""));
        order.setStartDate(obj.optString("startDate", ""));
        order.setInvoiceAmt(obj.optString("invoiceAmt", ""));
        order.setOrderPrice(obj.optDouble("orderPrice", 0));
        order.setStatus(obj.optString("status", ""));
        order.setCreateTime(obj.optString("createTime", ""));
        return order;
    }

    public String getWtOrderId() {
        return wtOrderId;
    }

    public void setWtOrderId(String wtOrderId) {
        this.wtOrderId = wtOrderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInsComName() {
        return insComName;
    }

    public void setInsComName(String insComName) {
        this.insComName = insComName;
    }

    public String getFromPoint() {
        return fromPoint;
    }

    public void setFromPoint(String fromPoint) {
        this.fromPoint = fromPoint;
    }

    public String getToPoint() {
        return toPoint;
    }

    public void setToPoint(String toPoint) {
        this.toPoint = toPoint;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setInvoiceAmt(String invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
