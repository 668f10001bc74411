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

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getIsTransit() {
        return isTransit;
    }

    public void setIsTransit(String isTransit) {
        this.isTransit = isTransit;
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

        private double min;
        private double fortyFive;
        private double oneHundred;
        private double threeHundred;
        private double fiveHundred;
        private double oneThousand;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getFortyFive() {
            return fortyFive;
        }

        public void setFortyFive(double fortyFive) {
            this.fortyFive = fortyFive;
        }

        public double getOneHundred() {
            return oneHundred;
        }

        public void setOneHundred(double oneHundred) {
            this.oneHundred = oneHundred;
        }

        public double getThreeHundred() {
            return threeHundred;
        }

        public void setThreeHundred(double threeHundred) {
            this.threeHundred = threeHundred;
        }

        public double getFiveHundred() {
            return fiveHundred;
        }

        public void setFiveHundred(double fiveHundred) {
            this.fiveHundred = fiveHundred;
        }

        public double getOneThousand() {
            return oneThousand;
        }

        public void setOneThousand(double oneThousand) {
            this.oneThousand = oneThousand;
        }
    }
}
