package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Driver who bid for (抢单) a goods source. The qd* ids, goodsId and qdTel are sent back when the
 * shipper picks him (type=laHuo); offer is his quoted price.
 */
public class RobOrderPerson {

    private String qdHuiyuanID;
    private String goodsId;
    private String qdCheID;
    private String qdKind;
    private String qdTel;
    private String qdName;
    private String offer;
    private String qdTime;
    private String carNum;
    private String carType;
    private String carLength;

    /**
     * Keys are the field names.
     */
    public static RobOrderPerson parseRobOrderPerson(JSONObject jsonObject) {
        RobOrderPerson person = new RobOrderPerson();
        person.setQdHuiyuanID(jsonObject.optString("qdHuiyuanID", ""));
        person.setGoodsId(jsonObject.optString("goodsId", ""));
        person.setQdCheID(jsonObject.optString("qdCheID", ""));
        person.setQdKind(jsonObject.optString("qdKind", ""));
        person.setQdTel(jsonObject.optString("qdTel", ""));
        person.setQdName(jsonObject.optString("qdName", ""));
        person.setOffer(jsonObject.optString("offer", ""));
        person.setQdTime(jsonObject.optString("qdTime", ""));
        person.setCarNum(jsonObject.optString("carNum", ""));
        person.setCarType(jsonObject.optString("carType", ""));
        person.setCarLength(jsonObject.optString("carLength", ""));
        return person;
    }

    public String getQdHuiyuanID() {
        return qdHuiyuanID;
    }

    public void setQdHuiyuanID(String qdHuiyuanID) {
        this.qdHuiyuanID = qdHuiyuanID;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getQdCheID() {
        return qdCheID;
    }

    public void setQdCheID(String qdCheID) {
        this.qdCheID = qdCheID;
    }

    public String getQdKind() {
        return qdKind;
    }

    public void setQdKind(String qdKind) {
        this.qdKind = qdKind;
    }

    public String getQdTel() {
        return qdTel;
    }

    public void setQdTel(String qdTel) {
        this.qdTel = qdTel;
    }

    public String getQdName() {
        return qdName;
    }

    public void setQdName(String qdName) {
        this.qdName = qdName;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getQdTime() {
        return qdTime;
    }

    public void setQdTime(String qdTime) {
        this.qdTime = qdTime;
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
}
