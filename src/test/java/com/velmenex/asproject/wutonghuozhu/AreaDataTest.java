package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The area data that every area picker reads: copied from the asset, then queried through AreaImpl. */
@RunWith(RobolectricTestRunner.class)
public class AreaDataTest {

    private final IAreaModule areas = new AreaImpl();

    @Before
    public void copyAsset() {
        // the app's data folder, which a device has before the app starts
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
        WTDataBaseManager.getsInstance().initDatabase(MyApplication.getInstance());
    }

    @Test
    public void provincesCitiesAndCounties() {
        List<String> provinces = names(areas.getAllProvince(), 0);
        assertTrue(provinces.toString(), provinces.contains("广东省") && provinces.contains("北京市"));

        List<String> cities = names(areas.selectByProvince("广东省"), 1);
        assertTrue(cities.toString(), cities.contains("广州市") && cities.contains("深圳市"));

        List<String> counties = names(areas.selectByCity("广东省", "广州市"), 2);
        assertTrue(counties.toString(), counties.contains("天河区") && counties.contains("番禺区"));
        assertTrue(counties.toString(), !counties.contains("福田区"));

        Area city = areas.selectAreaByPc("广东省", "深圳市");
        assertEquals(210, city.getId());
        assertEquals("北京市", areas.getAreaById(9).getShi());
    }

    private static List<String> names(List<Area> list, int level) {
        List<String> names = new ArrayList<>();
        for (Area a : list) names.add(level == 0 ? a.getSheng() : level == 1 ? a.getShi() : a.getXian());
        return names;
    }
}
