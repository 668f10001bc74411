package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import org.json.JSONObject;

/**
 * 保险订单: one row of the insurer's order list (getorderlist.ashx). status is the order's state
 * as text ("待支付" awaiting payment, "支付成功" paid); orderPrice is the premium in yuan.
 */
public class InsureOrder extends InsureRecord {

    private String wtOrderId;
    private String invoiceAmt;
    private double orderPrice;
    private String createTime;

    /**
     * Reads one row; keys are the field names, a missing text reads "" and a missing price 0.
     */
    public static InsureOrder parseOrder(JSONObject obj) {
        InsureOrder order = new InsureOrder();
        order.setWtOrderId(obj.optString("wtOrderId", ""));
        order.readRecord(obj);
        order.setInvoiceAmt(obj.optString("invoiceAmt", ""));
        order.setOrderPrice(obj.optDouble("orderPrice", 0));
        order.setCreateTime(obj.optString("createTime", ""));
        return order;
    }

    public String getWtOrderId() {
        return wtOrderId;
    }

    public void setWtOrderId(String wtOrderId) {
        this.wtOrderId = wtOrderId;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
