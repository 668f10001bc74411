package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * What the detail of an international line has in every mode (sea, air, rail, road): the route,
 * views, remark and the company. Each mode's bean adds its own fields and freight rates.
 */
public class InterDetailBean {

    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private int viewNum;
    private String remark;
    private CompanyBean company;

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

    public String getRemark() {
        return remark;
    }

    public CompanyBean getCompany() {
        return company;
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
}
