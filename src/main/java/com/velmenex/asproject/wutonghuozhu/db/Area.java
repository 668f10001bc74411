package com.velmenex.asproject.wutonghuozhu.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 地区实体(省 / 市 / 区县 / 乡镇),对应 db_peihuo.db 的 _velmenex_area_town 表。
 * 一行是一个地区:城市本身是区县为"市辖区"的一行,区县行 town 为空,乡镇行 town 有值;
 * areaId 是所属区县的 Id(区县行自己的 Id),division 是级别(2 市,3 区县,4 乡镇)。
 * sort、street、street_number、isNational 不在表里,只在内存和 Gson 中传递。
 */
@Entity(nameInDb = "_velmenex_area_town", createInDb = false)
public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    @Property(nameInDb = "Id")
    private int id;
    @Property(nameInDb = "sheng")
    private String sheng;
    @Property(nameInDb = "shi")
    private String shi;
    @Property(nameInDb = "xian")
    private String xian;
    @Property(nameInDb = "town")
    private String town;
    @Property(nameInDb = "lat")
    private String lat;
    @Property(nameInDb = "lng")
    private String lng;
    @Property(nameInDb = "areaid")
    private String areaId;
    @Property(nameInDb = "propy")
    private String propy;
    @Property(nameInDb = "citypy")
    private String citypy;
    @Property(nameInDb = "areapy")
    private String areapy;
    @Property(nameInDb = "townpy")
    private String townpy;
    @Property(nameInDb = "division")
    private int division;

    //搜索时的优先级
    @Transient
    private int sort;
    //定位得到的街道和门牌号
    @Transient
    private String street;
    @Transient
    private String street_number;
    //"全国"选项
    @Transient
    public boolean isNational;

    public Area(int id, String sheng, String shi, String xian, String town, String lat, String lng,
                String areaId, String propy, String citypy, String areapy, String townpy, int division) {
        this.id = id;
        this.sheng = sheng;
        this.shi = shi;
        this.xian = xian;
        this.town = town;
        this.lat = lat;
        this.lng = lng;
        this.areaId = areaId;
        this.propy = propy;
        this.citypy = citypy;
        this.areapy = areapy;
        this.townpy = townpy;
        this.division = division;
    }

    public Area() {
    }

    /**
     * 全国选项,放在省份列表最前面
     */
    public static Area newNational() {
        Area area = new Area();
        area.setId(0);
        area.setSheng("全国");
        area.setShi("");
        area.setXian("");
        area.setTown("");
        area.isNational = true;
        return area;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSheng() {
        return this.sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return this.shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return this.xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getTown() {
        return this.town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPropy() {
        return this.propy;
    }

    public void setPropy(String propy) {
        this.propy = propy;
    }

    public String getCitypy() {
        return this.citypy;
    }

    public void setCitypy(String citypy) {
        this.citypy = citypy;
    }

    public String getAreapy() {
        return this.areapy;
    }

    public void setAreapy(String areapy) {
        this.areapy = areapy;
    }

    public String getTownpy() {
        return this.townpy;
    }

    public void setTownpy(String townpy) {
        this.townpy = townpy;
    }

    public int getDivision() {
        return this.division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }
}
