package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of a sea full-container line. Rates are numbers, 0 when not given.
 */
public class InterSeaFCLDetailBean extends InterDetailBean {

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

    public int getVoyage() {
        return voyage;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getTransitPort() {
        return transitPort;
    }

    public String getEtd() {
        return etd;
    }

    public String getBillOfLanding() {
        return billOfLanding;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public static class FreightRateBean {

        private double twentyGP;
        private double fortyGP;
        private double fortyHQ;
        private double fortyfiveGP;

        public double getTwentyGP() {
            return twentyGP;
        }

        public double getFortyGP() {
            return fortyGP;
        }

        public double getFortyHQ() {
            return fortyHQ;
        }

        public double getFortyfiveGP() {
            return fortyfiveGP;
        }
    }
}
