/*
 * Answers area lookups from the local area database, taking a fresh AreaDbUtils instance on each
 * call, and converts a Baidu location fix into an Area. Most methods forward straight to a single
 * query. selectByAreaID also prepends the parent area to a child list, and convertLocation2Area
 * falls back to an unsaved Area built from the fix.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.util.ArrayList;
import java.util.List;

public class AreaImpl implements IAreaModule {

    public AreaImpl() {

    }

    @Override
    public Area getAreaById(int id) {
        return AreaDbUtils.newInstance().queryAreaById(id);
    }

    @Override
    public List<Area> selectByAreaID(String id) {
        // When children exist, the area with that numeric id is fetched, its county name is copied
        // into town, and it is inserted at index 0. id is parsed as an integer only on this
        // branch, so a non-numeric id throws NumberFormatException only when children were found.
        List<Area> areaList= AreaDbUtils.newInstance().queryAreaByAreaId(id);
        if (areaList!=null && areaList.size()>0){
            Area area=AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(id));
            area.setTown(area.getXian());
            areaList.add(0, area);
        }
        return areaList;
    }

    @Override
    public List<Area> selectByAreaInput(String area) {
        return AreaDbUtils.newInstance().queryAreaByInput(area);
    }

    @Override
    public List<Area> getAllProvince() {
        return AreaDbUtils.newInstance().queryAllArea();
    }

    @Override
    public List<Area> selectByProvince(String sheng) {
        return AreaDbUtils.newInstance().queryCityByProName(sheng);
    }

    @Override
    public List<Area> selectByCity(String sheng, String shi) {
        return AreaDbUtils.newInstance().queryDistrictByProAndCityName(sheng,shi);
    }

    @Override
    public Area selectAreaByPct(String sheng, String shi, String xian) {
        return AreaDbUtils.newInstance().queryAreaByName(sheng, shi, xian);
    }

    @Override
    public Area selectAreaByPc(String sheng, String shi) {
        // Looks up a province and city with the county name fixed to 市辖区, so only areas stored
        // under that county name match.
        return AreaDbUtils.newInstance().queryAreaByName(sheng, shi, "市辖区");
    }

    @Override
    public Area convertLocation2Area(BDLocation bdLocation) {
        String sheng = bdLocation.getProvince();
        String shi = bdLocation.getCity();
        String xian = bdLocation.getDistrict();
        String street = bdLocation.getStreet();
        String street_number = bdLocation.getStreetNumber();
        // Matching uses only the province and city. The district, street and coordinates of the
        // fix are used only when no stored area is found or it has id 0, and are then set on a new
        // Area that is not saved.
        Area area=selectAreaByPc(sheng, shi);
        if (area==null||area.getId()==0){
            area=new Area();
            area.setSheng(sheng);
            area.setShi(shi);
            area.setXian(xian);
            area.setStreet(street);
            area.setStreet_number(street_number);
            area.setLat(String.valueOf(bdLocation.getLatitude()));
            area.setLng(String.valueOf(bdLocation.getLongitude()));
        }
        return area;
    }

    @Override
    public void getAreaFromServer(OnGetAreaListener onGetAreaListener) {

    }

    @Override
    public void saveAreaToDatabase(ArrayList<Area> arrayList) {

    }
}
