package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Details of a sea bulk line. The rate is a number, 0 when not given.
 */
public class InterSeaBulkDetailBean {

    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private int viewNum;
    private String transportType;
    private String goodsType;
    private String shipType;
    private String remark;
    private CompanyBean company;
    private FreightRateBean freightRate;

    public String getFromNation() {
        return fromNation;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToNation() {
        return toNation;
    }

    public String getToCity() {
        return toCity;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getShipType() {
        return shipType;
    }

    public String getRemark() {
        return remark;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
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

        public String getCompanySummary() {
            return companySummary;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public double getDistance() {
            return distance;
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

    public static class FreightRateBean {

        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }
    }
}
