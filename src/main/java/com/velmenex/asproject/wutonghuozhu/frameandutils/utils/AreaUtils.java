/*
 * Turns stored area records and raw province, city, county and town names into display strings,
 * and keeps a shared from/to area pair plus a saved located area. Most formatters feed into the
 * seven-argument formatAreaSpace. Overloads taking an id first look the Area up through
 * AreaDbUtils, and overloads taking an Area, SpeLine, SpeLineDetailRP, Bidding or list item pull
 * out the four name parts. Each part is then trimmed by resetSheng, resetShi, resetXian and
 * resetTown. The located area round-trips as Gson JSON in SharedPreferences, and getArea fills a
 * GoodsSource's name fields from its two area codes.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Bidding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GuoNeiGoodsResult;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;

public class AreaUtils {

    /**
     * The departure and arrival a car-source search last chose, shared by the screens that search
     * between two areas (null: not chosen).
     */
    private static Area fromArea;
    private static Area toArea;

    public static Area getFromArea() {
        return fromArea;
    }

    /**
     * Static and unsynchronized, so the value lasts for the process and is seen by every caller;
     * passing null clears it.
     */
    public static void setFromArea(Area area) {
        fromArea = area;
    }

    public static Area getToArea() {
        return toArea;
    }

    public static void setToArea(Area area) {
        toArea = area;
    }

    /**
     * Uses an empty separator and includes the town, so the parts run together: 广东省/广州市/天河区 gives
     * 广东广州天河区.
     */
    public static String formatArea(int area){
        return formatAreaSpace(area,"");
    }

    public static String formatArea(Area area){
        return formatAreaSpace(area,"");
    }

    public static String formatAreaNoTown(Area area){
        return formatAreaSpaceNoTown(area,"");
    }

    public static String formatAreaNoTown(int area){
        return formatAreaSpaceNoTown(area,"");
    }

    /**
     * Looks the id up in the area database; a null or id-0 result formats as "" through the Area
     * overload.
     */
    public static String formatAreaSpace(int area, String space){
        return formatAreaSpace(AreaDbUtils.newInstance().queryAreaById(area),space);
    }

    public static String formatAreaSpace(int area){
        return formatAreaSpace(area," ");
    }

    public static String formatAreaSpace(Area area){
        return formatAreaSpace(area," ");
    }

    /**
     * The boolean here is the noTown flag, which appends the town when true, so this overload
     * includes the town and the NoTown variants pass false.
     */
    public static String formatAreaSpace(Area area, String space){
        return formatAreaSpace(area,space, true);
    }

    public static String formatAreaSpaceNoTown(Area area, String space){
        return formatAreaSpace(area,space, false);
    }

    public static String formatAreaSpaceNoTown(int area, String space){
        return formatAreaSpace(AreaDbUtils.newInstance().queryAreaById(area),space, false);
    }

    public static String formatAreaSpaceNoTown(Area area){
        return formatAreaSpaceNoTown(area," ");
    }

    public static String formatAreaSpaceNoTown(int area){
        return formatAreaSpaceNoTown(area," ");
    }

    /**
     * isFrom picks the line's from or to endpoint for all four parts; the parts are joined with no
     * separator, and the town is added when noTown is true.
     */
    public static String formatArea(SpeLine speLine,boolean noTown,boolean isFrom){
        return formatAreaSpace(
                isFrom?speLine.getFrom().getProvince():speLine.getTo().getProvince(),
                isFrom?speLine.getFrom().getCity():speLine.getTo().getCity(),
                isFrom?speLine.getFrom().getArea():speLine.getTo().getArea(),
                isFrom?speLine.getFrom().getTown():speLine.getTo().getTown(),
                "",noTown
        );
    }

    public static String formatAreaSpace(SpeLine speLine,String space,boolean noTown,boolean isFrom){
        return formatAreaSpace(
                isFrom?speLine.getFrom().getProvince():speLine.getTo().getProvince(),
                isFrom?speLine.getFrom().getCity():speLine.getTo().getCity(),
                isFrom?speLine.getFrom().getArea():speLine.getTo().getArea(),
                isFrom?speLine.getFrom().getTown():speLine.getTo().getTown(),
                space,noTown
        );
    }

    public static String formatArea(SpeLineDetailRP speLine,boolean noTown,boolean isFrom){
        return formatAreaSpace(
                isFrom?speLine.getFrom().getProvince():speLine.getTo().getProvince(),
                isFrom?speLine.getFrom().getCity():speLine.getTo().getCity(),
                isFrom?speLine.getFrom().getArea():speLine.getTo().getArea(),
                isFrom?speLine.getFrom().getTown():speLine.getTo().getTown(),
                "",noTown
        );
    }

    /**
     * 对Bidding的起止地格式化，通过space拼接在一起
     */
    public static String formatAreaSpace(Bidding bidding,String space,boolean isFrom){
        // Passes isFirstMunicipalitiesDirectlyAt as true, so a 市辖区 county is kept: with a space
        // separator, 北京市/北京市/市辖区 gives 北京 市辖区, where the other overloads give 北京.
        return formatAreaSpace(
                isFrom?bidding.getFrom().getProvince():bidding.getTo().getProvince(),
                isFrom?bidding.getFrom().getCity():bidding.getTo().getCity(),
                isFrom?bidding.getFrom().getArea():bidding.getTo().getArea(),
                isFrom?bidding.getFrom().getTown():bidding.getTo().getTown(),
                space,true,true
        );
    }

    /**
     * 格式化省市县镇，space为分隔符，noTown为true且镇不为空时拼接镇
     */
    public static String formatAreaSpace(String province,String city,String area,String town,String space,boolean noTown){
        return formatAreaSpace(province, city, area, town, space, noTown,false);
    }

    /**
     * Cleans each part first, then picks one of four shapes by whether province and city match
     * after cleaning (as for 北京市/北京市) and whether the cleaned county is empty; a matching city is
     * dropped so the name appears once.
     */
    public static String formatAreaSpace(String province, String city, String area, String town, String space, boolean noTown, boolean isFirstMunicipalitiesDirectlyAt) {
        String newProvince = resetSheng(province);
        String newCity = resetShi(city);
        String newArea = resetXian(area, isFirstMunicipalitiesDirectlyAt);
        String newTown = resetTown(town);
        // With separator " " and no town: 广东省/广州市/天河区 gives 广东 广州 天河区, 上海市/上海市/浦东新区 gives 上海 浦东新区,
        // and 上海市/上海市/市辖区 gives 上海. A non-empty town, when noTown is true, always goes last after
        // one more separator.
        return (TextUtils.equals(newProvince,newCity)?
                TextUtils.isEmpty(newArea)?
                        newProvince + (noTown&&!TextUtils.isEmpty(newTown)?
                                space + newTown:
                                "")://这里newProvince是重点，而不是newCity
                        newProvince + space + newArea+ (noTown&&!TextUtils.isEmpty(newTown)?
                        space + newTown:
                        ""):
                TextUtils.isEmpty(newArea)?
                        newProvince + space + newCity+ (noTown&&!TextUtils.isEmpty(newTown)?
                                space + newTown:
                                ""):
                        newProvince + space + newCity + space + newArea+ (noTown&&!TextUtils.isEmpty(newTown)?
                        space + newTown:
                        ""));
    }

    /**
     * 格式化Area为String，space为分隔符，noTown为true时拼接镇
     */
    public static String formatAreaSpace(Area area,String space,boolean noTown){
        // Null and id 0 both count as no area and give "", so a failed lookup shows blank.
        if(area == null ||area.getId() == 0){
            return "";
        }
        return formatAreaSpace(area.getSheng(), area.getShi(), area.getXian(), area.getTown(),space,noTown);
    }

    /**
     * Every replace works on the original string, so only the last matching word's removal
     * survives. 广东省 gives 广东 and 上海市 gives 上海. Any name containing 区 returns at once with every 区
     * removed, so 新疆维吾尔自治区 gives 新疆维吾尔自治. Null or empty gives "".
     */
    public static String resetSheng(String sheng){
        if(TextUtils.isEmpty(sheng)){
            return "";
        }
        String result = sheng;
        if(sheng.contains("省")){
            result = sheng.replace("省","");
        }
        if(sheng.contains("市")){
            result = sheng.replace("市","");
        }
        if(sheng.contains("区")){
            return sheng.replace("区","");
        }
        return result;
    }

    /**
     * Follows the same pattern: each replace starts from the original, the last match among 市, 盟,
     * 自治州 and 地区 wins, and 直辖市 returns at once. 广州市 gives 广州, 锡林郭勒盟 gives 锡林郭勒, and 阿里地区 gives 阿里.
     */
    public static String resetShi(String shi){
        if(TextUtils.isEmpty(shi)){
            return "";
        }
        String result = shi;
        if(shi.contains("市")){
            result = shi.replace("市","");
        }
        if(shi.contains("盟")){
            result = shi.replace("盟","");
        }
        if(shi.contains("自治州")){
            result = shi.replace("自治州","");
        }
        if(shi.contains("地区")){
            result = shi.replace("地区","");
        }
        if(shi.contains("直辖市")){
            return shi.replace("直辖市","");
        }
        return result;
    }

    /**
     * Any county containing 市辖区 becomes "", which the formatters treat as no county.
     */
    public static String resetXian(String xian){
        if(TextUtils.isEmpty(xian)){
            return "";
        }
        return xian.contains("市辖区")?"":xian;
    }

    /**
     * With the flag true the county is kept as it is, 市辖区 included; the Bidding overload sets it.
     */
    public static String resetXian(String xian, boolean isFirstMunicipalitiesDirectlyAt) {
        if(TextUtils.isEmpty(xian)){
            return "";
        }
        return !isFirstMunicipalitiesDirectlyAt&&xian.contains("市辖区")?"":xian;
    }

    public static String resetTown(String town){
        return TextUtils.isEmpty(town)?"":town;
    }

    public static String formatAreaInfo(Area area) {
        // Removes 市辖区 before 市 so no stray 辖区 is left, then strips every 市, 省 and 县 anywhere in
        // the joined text: 河北省 石家庄市 正定县 gives 河北 石家庄 正定.
        return (area.getSheng() + " " + area.getShi() + " " + area.getXian()).replace("市辖区","").replace("市", "").replace("省", "").replace("县", "");
    }

    public static String formatAreaInfoNoXian(Area area) {
        // Joins with no spaces and keeps 县, unlike formatAreaInfo: 河北省/石家庄市/正定县 gives 河北石家庄正定县.
        return (area.getSheng() + area.getShi() + area.getXian()).replace("市辖区","").replace("市", "").replace("省", "");
    }

    public static String formatAreaInfo(String area) {
        return area.replace("市辖区","").replace("市", "").replace("省", "").replace("县", "");
    }

    public static String formatAreaInfoHaveXian(String area) {
        return area.replace("市辖区","").replace("市", "").replace("省", "");
    }

    /**
     * Each of these three helpers returns "" for null or empty input and otherwise removes every
     * occurrence of its one word.
     */
    public static String  AreaWithNoProvince(String s){
        String area = "";
        if (!TextUtils.isEmpty(s)) {
            area = s.replace("省","");;
        }
        return area;
    }
    public static String  AreaWithNoCity(String s){
        String area = "";
        if (!TextUtils.isEmpty(s)) {
            area = s.replace("市","");;
        }
        return area;
    }

    public static String  AreaWithNoShiXiaQu(String s){
        String area = "";
        if (!TextUtils.isEmpty(s)) {
            area = s.replace("市辖区","");;
        }
        return area;
    }
    /**
     * 用来处理货源中区域代码的转化
     */
    public static GoodsSource getArea(GoodsSource mGoodsSource) {
        int from_areaCode = mGoodsSource.getFrom_area();
        int to_areaCode = mGoodsSource.getTo_area();

        // Both lookups run before any field is set. Each array is ordered sheng, shi, xian, so
        // index 0 fills the province field, 1 the city and 2 the county.
        String[] string_from_area = queryArea(String.valueOf(from_areaCode));
        String[] string_to_area = queryArea(String.valueOf(to_areaCode));

        if (string_from_area != null) {
            if (string_from_area.length > 0) {
                mGoodsSource.setFrom_sheng(string_from_area[0]);
            }
            if (string_from_area.length > 1) {
                mGoodsSource.setFrom_shi(string_from_area[1]);
            }
            if (string_from_area.length > 2) {
                mGoodsSource.setFrom_xian(string_from_area[2]);
            }
        }

        if (string_to_area != null) {
            if (string_to_area.length > 0) {
                mGoodsSource.setTo_sheng(string_to_area[0]);
            }
            if (string_to_area.length > 1) {
                mGoodsSource.setTo_shi(string_to_area[1]);
            }
            if (string_to_area.length > 2) {
                mGoodsSource.setTo_xian(string_to_area[2]);
            }
        }

        // Returns the same object that came in, now changed.
        return mGoodsSource;
    }

    public static String[] queryArea(String areaCode) {
        // The code arrives as a decimal string and is parsed back to an int; a non-numeric string
        // throws NumberFormatException.
        Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(areaCode));
        String[] areas = {area.getSheng(), area.getShi(), area.getXian()};
        return areas;
    }

    /**
     * 用来保存定位的方法
     */
    public static boolean saveLocateArea(Area area, Context context) {
        if (area != null) {
            // The file and the key are both named LocateArea; getLocateArea reads the same pair.
            SharedPreferences preferences = context.getSharedPreferences("LocateArea", context.MODE_PRIVATE);
            if (preferences != null) {
                String json = new Gson().toJson(area);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("LocateArea", json);
                // apply writes to disk in the background, so true means the edit was queued.
                editor.apply();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 用来获取定位城市的方法
     */
    public static Area getLocateArea(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("LocateArea", Context.MODE_PRIVATE);
        if (preferences == null) {
            return null;
        } else {
            // Rebuilds the Area from the JSON written by saveLocateArea; with nothing saved, the
            // default "" leads to null.
            String json = preferences.getString("LocateArea", "");
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                return new Gson().fromJson(json, Area.class);
            }
        }
    }


    /**
     * The checks run in order, and a later match overwrites an earlier one. Names matching none
     * come back unchanged: 广西壮族自治区 gives 广西区, and 广东省 stays 广东省.
     */
    public static String getProvince(String province) {
        if (TextUtilsWT.isEmpty(province)) {
            return "";
        }
        String result = province;
        if (province.contains("内蒙古")) {
            result = "内蒙古区";
        }
        if (province.contains("广西")) {
            result = "广西区";
        }
        if (province.contains("西藏")) {
            result = "西藏区";
        }
        if (province.contains("宁夏")) {
            result = "宁夏区";
        }
        if (province.contains("新疆")) {
            result = "新疆区";
        }
        return result;
    }

    /**
     * Shows the most local named unit: the city when the county is exactly 市辖区, otherwise the
     * county, with 市 and 省 stripped. For example, 杭州市/市辖区 gives 杭州.
     */
    public static String dealWithLocation(Area result){
        String string = "";
        if (result.getXian().equals("市辖区")) {
            string = result.getShi();
        } else {
            string = result.getXian();
        }
        if (string == null) {
            string = "";
        }

        return AreaUtils.formatAreaInfo1(string);
    }
    public static String formatAreaInfo1(String area) {
        return area.replace("市", "").replace("省", "");
    }


    /**
     * Returns the most specific non-empty part, checking the town, then the county (市辖区 counts as
     * empty), then the city as stored, unstripped.
     */
    public static String lastArea(Area area){
        String xian = AreaUtils.resetXian(area.getXian());
        String town = AreaUtils.resetTown(area.getTown());
        if (!TextUtils.isEmpty(town)) {
            return town;
        } else if (!TextUtils.isEmpty(xian)) {
            return xian;
        } else {
            return area.getShi();
        }
    }

    /**
     * 对国内货源列表项的起止地格式化，通过space拼接在一起 (the list item has no town).
     */
    public static String formatAreaSpace(GuoNeiGoodsResult.ListDTO goods, String space, boolean isFrom) {
        return formatAreaSpace(
                isFrom ? goods.getFrompro() : goods.getTopro(),
                isFrom ? goods.getFromcity() : goods.getTocity(),
                isFrom ? goods.getFromcounty() : goods.getTocounty(),
                "", space, false
        );
    }

    /**
     * Province, city and county as written (their suffixes kept), joined by space; a "市辖区"
     * county and empty parts are left out with their separator, so nothing trails. For example
     * "广东省", "广州市", "市辖区" give "广东省 广州市".
     */
    public static String formatAreaSpaceNoSubEnd(String province, String city, String county, String space) {
        String result = "";
        for (String part : new String[]{province, city, "市辖区".equals(county) ? "" : county}) {
            if (!TextUtils.isEmpty(part)) {
                result += (result.isEmpty() ? "" : space) + part;
            }
        }
        return result;
    }

    /**
     * The picker's whole-level entries (全国, 全省, 全市) and null become "", which the list
     * requests send as "any"; other names are kept.
     */
    public static String resetAll(String name) {
        if (TextUtils.isEmpty(name) || "全国".equals(name) || "全省".equals(name) || "全市".equals(name)) {
            return "";
        }
        return name;
    }
}
