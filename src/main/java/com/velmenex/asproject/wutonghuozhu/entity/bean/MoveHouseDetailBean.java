package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Moving company detail, read from the "company" object of MovingCompany.ashx action=detail.
 */
public class MoveHouseDetailBean {

    private String webUrl;
    private List<String> picList;
    private String companyName;
    private String contact;
    private String cellphoneNum;
    private String telephoneNum;
    private String address;
    private String mingcheng;
    private String service_item;
    private String service_area;
    private String companySummary;

    public String getWebUrl() {
        return webUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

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

    public String getMingcheng() {
        return mingcheng;
    }

    public String getService_item() {
        return service_item;
    }

    public String getService_area() {
        return service_area;
    }

    public String getCompanySummary() {
        return companySummary;
    }
}
