package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of a sea less-than-container line. Rates are numbers, 0 when not given.
 */
public class InterSeaLCLDetailBean extends InterDetailBean {

    private String carrierName;
    private int voyage;
    private String containerType;
    private String transitPort;
    private String etd;
    private String billOfLanding;
    private String paymentType;
    private FreightRateBean freightRate;

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getTransitPort() {
        return transitPort;
    }

    public void setTransitPort(String transitPort) {
        this.transitPort = transitPort;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getBillOfLanding() {
        return billOfLanding;
    }

    public void setBillOfLanding(String billOfLanding) {
        this.billOfLanding = billOfLanding;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(FreightRateBean freightRate) {
        this.freightRate = freightRate;
    }

    public static class FreightRateBean {

        private double heavyGoodsRate;
        private String heavyGoodsUnit;
        private double lightGoodsRate;
        private String lightGoodsUnit;

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public void setHeavyGoodsRate(double heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }

        public double getLightGoodsRate() {
            return lightGoodsRate;
        }

        public void setLightGoodsRate(double lightGoodsRate) {
            this.lightGoodsRate = lightGoodsRate;
        }

        public String getLightGoodsUnit() {
            return lightGoodsUnit;
        }

        public void setLightGoodsUnit(String lightGoodsUnit) {
            this.lightGoodsUnit = lightGoodsUnit;
        }
    }
}
