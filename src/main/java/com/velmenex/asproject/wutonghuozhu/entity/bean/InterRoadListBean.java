package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Road line of the international list; rates for heavy and light goods, as text.
 */
public class InterRoadListBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String badges;
    private CompanyBean company;
    private FreightRateBean freightRate;

    public int getId() {
        return id;
    }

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

    public String getBadges() {
        return badges;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public static class CompanyBean {

        private String companyName;
        private String cellphoneNum;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;

        public String getCompanyName() {
            return companyName;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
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
    }

    public static class FreightRateBean {

        private String heavy;
        private String light;

        public String getHeavy() {
            return heavy;
        }

        public String getLight() {
            return light;
        }
    }
}
