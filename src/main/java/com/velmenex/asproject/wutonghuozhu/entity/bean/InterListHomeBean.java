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

    public List<AirTransportListBean> getAirTransportList() {
        return airTransportList;
    }

    public List<RailTransportsBean> getRailTransports() {
        return railTransports;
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

        public CompanyBean getCompany() {
            return company;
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

        public String getFreightRate() {
            return freightRate;
        }

        public CompanyBean getCompany() {
            return company;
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
    }
}
