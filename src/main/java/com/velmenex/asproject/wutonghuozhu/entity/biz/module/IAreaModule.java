package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.db.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区查询(本地 db_peihuo.db)
 */
public interface IAreaModule {
    /**
     * 按 Id 查找,找不到时返回 Id 为 0 的空地区
     */
    Area getAreaById(int id);

    /**
     * 区县 Id 下的乡镇,有乡镇时第一项是区县自己
     */
    List<Area> selectByAreaID(String id);

    List<Area> selectByAreaInput(String area);

    List<Area> getAllProvince();

    List<Area> selectByProvince(String sheng);

    List<Area> selectByCity(String sheng, String shi);

    Area selectAreaByPct(String sheng, String shi, String xian);

    Area selectAreaByPc(String sheng, String shi);

    Area convertLocation2Area(BDLocation bdLocation);

    void getAreaFromServer(OnGetAreaListener onGetAreaListener);

    void saveAreaToDatabase(ArrayList<Area> arrayList);

    interface OnGetAreaListener {
    }
}
