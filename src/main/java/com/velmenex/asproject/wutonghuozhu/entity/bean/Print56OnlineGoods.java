package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Goods of a print order as edited in ModifyPrintOrderDialog. All values are kept as the text shown.
 */
public class Print56OnlineGoods {

    private String goodsWeght;
    private String weightUnit;
    private String goodsVolume;
    private String goodsCount;
    private String payStandar;
    private String minAgreePrice;

    public String getGoodsWeght() {
        return goodsWeght;
    }

    public void setGoodsWeght(String goodsWeght) {
        this.goodsWeght = goodsWeght;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getPayStandar() {
        return payStandar;
    }

    public void setPayStandar(String payStandar) {
        this.payStandar = payStandar;
    }

    public String getMinAgreePrice() {
        return minAgreePrice;
    }

    public void setMinAgreePrice(String minAgreePrice) {
        this.minAgreePrice = minAgreePrice;
    }
}
