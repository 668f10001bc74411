package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Car recommended for a long-distance goods source (AddData2.ashx msgType=ctzc_list, listType 0).
 */
public class RecommendCar {

    private String cheId;
    private String custId;
    private String carNum;
    private String carType;
    private String carLength;
    private String carLoad;
    private String contact;
    private String phone;
    private String location;
    private String pic;

    /**
     * Keys are the field names.
     */
    public static RecommendCar parseRecommendCar(JSONObject jsonObject) {
        RecommendCar car = new RecommendCar();
        car.setCheId(jsonObject.optString("cheId", ""));
        car.setCustId(jsonObject.optString("custId", ""));
        car.setCarNum(jsonObject.optString("carNum", ""));
        car.setCarType(jsonObject.optString("carType", ""));
        car.setCarLength(jsonObject.optString("carLength", ""));
        car.setCarLoad(jsonObject.optString("carLoad", ""));
        car.setContact(jsonObject.optString("contact", ""));
        car.setPhone(jsonObject.optString("phone", ""));
        car.setLocation(jsonObject.optString("location", ""));
        car.setPic(jsonObject.optString("pic", ""));
        return car;
    }

    public void setCheId(String cheId) {
        this.cheId = cheId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
