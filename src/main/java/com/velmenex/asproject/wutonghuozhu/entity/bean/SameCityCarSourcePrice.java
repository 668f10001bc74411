package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Price setting of one same-city car (TongCheng manager_CarPrice get_CarPrice): start price for
 * the start distance and the price per km beyond it.
 */
public class SameCityCarSourcePrice {

    private String id;
    private String cid;
    private String carType;
    private String carLength;
    private String startPrice;
    private String startDistance;
    private String overPrice;

    /**
     * Keys are the field names.
     */
    public static SameCityCarSourcePrice parseCarSourcePrice(JSONObject jsonObject) {
        SameCityCarSourcePrice price = new SameCityCarSourcePrice();
        price.setId(jsonObject.optString("id", ""));
        price.setCid(jsonObject.optString("cid", ""));
        price.setCarType(jsonObject.optString("carType", ""));
        price.setCarLength(jsonObject.optString("carLength", ""));
        price.setStartPrice(jsonObject.optString("startPrice", ""));
        price.setStartDistance(jsonObject.optString("startDistance", ""));
        price.setOverPrice(jsonObject.optString("overPrice", ""));
        return price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartDistance(String startDistance) {
        this.startDistance = startDistance;
    }

    public void setOverPrice(String overPrice) {
        this.overPrice = overPrice;
    }
}
