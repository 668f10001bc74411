package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Details of an air line. Rates by weight band are numbers, 0 when not given.
 */
public class InterAirDetailBean {

    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private int viewNum;
    private String carrierName;
    private int voyage;
    private String etd;
    private String isTransit;
    private String paymentType;
    private String remark;
    private CompanyBean company;
    private FreightRateBean freightRate;

    public String getFromNation() {
        return fromNation;
    }

    public void setFromNation(String fromNation) {
        this.fromNation = fromNation;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToNation() {
        return toNation;
    }

    public void setToNation(String toNation) {
        this.toNation = toNation;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getIsTransit() {
        return isTransit;
    }

    public void setIsTransit(String isTransit) {
        this.isTransit = isTransit;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(FreightRateBean freightRate) {
        this.freightRate = freightRate;
    }

    public static class CompanyBean {

        private String companyName;
        private String contact;
        private String cellphoneNum;
        private String telephoneNum;
        private String address;
        private String companySummary;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;
        private double distance;
        private double lat;
        private double lng;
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

        public boolean isRealNameState() {
            return realNameState;
        }

        public void setRealNameState(boolean realNameState) {
            this.realNameState = realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public void setVipYear(int vipYear) {
            this.vipYear = vipYear;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }

    public static class FreightRateBean {

        private double min;
        private double fortyFive;
        private double oneHundred;
        private double threeHundred;
        private double fiveHundred;
        private double oneThousand;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getFortyFive() {
            return fortyFive;
        }

        public void setFortyFive(double fortyFive) {
            this.fortyFive = fortyFive;
        }

        public double getOneHundred() {
            return oneHundred;
        }

        public void setOneHundred(double oneHundred) {
            this.oneHundred = oneHundred;
        }

        public double getThreeHundred() {
            return threeHundred;
        }

        public void setThreeHundred(double threeHundred) {
            this.threeHundred = threeHundred;
        }

        public double getFiveHundred() {
            return fiveHundred;
        }

        public void setFiveHundred(double fiveHundred) {
            this.fiveHundred = fiveHundred;
        }

        public double getOneThousand() {
            return oneThousand;
        }

        public void setOneThousand(double oneThousand) {
            this.oneThousand = oneThousand;
        }
    }
}
