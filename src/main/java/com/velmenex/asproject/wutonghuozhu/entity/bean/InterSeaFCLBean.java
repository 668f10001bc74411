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

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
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
        private String cellphoneNum;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public void setCellphoneNum(String cellphoneNum) {
            this.cellphoneNum = cellphoneNum;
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
    }

    public static class FreightRateBean {

        private String twentyGP;
        private String fortyGP;
        private String fortyHQ;
        private String fortyfiveGP;

        public String getTwentyGP() {
            return twentyGP;
        }

        public void setTwentyGP(String twentyGP) {
            this.twentyGP = twentyGP;
        }

        public String getFortyGP() {
            return fortyGP;
        }

        public void setFortyGP(String fortyGP) {
            this.fortyGP = fortyGP;
        }

        public String getFortyHQ() {
            return fortyHQ;
        }

        public void setFortyHQ(String fortyHQ) {
            this.fortyHQ = fortyHQ;
        }

        public String getFortyfiveGP() {
            return fortyfiveGP;
        }

        public void setFortyfiveGP(String fortyfiveGP) {
            this.fortyfiveGP = fortyfiveGP;
        }
    }
}
