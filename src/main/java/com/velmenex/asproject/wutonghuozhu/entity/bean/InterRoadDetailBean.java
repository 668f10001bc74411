package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of a road line; rates for heavy and light goods as text.
 */
public class InterRoadDetailBean extends InterDetailBean {

    private String transportType;
    private String carType;
    private FreightRateBean freightRate;

    public String getTransportType() {
        return transportType;
    }

    public String getCarType() {
        return carType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public static class FreightRateBean {

        private String heavy;
        private String light;

        public String getHeavy() {
            return heavy;
        }

        public String getLight() {
            return light;
        }
    }
}
