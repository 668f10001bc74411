package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Details of a sea bulk line. The rate is a number, 0 when not given.
 */
public class InterSeaBulkDetailBean extends InterDetailBean {

    private String transportType;
    private String goodsType;
    private String shipType;
    private FreightRateBean freightRate;

    public String getTransportType() {
        return transportType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getShipType() {
        return shipType;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public static class FreightRateBean {

        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }
    }
}
