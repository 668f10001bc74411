package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Row of the region search: the joined area text, the area id as text and the query to highlight.
 */
public class SearchRegionBean {

    private String regionDetail;
    private String areaId;
    private String heightString;

    public String getRegionDetail() {
        return regionDetail;
    }

    public void setRegionDetail(String regionDetail) {
        this.regionDetail = regionDetail;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getHeightString() {
        return heightString;
    }

    public void setHeightString(String heightString) {
        this.heightString = heightString;
    }
}
