package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Sea bulk line of the international list.
 */
public class InterSeaBulkBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String transportType;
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

    public String getTransportType() {
        return transportType;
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

        private String heavyGoodsRate;
        private String heavyGoodsUnit;

        public String getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }
    }
}
