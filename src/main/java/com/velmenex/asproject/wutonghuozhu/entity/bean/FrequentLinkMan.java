package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Saved sender or receiver contact. area holds the numeric area id as text; isDefault is "1" for
 * the default contact. The list from the server is read by parser; between screens the record
 * travels as Gson text, so the field names are also its JSON keys there.
 */
public class FrequentLinkMan {

    private String id;
    private String name;
    private String phone;
    private String area;
    private String address;
    private String addressRemark;
    private String lat;
    private String lng;
    private String isDefault;

    /**
     * Reads one contact of the server's list. The keys are the ones the app sends when it saves a
     * contact (default is the default flag); a missing key reads "".
     */
    public static FrequentLinkMan parser(JSONObject jsonObject) {
        FrequentLinkMan linkMan = new FrequentLinkMan();
        linkMan.setId(jsonObject.optString("id", ""));
        linkMan.setName(jsonObject.optString("name", ""));
        linkMan.setPhone(jsonObject.optString("phone", ""));
        linkMan.setArea(jsonObject.optString("area", ""));
        linkMan.setAddress(jsonObject.optString("address", ""));
        linkMan.setAddressRemark(jsonObject.optString("addressRemark", ""));
        linkMan.setLat(jsonObject.optString("lat", ""));
        linkMan.setLng(jsonObject.optString("lng", ""));
        linkMan.setIsDefault(jsonObject.optString("default", "0"));
        return linkMan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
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

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
