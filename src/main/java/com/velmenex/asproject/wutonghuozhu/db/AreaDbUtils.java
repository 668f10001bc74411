/*
 * Runs greenDAO queries on Area through one shared instance, created when the class loads, that
 * holds the DaoManager. Each query method checks for blank arguments and builds a QueryBuilder
 * whose chained where calls are combined with AND. It then returns the rows as they come or passes
 * them to one of two distinct helpers, which deduplicate or rank them. On any exception the
 * methods call initDatabase on WTDataBaseManager, print the trace and return a fallback instead of
 * throwing. The fallback is an empty list, null, the string 未知 or a blank Area, depending on the
 * method.
 */
package com.velmenex.asproject.wutonghuozhu.db;

import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 数据库工具类
 *
 */

public class AreaDbUtils {
    private static final String TAG = AreaDbUtils.class.getSimpleName();
    // 数据库操作类
    private DaoManager mManager;
    // 数据库工具类
    private static AreaDbUtils dbUtils = new AreaDbUtils();

    /**
     * Despite its name, returns the single shared instance rather than creating one.
     */
    public static AreaDbUtils newInstance() {
        return dbUtils;
    }

    private AreaDbUtils() {
        mManager = DaoManager.getInstance();
    }

    //去重
    private List<Area> distinct(List<Area> list, int level) {
        // Keeps the first row for each distinct value of the level's column: HashSet.add returns
        // false for a repeat, so later duplicates in query order are dropped. Levels 0, 1 and 2
        // key on sheng, shi and xian among rows with an empty town; level 3 keys on town among
        // rows with a non-empty town. Any other level yields an empty list.
        HashSet set = new HashSet();
        List<Area> array = new ArrayList<>();
        if (level == 0) {
            for (Area area : list) {
                if (TextUtils.isEmpty(area.getTown()) && set.add(area.getSheng())) {
                    array.add(area);
                }
            }
        } else if (level == 1) {
            for (Area area : list) {
                if (TextUtils.isEmpty(area.getTown()) && set.add(area.getShi())) {
                    array.add(area);
                }
            }
        } else if (level == 2) {
            for (Area area : list) {
                if (TextUtils.isEmpty(area.getTown()) && set.add(area.getXian())) {
                    // Each new xian containing 市辖区 is inserted at index 0 instead of appended, so
                    // such rows lead the list with the last one found first; query order A,
                    // B(市辖区), C gives B, A, C.
                    if (area.getXian().contains("市辖区"))
                        array.add(0, area);
                    else
                        array.add(area);
                }
            }
        } else if (level == 3) {
            for (Area area : list) {
                if (!TextUtils.isEmpty(area.getTown()) && set.add(area.getTown()))
                    array.add(area);
            }
        }
        return array;
    }

    //去重，并设置优先级
    private List<Area> distinct(List<Area> list, String keyword) {
        // Ranks every row against the keyword by storing a sort value from 0 to 8, lower meaning a
        // closer match. The order is shi or citypy, then sheng, then xian or areapy, then town or
        // townpy. A xian containing 市辖区 ranks ahead within the shi and sheng tiers, and a row
        // without a town ranks ahead within the xian tier. No row is removed.
        List<Area> array = new ArrayList<>();
        // Only the pinyin columns are lowercased before comparing, so the keyword matches them
        // regardless of case while the name columns are compared as stored.
        keyword = keyword.toLowerCase();
        if (list != null && list.size() > 0) {
            for (Area temp : list) {
                int level;
                if (temp.getShi().contains(keyword) || temp.getCitypy().toLowerCase().contains(keyword)) {
                    if (temp.getXian().contains("市辖区"))
                        level = 0;
                    else
                        level = 1;
                } else if (temp.getSheng().contains(keyword)) {
                    if (temp.getXian().contains("市辖区"))
                        level = 2;
                    else
                        level = 3;
                } else if (temp.getXian().contains(keyword) || temp.getAreapy().toLowerCase().contains(keyword)) {
                    if (TextUtils.isEmpty(temp.getTown()))
                        level = 4;
                    else
                        level = 5;
                } else if (TextUtils.isEmpty(temp.getTown()) || TextUtils.isEmpty(temp.getTownpy())) {
                    // This check comes before the town match, so a row lacking town or townpy
                    // ranks 8 even if its town contains the keyword; a town-only match with an
                    // empty townpy gets 8, not 6.
                    level = 8;
                } else if (temp.getTown().contains(keyword) || temp.getTownpy().toLowerCase().contains(keyword)) {
                    level = 6;
                } else {
                    // Rows with a town and townpy that none of the checks above match get 7.
                    level = 7;
                }
                // The rank is written onto the Area object itself, so callers see it on the
                // returned entities.
                temp.setSort(level);
                array.add(temp);
            }
        }
        //排序，优先级
        Collections.sort(array, new Comparator<Area>() {
            @Override
            public int compare(Area lhs, Area rhs) {
                return Integer.compare(lhs.getSort(), rhs.getSort());
            }
        });
        //排序 等级
        Collections.sort(array, new Comparator<Area>(){
            @Override
            public int compare(Area lhs, Area rhs) {
                // Collections.sort is stable, so this second pass orders by division and keeps the
                // rank order only among equal divisions. Rows (sort 6, division 1) and (sort 0,
                // division 2) end with the first ahead, so division outranks match rank.
                return Integer.compare(lhs.getDivision(), rhs.getDivision());
            }
        });
        return array;
    }

    /**
     * 插入一条记录<br>
     *
     * @param areaTemp 要插入或替换的地区
     */
    public void insertArea(Area areaTemp) {
        // Failures are swallowed after initDatabase runs, so a caller cannot tell whether the row
        // was stored.
        try {
            mManager.getDaoSession().insertOrReplace(areaTemp);
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
        }
    }

