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

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(FreightRateBean freightRate) {
        this.freightRate = freightRate;
    }

    public static class FreightRateBean {

        private String heavy;
        private String light;

        public String getHeavy() {
            return heavy;
        }

        public void setHeavy(String heavy) {
            this.heavy = heavy;
        }

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }
    }
}
