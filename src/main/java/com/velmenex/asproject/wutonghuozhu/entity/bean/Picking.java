package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;
import java.io.Serializable;

/**
 * Company (信息部 / 物流公司) of a line, passed between screens as a Serializable extra "picking".
 * pickingKind is "配货信息部" or "物流公司"; collectionState is "1" collected, "0" not.
 * sheng/shi/xian are filled from the area table by the callers.
 */
public class Picking implements Serializable {

    private int pickingId;
    private int huiyuanId;
    private String pickingName;
    private String pickingKind;
    private String manager;
    private String foundTime;
    private boolean daishou;
    private String phone;
    private String mobilePhone;
    private String chuanzhen;
    private String email;
    private String collectionState;
    private int area;
    private String address;
    private String lat;
    private String lng;
    private String sheng;
    private String shi;
    private String xian;

    /**
     * Reads the company JSON. Its keys are the field names, so a Picking written with Gson (as
     * SpeLineDetailActivity stores it back into a line's company text) reads back the same.
     * Missing keys leave 0, false or "".
     */
    public static Picking parsePicking(JSONObject jsonObject) {
        Picking bean = new Picking();
        bean.setPickingId(jsonObject.optInt("pickingId", 0));
        bean.setHuiyuanId(jsonObject.optInt("huiyuanId", 0));
        bean.setPickingName(jsonObject.optString("pickingName", ""));
        bean.setPickingKind(jsonObject.optString("pickingKind", ""));
        bean.setManager(jsonObject.optString("manager", ""));
        bean.setFoundTime(jsonObject.optString("foundTime", ""));
        bean.setDaishou(jsonObject.optBoolean("daishou", false));
        bean.setPhone(jsonObject.optString("phone", ""));
        bean.setMobilePhone(jsonObject.optString("mobilePhone", ""));
        bean.setChuanzhen(jsonObject.optString("chuanzhen", ""));
        bean.setEmail(jsonObject.optString("email", ""));
        bean.setCollectionState(jsonObject.optString("collectionState", ""));
        bean.setArea(jsonObject.optInt("area", 0));
        bean.setAddress(jsonObject.optString("address", ""));
        bean.setLat(jsonObject.optString("lat", ""));
        bean.setLng(jsonObject.optString("lng", ""));
        bean.setSheng(jsonObject.optString("sheng", ""));
        bean.setShi(jsonObject.optString("shi", ""));
        bean.setXian(jsonObject.optString("xian", ""));
        return bean;
    }

    public int getPickingId() {
        return pickingId;
    }

    public void setPickingId(int pickingId) {
        this.pickingId = pickingId;
    }

    public int getHuiyuanId() {
        return huiyuanId;
    }

    public void setHuiyuanId(int huiyuanId) {
        this.huiyuanId = huiyuanId;
    }

    public String getPickingName() {
        return pickingName;
    }

    public void setPickingName(String pickingName) {
        this.pickingName = pickingName;
    }

    public String getPickingKind() {
        return pickingKind;
    }

    public void setPickingKind(String pickingKind) {
        this.pickingKind = pickingKind;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public void setFoundTime(String foundTime) {
        this.foundTime = foundTime;
    }

    public boolean isDaishou() {
        return daishou;
    }

    public void setDaishou(boolean daishou) {
        this.daishou = daishou;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getChuanzhen() {
        return chuanzhen;
    }

    public void setChuanzhen(String chuanzhen) {
        this.chuanzhen = chuanzhen;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }
}