    /**
     * 根据输入计算
     */
    public List<Area> queryAreaByInput(String areaName) {
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // The input goes into each LIKE pattern as is, so % and _ in it act as wildcards.
            // Seven columns are searched, including the three pinyin ones, but propy is not.
            List<Area> list = builder.whereOr(AreaDao.Properties.Sheng.like("%" + areaName + "%"), AreaDao.Properties.Shi.like("%" + areaName + "%"),
                    AreaDao.Properties.Xian.like("%" + areaName + "%"), AreaDao.Properties.Town.like("%" + areaName + "%"),
                    AreaDao.Properties.Citypy.like("%" + areaName + "%"), AreaDao.Properties.Areapy.like("%" + areaName + "%"), AreaDao.Properties.Townpy.like("%" + areaName + "%"))
                    .list();
            // A null areaName builds the pattern %null%, then throws on toLowerCase inside
            // distinct; the catch below turns that into an empty list.
            list = distinct(list, areaName);
            return list;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 查询所以省份或直辖市
     */
    public List<Area> queryAllArea() {
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // Loads every row of the table before deduplicating in memory, which leaves one
            // town-less row per distinct sheng.
            List<Area> array = builder.list();
            array = distinct(array, 0);
            return array;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 根据省份查找对应城市
     *
     * @param proName
     */
    public List<Area> queryCityByProName(String proName) {
        if (TextUtils.isEmpty(proName)) {
            return new ArrayList<>();
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // Exact match on sheng; level 1 then keeps the first town-less row for each shi.
            List<Area> array = builder.where(AreaDao.Properties.Sheng.eq(proName)).list();
            array = distinct(array, 1);
            return array;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 查询省份中Id最小的记录所在城市
     */
    public String queryCityCenterByProName(String proName) {
        // Three outcomes: null for a blank proName, 未知 when no row matches or the query fails,
        // otherwise the shi of a matching row.
        if (TextUtils.isEmpty(proName)) {
            return null;
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // Sorting by Id ascending makes the row with the smallest Id decide the shi returned.
            List<Area> list = builder.where(AreaDao.Properties.Sheng.eq(proName)).orderAsc(AreaDao.Properties.Id).list();
            if (list != null && list.size() > 0) {
                return list.get(0).getShi();
            } else {
                return "未知";
            }
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return "未知";
        }
    }

    /**
     * 根据省份和地区查找对应区县
     */
    public List<Area> queryDistrictByProAndCityName(String proName, String cityName) {
        if (TextUtils.isEmpty(proName) || TextUtils.isEmpty(cityName)) {
            return new ArrayList<>();
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            List<Area> array = builder.where(AreaDao.Properties.Sheng.eq(proName))
                    .where(AreaDao.Properties.Shi.eq(cityName)).list();
            // Level 2 keeps one town-less row per xian and moves those containing 市辖区 to the
            // front.
            array = distinct(array, 2);
            return array;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 根据省份和地区和区县查找对应街道
     */
    public List<Area> queryTownByProAndCityAndDisName(String provinceName, String cityName, String districtName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(districtName)) {
            return new ArrayList<>();
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // All three where conditions must hold. Level 3 then keeps one row per non-empty town,
            // so rows without a town are dropped.
            List<Area> array = builder.where(AreaDao.Properties.Sheng.eq(provinceName))
                    .where(AreaDao.Properties.Shi.eq(cityName)).where(AreaDao.Properties.Xian.eq(districtName)).list();
            //去重
            array = distinct(array, 3);
            return array;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 根据具体地址查找
     */
    public Area queryAreaByName(String provinceName, String cityName, String districtName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(districtName)) {
            return null;
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            List<Area> array = builder.where(AreaDao.Properties.Sheng.eq(provinceName))
                    .where(AreaDao.Properties.Shi.eq(cityName)).where(AreaDao.Properties.Xian.eq(districtName)).list();
            // No ordering is requested, so with several matches the row returned is whichever the
            // database yields first, and it may carry a town.
            if (array != null && array.size() > 0)
                return array.get(0);
            return null;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据Id查找
     *
     * @param id
     */
    public Area queryAreaById(int id) {
        // Declared outside the try so that a failed query falls through to the placeholder below
        // instead of returning early.
        List<Area> array = null;
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            array = builder.where(AreaDao.Properties.Id.eq(id)).list();
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
        }
        if (array != null && array.size() > 0) {
            return array.get(0);
        } else {
            // This method never returns null. A missing id or a failed query yields a placeholder
            // with id 0 and empty strings for lat, lng, sheng, shi, xian, street and
            // street_number; the other fields keep Area's defaults.
            Area area = new Area();
            area.setId(0);
            area.setLat("");
            area.setLng("");
            area.setSheng("");
            area.setShi("");
            area.setXian("");
            area.setStreet("");
            area.setStreet_number("");
            return area;
        }
    }

    /**
     * 通过AreaId查询名字(查询相同的areaId)
     *
     * @param areaId
     */
    public List<Area> queryAreaByAreaId(String areaId) {
        if (TextUtils.isEmpty(areaId)) {
            return null;
        }
        try {
            QueryBuilder<Area> builder = mManager.getDaoSession().queryBuilder(Area.class);
            // Keeps rows sharing this areaId but drops any row whose Id equals the same value.
            // Null is returned for a blank areaId or a failure, so callers must handle both null
            // and an empty list.
            List<Area> array = builder.where(AreaDao.Properties.AreaId.eq(areaId))
                    .where(AreaDao.Properties.Id.notEq(areaId)).list();
            return array;
        } catch (Exception e) {
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return null;
        }
    }
}
