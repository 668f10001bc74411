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

    public AreaBean getArea() {
        return area;
    }

    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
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

        public String getWebUrl() {
            return webUrl;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public double getDistance() {
            return distance;
        }

        public List<String> getPicList() {
            return picList;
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

        public String getFromcity() {
            return fromcity;
        }

        public String getFromarea() {
            return fromarea;
        }

        public String getToprovince() {
            return toprovince;
        }

        public String getTocity() {
            return tocity;
        }

        public String getToarea() {
            return toarea;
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

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getQq() {
            return qq;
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

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getQq() {
            return qq;
        }
    }
}
