package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Lines shown on the international home tab: sea full-container, air and rail.
 */
public class InterListHomeBean {

    private List<ShippingFCLListBean> shippingFCLList;
    private List<AirTransportListBean> airTransportList;
    private List<RailTransportsBean> railTransports;

    public List<ShippingFCLListBean> getShippingFCLList() {
        return shippingFCLList;
    }

    public void setShippingFCLList(List<ShippingFCLListBean> shippingFCLList) {
        this.shippingFCLList = shippingFCLList;
    }

    public List<AirTransportListBean> getAirTransportList() {
        return airTransportList;
    }

    public void setAirTransportList(List<AirTransportListBean> airTransportList) {
        this.airTransportList = airTransportList;
    }

    public List<RailTransportsBean> getRailTransports() {
        return railTransports;
    }

    public void setRailTransports(List<RailTransportsBean> railTransports) {
        this.railTransports = railTransports;
    }

    /** A sea or air line of the home list: both lists carry the same fields. */
    public static class LineBean {

        private int id;
        private String fromNation;
        private String fromCity;
        private String toNation;
        private String toCity;
        private String carrierName;
        private String etd;
        private int voyage;
        private CompanyBean company;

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

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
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
    }

    public static class ShippingFCLListBean extends LineBean {
    }

    public static class AirTransportListBean extends LineBean {
    }

    public static class RailTransportsBean {

        private int id;
        private String fromNation;
        private String fromCity;
        private String toNation;
        private String toCity;
        private String transportType;
        private String freightRate;
        private CompanyBean company;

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

        public String getTransportType() {
            return transportType;
        }

        public void setTransportType(String transportType) {
            this.transportType = transportType;
        }

        public String getFreightRate() {
            return freightRate;
        }

        public void setFreightRate(String freightRate) {
            this.freightRate = freightRate;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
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
    }
}
