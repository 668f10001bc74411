package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One goods item of an order. Gson turns a list of these (inside AllGoodsParam) into the
 * AllGoods request parameter, so the field names are its JSON keys.
 */
public class AllGoods {

    private String goodsType;
    private String name;
    private String weight;
    private String weightUnit;
    private String length;
    private String width;
    private String height;
    private String count;
    private String oneWeight;
    private String oneVol;
    private String vol;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOneWeight() {
        return oneWeight;
    }

    public void setOneWeight(String oneWeight) {
        this.oneWeight = oneWeight;
    }

    public String getOneVol() {
        return oneVol;
    }

    public void setOneVol(String oneVol) {
        this.oneVol = oneVol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }
}
