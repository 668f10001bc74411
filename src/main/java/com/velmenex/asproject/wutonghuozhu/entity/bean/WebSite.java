package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;
import java.io.Serializable;

/**
 * Branch office (网点) of a logistics company, passed as a Serializable extra "website".
 * colorType (1, 2 or 3) picks the map marker colour.
 */
public class WebSite implements Serializable {

    private int websiteId;
    private String websiteName;
    private String company;
    private int area;
    private String sheng;
    private String shi;
    private String xian;
    private String address;
    private String lianxiren;
    private String phone;
    private String mobilephone;
    private String chuanzhen;
    private String lat;
    private String lng;
    private int colorType;

    /**
     * Reads the company JSON of a type 4 search result; keys are the field names.
     */
    public static WebSite parseWebsite(JSONObject jsonObject) {
        WebSite bean = new WebSite();
        bean.setWebsiteId(jsonObject.optInt("websiteId", 0));
        bean.setWebsiteName(jsonObject.optString("websiteName", ""));
        bean.setCompany(jsonObject.optString("company", ""));
        bean.setArea(jsonObject.optInt("area", 0));
        bean.setSheng(jsonObject.optString("sheng", ""));
        bean.setShi(jsonObject.optString("shi", ""));
        bean.setXian(jsonObject.optString("xian", ""));
        bean.setAddress(jsonObject.optString("address", ""));
        bean.setLianxiren(jsonObject.optString("lianxiren", ""));
        bean.setPhone(jsonObject.optString("phone", ""));
        bean.setMobilephone(jsonObject.optString("mobilephone", ""));
        bean.setChuanzhen(jsonObject.optString("chuanzhen", ""));
        bean.setLat(jsonObject.optString("lat", ""));
        bean.setLng(jsonObject.optString("lng", ""));
        bean.setColorType(jsonObject.optInt("colorType", 0));
        return bean;
    }

    public int getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(int websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getChuanzhen() {
        return chuanzhen;
    }

    public void setChuanzhen(String chuanzhen) {
        this.chuanzhen = chuanzhen;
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

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
