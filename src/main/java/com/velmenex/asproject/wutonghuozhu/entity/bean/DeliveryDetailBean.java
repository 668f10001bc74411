package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Details of one express line: the company, the two ends of the line and the branches at each end.
 */
public class DeliveryDetailBean {

    private CompanyBean company;
    private AreaBean area;
    private List<FromBranchesBean> fromBranches;
    private List<ToBranchesBean> toBranches;

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public void setFromBranches(List<FromBranchesBean> fromBranches) {
        this.fromBranches = fromBranches;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
    }

    public void setToBranches(List<ToBranchesBean> toBranches) {
        this.toBranches = toBranches;
    }

    public static class CompanyBean {

        private String companyName;
        private String contact;
        private String cellphoneNum;
        private String telephoneNum;
        private String address;
        private String companySummary;
        private String webUrl;
        private String lat;
        private String lng;
        private double distance;
        private List<String> picList;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public void setCellphoneNum(String cellphoneNum) {
            this.cellphoneNum = cellphoneNum;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public void setTelephoneNum(String telephoneNum) {
            this.telephoneNum = telephoneNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanySummary() {
            return companySummary;
        }

        public void setCompanySummary(String companySummary) {
            this.companySummary = companySummary;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }

    public static class AreaBean {

        private String fromprovince;
        private String fromcity;
        private String fromarea;
        private String toprovince;
        private String tocity;
        private String toarea;

        public String getFromprovince() {
            return fromprovince;
        }

        public void setFromprovince(String fromprovince) {
            this.fromprovince = fromprovince;
        }

        public String getFromcity() {
            return fromcity;
        }

        public void setFromcity(String fromcity) {
            this.fromcity = fromcity;
        }

        public String getFromarea() {
            return fromarea;
        }

        public void setFromarea(String fromarea) {
            this.fromarea = fromarea;
        }

        public String getToprovince() {
            return toprovince;
        }

        public void setToprovince(String toprovince) {
            this.toprovince = toprovince;
        }

        public String getTocity() {
            return tocity;
        }

        public void setTocity(String tocity) {
            this.tocity = tocity;
        }

        public String getToarea() {
            return toarea;
        }

        public void setToarea(String toarea) {
            this.toarea = toarea;
        }
    }

    public static class FromBranchesBean {

        private String connects;
        private String address;
        private String cellphone;
        private String qq;

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    public static class ToBranchesBean {

        private String connects;
        private String address;
        private String cellphone;
        private String qq;

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
