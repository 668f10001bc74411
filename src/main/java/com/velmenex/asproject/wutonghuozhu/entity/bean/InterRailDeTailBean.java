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

    public String getTransportType() {
        return transportType;
    }

    public String getCarriageType() {
        return carriageType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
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
