package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One line of a price breakdown: name, amount and unit.
 */
public class DetailPriceResult {

    private String name;
    private String price;
    private String unit;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
