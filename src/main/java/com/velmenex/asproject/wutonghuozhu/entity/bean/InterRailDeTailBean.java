package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of a rail line; the rate and its unit are shown joined, as text.
 */
public class InterRailDeTailBean extends InterDetailBean {

    private String transitArea;
    private String transportType;
    private String carriageType;
    private String paymentType;
    private FreightRateBean freightRate;

    public String getTransitArea() {
        return transitArea;
    }

    public void setTransitArea(String transitArea) {
        this.transitArea = transitArea;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getCarriageType() {
        return carriageType;
    }

    public void setCarriageType(String carriageType) {
        this.carriageType = carriageType;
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

        private String heavyGoodsRate;
        private String heavyGoodsUnit;

        public String getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public void setHeavyGoodsRate(String heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }
    }
}
