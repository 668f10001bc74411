package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Sea full-container line of the international list. Prices are the server's text, "" when not given; badges "推荐" marks a recommended line.
 */
public class InterSeaFCLBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String carrierName;
    private String etd;
    private int voyage;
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

    public String getCarrierName() {
        return carrierName;
    }

    public String getEtd() {
        return etd;
    }

    public int getVoyage() {
        return voyage;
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

        private String twentyGP;
        private String fortyGP;
        private String fortyHQ;
        private String fortyfiveGP;

        public String getTwentyGP() {
            return twentyGP;
        }

        public String getFortyGP() {
            return fortyGP;
        }

        public String getFortyHQ() {
            return fortyHQ;
        }

        public String getFortyfiveGP() {
            return fortyfiveGP;
        }
    }
}
