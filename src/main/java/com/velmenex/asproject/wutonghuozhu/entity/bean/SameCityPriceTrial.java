package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Car with its computed price for a same-city trip (TongCheng Carprice_price). calcPrice "0" means
 * to be agreed (面议).
 */
public class SameCityPriceTrial {

    private String id;
    private String cid;
    private String custid;
    private String carPic;
    private String calcPrice;
    private String contact;
    private String carNum;
    private String carLength;

    /**
     * Keys are the field names.
     */
    public static SameCityPriceTrial parsePriceTrial(JSONObject jsonObject) {
        SameCityPriceTrial trial = new SameCityPriceTrial();
        trial.setId(jsonObject.optString("id", ""));
        trial.setCid(jsonObject.optString("cid", ""));
        trial.setCustid(jsonObject.optString("custid", ""));
        trial.setCarPic(jsonObject.optString("carPic", ""));
        trial.setCalcPrice(jsonObject.optString("calcPrice", ""));
        trial.setContact(jsonObject.optString("contact", ""));
        trial.setCarNum(jsonObject.optString("carNum", ""));
        trial.setCarLength(jsonObject.optString("carLength", ""));
        return trial;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public String getCalcPrice() {
        return calcPrice;
    }

    public void setCalcPrice(String calcPrice) {
        this.calcPrice = calcPrice;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }
}
