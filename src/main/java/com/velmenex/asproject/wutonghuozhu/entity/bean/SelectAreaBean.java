package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One entry of the step-by-step area picker. selectRank is the level (0 province, 1 city,
 * 2 county, 3 town); id is the area row id, areaID the county's area id used to load its towns.
 * The selected flag has a getSelected/setSelected pair so Kotlin reads it as bean.selected.
 */
public class SelectAreaBean {

    private int id;
    private int areaID;
    private String name;
    private String province;
    private String city;
    private int selectRank;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSelectRank() {
        return selectRank;
    }

    public void setSelectRank(int selectRank) {
        this.selectRank = selectRank;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
