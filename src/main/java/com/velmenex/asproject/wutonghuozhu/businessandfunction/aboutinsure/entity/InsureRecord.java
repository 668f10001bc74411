package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import org.json.JSONObject;

/**
 * What a row of the insurer's order list (InsureOrder) and of its policy list (InsurePolicy) both
 * carry: the insured goods' description, the insurer's name, the route fromPoint to toPoint, the
 * start date, and status, the row's state as text.
 */
public class InsureRecord {

    private String description;
    private String insComName;
    private String fromPoint;
    private String toPoint;
    private String startDate;
    private String status;

    /**
     * Reads the keys named like these fields from one row; a missing one reads "".
     */
    void readRecord(JSONObject obj) {
        setDescription(obj.optString("description", ""));
        setInsComName(obj.optString("insComName", ""));
        setFromPoint(obj.optString("fromPoint", ""));
        setToPoint(obj.optString("toPoint", ""));
        setStartDate(obj.optString("startDate", ""));
        setStatus(obj.optString("status", ""));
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
