package com.velmenex.asproject.wutonghuozhu.entity.bean;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Carrier (专线商家) recommended for a goods source: merchantId is its customer id, splineId the line
 * used; baojiaRate / daishouRate are its insurance and collection rates. Travels between presenters as
 * Gson JSON in the "merchant" extra.
 */
public class RecommendedMerchant {

    private String merchantId;
    private String splineId;
    private String companyName;
    private String contact;
    private String phone;
    private String heavyPrice;
    private String lightPrice;
    private String baojiaRate;
    private String daishouRate;
    private String backReceipt;

    /**
     * Reads the carrier list of AddData2.ashx msgType=zxzd_list_1 with Gson, element by element; keys
     * are the field names. backReceipt "-1" means no return-receipt service.
     */
    public static List<RecommendedMerchant> recmmendedMerchantList(JSONArray jsonArray) throws JSONException {
        List<RecommendedMerchant> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), RecommendedMerchant.class));
        }
        return list;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSplineId() {
        return splineId;
    }

    public void setSplineId(String splineId) {
        this.splineId = splineId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeavyPrice() {
        return heavyPrice;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public String getBaojiaRate() {
        return baojiaRate;
    }

    public String getDaishouRate() {
        return daishouRate;
    }

    public String getBackReceipt() {
        return backReceipt;
    }
}
