package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Air line of the international list; rates by weight band (min, 45, 100, 300, 500, 1000 kg), as text.
 */
public class InterAirListBean {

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

        private String min;
        private String fortyFive;
        private String oneHundred;
        private String threeHundred;
        private String fiveHundred;
        private String oneThousand;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getFortyFive() {
            return fortyFive;
        }

        public void setFortyFive(String fortyFive) {
            this.fortyFive = fortyFive;
        }

        public String getOneHundred() {
            return oneHundred;
        }

        public void setOneHundred(String oneHundred) {
            this.oneHundred = oneHundred;
        }

        public String getThreeHundred() {
            return threeHundred;
        }

        public void setThreeHundred(String threeHundred) {
            this.threeHundred = threeHundred;
        }

        public String getFiveHundred() {
            return fiveHundred;
        }

        public void setFiveHundred(String fiveHundred) {
            this.fiveHundred = fiveHundred;
        }

        public String getOneThousand() {
            return oneThousand;
        }

        public void setOneThousand(String oneThousand) {
            this.oneThousand = oneThousand;
        }
    }
}
