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

        private String min;
        private String fortyFive;
        private String oneHundred;
        private String threeHundred;
        private String fiveHundred;
        private String oneThousand;

        public String getMin() {
            return min;
        }

        public String getFortyFive() {
            return fortyFive;
        }

        public String getOneHundred() {
            return oneHundred;
        }

        public String getThreeHundred() {
            return threeHundred;
        }

        public String getFiveHundred() {
            return fiveHundred;
        }

        public String getOneThousand() {
            return oneThousand;
        }
    }
}
