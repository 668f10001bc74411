package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import org.json.JSONObject;

/**
 * 保单: one row of the insurer's policy list (getapplicationlist.ashx). attchUrl is the address of
 * the policy's PDF, empty until the insurer has issued it.
 */
public class InsurePolicy extends InsureRecord {

    private String applicationId;
    private String policyNo;
    private String premium;
    private String attchUrl;

    /**
     * Reads one row; keys are the field names, a missing one reads "".
     */
    public static InsurePolicy parsePolicy(JSONObject obj) {
        InsurePolicy policy = new InsurePolicy();
        policy.setApplicationId(obj.optString("applicationId", ""));
        policy.setPolicyNo(obj.optString("policyNo", ""));
        policy.readRecord(obj);
        policy.setPremium(obj.optString("premium", ""));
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

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getAttchUrl() {
        return attchUrl;
    }

    public void setAttchUrl(String attchUrl) {
        this.attchUrl = attchUrl;
    }
}
