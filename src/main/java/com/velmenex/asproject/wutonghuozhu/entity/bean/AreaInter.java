package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One group of foreign areas (hot cities, a continent) shown as a titled grid when picking an
 * international destination.
 */
public class AreaInter {

    private String areaType;
    private String[] areaNames;

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String[] getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(String[] areaNames) {
        this.areaNames = areaNames;
    }
}
