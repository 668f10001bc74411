package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Details of a logistics park. lat and lng are handed to the map as doubles.
 */
public class LogisParkDetailBean {

    private String companyName;
    private String contact;
    private String cellphoneNum;
    private String telephoneNum;
    private String address;
    private String distance;
    private String companySummary;
    private String webUrl;
    private double lat;
    private double lng;
    private List<String> picList;

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getCompanySummary() {
        return companySummary;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<String> getPicList() {
        return picList;
    }
}
