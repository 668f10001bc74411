package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of an air line. Rates by weight band are numbers, 0 when not given.
 */
public class InterAirDetailBean extends InterDetailBean {

    private String carrierName;
    private int voyage;
    private String etd;
    private String isTransit;
    private String paymentType;
    private FreightRateBean freightRate;

    public String getCarrierName() {
        return carrierName;
    }

    public int getVoyage() {
        return voyage;
    }

    public String getEtd() {
        return etd;
    }

    public String getIsTransit() {
        return isTransit;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public static class FreightRateBean {

        private double min;
        private double fortyFive;
        private double oneHundred;
        private double threeHundred;
        private double fiveHundred;
        private double oneThousand;

        public double getMin() {
            return min;
        }

        public double getFortyFive() {
            return fortyFive;
        }

        public double getOneHundred() {
            return oneHundred;
        }

        public double getThreeHundred() {
            return threeHundred;
        }

        public double getFiveHundred() {
            return fiveHundred;
        }

        public double getOneThousand() {
            return oneThousand;
        }
    }
}
