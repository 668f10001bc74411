package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import org.json.JSONObject;

/**
 * 保单: one row of the insurer's policy list (getapplicationlist.ashx). attchUrl is the address of
 * the policy's PDF, empty until the insurer has issued it.
 */
public class InsurePolicy {

    private String applicationId;
    private String policyNo;
    private String description;
    private String insComName;
    private String fromPoint;
    private String toPoint;
    private String startDate;
    private String premium;
    private String status;
    private String attchUrl;

    /**
     * Reads one row; keys are the field names, a missing one reads "".
     */
    public static InsurePolicy parsePolicy(JSONObject obj) {
        InsurePolicy policy = new InsurePolicy();
        policy.setApplicationId(obj.optString("applicationId", ""));
        policy.setPolicyNo(obj.optString("policyNo", ""));
        policy.setDescription(obj.optString("description", ""));
        policy.setInsComName(obj.optString("insComName", ""));
        policy.setFromPoint(obj.optString("fromPoint", ""));
        policy.setToPoint(obj.optString("toPoint", ""));
        policy.setStartDate(obj.optString("startDate", ""));
        policy.setPremium(obj.optString("premium", ""));
        policy.setStatus(obj.optString("status", ""));
        policy.setAttchUrl(obj.optString("attchUrl", ""));
        return policy;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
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

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttchUrl() {
        return attchUrl;
    }

    public void setAttchUrl(String attchUrl) {
        this.attchUrl = attchUrl;
    }
}
