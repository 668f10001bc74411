/*
 * Holds one line record: origin and destination contacts, coordinates, pricing and settlement
 * strings, and status flags. It also builds that record from a server JSON object. parseSpeLine is
 * the main path in. It reads each flat key with an org.json opt call and a default, so a missing
 * key gives 0, an empty string or a listed fallback rather than an exception. It then hands the
 * nested "from" and "to" values to Gson, which fills the FromBean and ToBean holders.
 * company_name, website and the province, city and county name fields are never filled by the
 * parser, so they stay null unless their setters are called. The class and both nested holders
 * implement Serializable, so a whole instance can be written out as one object.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeLine implements Serializable {

    /**
     * Unlike most string fields, the parser defaults this one to "-1" when the key is absent, so
     * an absent value can be told apart from an empty one.
     */
    private String back_receipt;

    public String getBack_receipt() {
        return back_receipt;
    }

    public void setBack_receipt(String back_receipt) {
        this.back_receipt = back_receipt;
    }

    /**
     * Filled from the JSON key "wuliuLineId", not "lineId"; it stays 0 when that key is missing or
     * not numeric.
     */
    private int lineId;
    private int cust_id;
    private String company_name;
    private String from_address;
    private int from_area;
    private String from_sheng;
    private String from_shi;
    private String from_xian;
    private String from_contact;
    private String from_phone;
    private String from_mobilephone;
    private String from_chuanzhen;
    private String from_qq;
    /**
     * Coordinates are kept as raw strings and never parsed here. The origin pair comes from keys
     * "from_Lat"/"from_Lng" with a capital L, while the destination pair uses lower-case
     * "to_lat"/"to_lng".
     */
    private String from_lat;
    private String from_lng;
    private String to_address;
    private int to_area;
    private String to_sheng;
    private String to_shi;
    private String to_xian;
    private String to_contact;
    private String to_phone;
    private String to_mobilephone;
    private String to_chuanzhen;
    private String to_qq;
    private String to_lat;
    private String to_lng;
    private int ispromoter;
    private int state;
    private int px;
    private int isvip;
    private String sort;
    private int is_precedence;
    private String speline_time; // 货到时间
    private String speline_timetype; // 时间限制
    /**
     * The field name is spelled "hktpye", but the parser reads the key "speline_hktype"; renaming
     * either side changes which value lands here.
     */
    private String speline_hktpye;
    private String dshk_sxf; // 手续费
    private String dshk_jszq; // 结算周期
    private String fachepinlv;
    private String zhyuanjia;
    private String zhzhekoujia;
    private String zhxieyijia;
    private String yjdanwei;
    private String zkdanwei;
    private String xydanwei;
    private String qhyuanjia;
    private String qhzhekoujia;
    private String qhxieyijia;
    private String xianlushuoming;
    private String datatime;
    private int is_yunjia; //是否运价
    /**
     * Filled from key "jsonJieTi" with a capital T. Whatever text the key holds is stored as-is
     * and is not decoded in this class.
     */
    private String jsonJieti;
    private String payType; //回款方式
    private String frequency_times; //发车频率
    private String priceMore; //支持多运单报价
    /**
     * Filled from the key "min_price_agree", not from "priceMoreDeal".
     */
    private String priceMoreDeal;  //签订多运单协议
    private String lightPriceMore; //支持多轻货报价
    private String fanyong;

    private String isCooperation;
    /**
     * Filled from the plain key "year".
     */
    private String wxtYear;
    /**
     * This field and fid, jingPin and ShimingState default to "0" rather than "" when their keys
     * are absent.
     */
    private String collectionState;
    private String fid;
    private String company;
    private String website;
    private String jingPin;
    /**
     * Capitalised field name; its setter assigns it without "this", which works only because the
     * parameter name differs in case.
     */
    private String ShimingState;

    /**
     * Set by Gson from the nested "from" value. It is null when that key is absent, because
     * optString then yields "" and Gson returns null for empty input.
     */
    private FromBean from;
    private ToBean to;

    //是否下拉过Px值
    private boolean isDownPX = false;


    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * The accessor pair is named isDownPX/setDownPX, so bean-style tools see a boolean property
     * "downPX".
     */
    public boolean isDownPX() {
        return isDownPX;
    }

    public void setDownPX(boolean downPX) {
        isDownPX = downPX;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public int getFrom_area() {
        return from_area;
    }

    public void setFrom_area(int from_area) {
        this.from_area = from_area;
    }

    public String getFrom_sheng() {
        return from_sheng;
    }

    public void setFrom_sheng(String from_sheng) {
        this.from_sheng = from_sheng;
    }

    public String getFrom_shi() {
        return from_shi;
    }

    public void setFrom_shi(String from_shi) {
        this.from_shi = from_shi;
    }

    public String getFrom_xian() {
        return from_xian;
    }

    public void setFrom_xian(String from_xian) {
        this.from_xian = from_xian;
    }

    public String getFrom_contact() {
        return from_contact;
    }

    public void setFrom_contact(String from_contact) {
        this.from_contact = from_contact;
    }

    public String getFrom_phone() {
        return from_phone;
    }

    public void setFrom_phone(String from_phone) {
        this.from_phone = from_phone;
    }

    public String getFrom_mobilephone() {
        return from_mobilephone;
    }

    public void setFrom_mobilephone(String from_mobilephone) {
        this.from_mobilephone = from_mobilephone;
    }

    public String getFrom_chuanzhen() {
        return from_chuanzhen;
    }

    public void setFrom_chuanzhen(String from_chuanzhen) {
        this.from_chuanzhen = from_chuanzhen;
    }

    public String getFrom_qq() {
        return from_qq;
    }

    public void setFrom_qq(String from_qq) {
        this.from_qq = from_qq;
    }

    public String getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(String from_lat) {
        this.from_lat = from_lat;
    }

    public String getFrom_lng() {
        return from_lng;
    }

    public void setFrom_lng(String from_lng) {
        this.from_lng = from_lng;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public int getTo_area() {
        return to_area;
    }

    public void setTo_area(int to_area) {
        this.to_area = to_area;
    }

    public String getTo_sheng() {
        return to_sheng;
    }

    public void setTo_sheng(String to_sheng) {
        this.to_sheng = to_sheng;
    }

    public String getTo_shi() {
        return to_shi;
    }

    public void setTo_shi(String to_shi) {
        this.to_shi = to_shi;
    }

    public String getTo_xian() {
        return to_xian;
    }

    public void setTo_xian(String to_xian) {
        this.to_xian = to_xian;
    }

    public String getTo_contact() {
        return to_contact;
    }

    public void setTo_contact(String to_contact) {
        this.to_contact = to_contact;
    }

    public String getTo_phone() {
        return to_phone;
    }

    public void setTo_phone(String to_phone) {
        this.to_phone = to_phone;
    }

    public String getTo_mobilephone() {
        return to_mobilephone;
    }

    public void setTo_mobilephone(String to_mobilephone) {
        this.to_mobilephone = to_mobilephone;
    }

    public String getTo_chuanzhen() {
        return to_chuanzhen;
    }

    public void setTo_chuanzhen(String to_chuanzhen) {
        this.to_chuanzhen = to_chuanzhen;
    }

    public String getTo_qq() {
        return to_qq;
    }

    public void setTo_qq(String to_qq) {
        this.to_qq = to_qq;
    }

    public String getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(String to_lat) {
        this.to_lat = to_lat;
    }

    public String getTo_lng() {
        return to_lng;
    }

    public void setTo_lng(String to_lng) {
        this.to_lng = to_lng;
    }

    public int getIspromoter() {
        return ispromoter;
    }

    public void setIspromoter(int ispromoter) {
        this.ispromoter = ispromoter;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getIs_precedence() {
        return is_precedence;
    }

    public void setIs_precedence(int is_precedence) {
        this.is_precedence = is_precedence;
    }

    public String getSpeline_time() {
        return speline_time;
    }

    public void setSpeline_time(String speline_time) {
        this.speline_time = speline_time;
    }

    public String getSpeline_timetype() {
        return speline_timetype;
    }

    public void setSpeline_timetype(String speline_timetype) {
        this.speline_timetype = speline_timetype;
    }

    public String getSpeline_hktpye() {
        return speline_hktpye;
    }

    public void setSpeline_hktpye(String speline_hktpye) {
        this.speline_hktpye = speline_hktpye;
    }

    public String getDshk_sxf() {
        return dshk_sxf;
    }

    public void setDshk_sxf(String dshk_sxf) {
        this.dshk_sxf = dshk_sxf;
    }

    public String getDshk_jszq() {
        return dshk_jszq;
    }

    public void setDshk_jszq(String dshk_jszq) {
        this.dshk_jszq = dshk_jszq;
    }

    public String getFachepinlv() {
        return fachepinlv;
    }

    public void setFachepinlv(String fachepinlv) {
        this.fachepinlv = fachepinlv;
    }

    public String getZhyuanjia() {
        return zhyuanjia;
    }

    public void setZhyuanjia(String zhyuanjia) {
        this.zhyuanjia = zhyuanjia;
    }

    public String getZhzhekoujia() {
        return zhzhekoujia;
    }

    public void setZhzhekoujia(String zhzhekoujia) {
        this.zhzhekoujia = zhzhekoujia;
    }

    public String getZhxieyijia() {
        return zhxieyijia;
    }

    public void setZhxieyijia(String zhxieyijia) {
        this.zhxieyijia = zhxieyijia;
    }

    public String getYjdanwei() {
        return yjdanwei;
    }

    public void setYjdanwei(String yjdanwei) {
        this.yjdanwei = yjdanwei;
    }

    public String getZkdanwei() {
        return zkdanwei;
    }

    public void setZkdanwei(String zkdanwei) {
        this.zkdanwei = zkdanwei;
    }

    public String getXydanwei() {
        return xydanwei;
    }

    public void setXydanwei(String xydanwei) {
        this.xydanwei = xydanwei;
    }

    public String getQhyuanjia() {
        return qhyuanjia;
    }

    public void setQhyuanjia(String qhyuanjia) {
        this.qhyuanjia = qhyuanjia;
    }

    public String getQhzhekoujia() {
        return qhzhekoujia;
    }

    public void setQhzhekoujia(String qhzhekoujia) {
        this.qhzhekoujia = qhzhekoujia;
    }

    public String getQhxieyijia() {
        return qhxieyijia;
    }

    public void setQhxieyijia(String qhxieyijia) {
        this.qhxieyijia = qhxieyijia;
    }

    public String getXianlushuoming() {
        return xianlushuoming;
    }

    public void setXianlushuoming(String xianlushuoming) {
        this.xianlushuoming = xianlushuoming;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public int getIs_yunjia() {
        return is_yunjia;
    }

    public void setIs_yunjia(int is_yunjia) {
        this.is_yunjia = is_yunjia;
    }

    public String getJsonJieti() {
        return jsonJieti;
    }

    public void setJsonJieti(String jsonJieti) {
        this.jsonJieti = jsonJieti;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFrequency_times() {
        return frequency_times;
    }

    public void setFrequency_times(String frequency_times) {
        this.frequency_times = frequency_times;
    }

    public String getPriceMore() {
        return priceMore;
    }

    public void setPriceMore(String priceMore) {
        this.priceMore = priceMore;
    }

    public String getPriceMoreDeal() {
        return priceMoreDeal;
    }

    public void setPriceMoreDeal(String priceMoreDeal) {
        this.priceMoreDeal = priceMoreDeal;
    }

    public String getLightPriceMore() {
        return lightPriceMore;
    }

    public void setLightPriceMore(String lightPriceMore) {
        this.lightPriceMore = lightPriceMore;
    }

    public String getFanyong() {
        return fanyong;
    }

    public void setFanyong(String fanyong) {
        this.fanyong = fanyong;
    }


    public String getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(String isCooperation) {
        this.isCooperation = isCooperation;
    }

    public String getWxtYear() {
        return wxtYear;
    }

    public void setWxtYear(String wxtYear) {
        this.wxtYear = wxtYear;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getShimingState() {
        return ShimingState;
    }

    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    public String getJingPin() {
        return jingPin;
    }

    public void setJingPin(String jingPin) {
        this.jingPin = jingPin;
    }

    //从json数据解析speline对象
    public static SpeLine parseSpeLine(JSONObject jsonObject) throws JSONException {
        // Every opt call below returns its default instead of throwing. A missing key or a value
        // of the wrong type leaves 0, "" or the stated fallback, and parsing goes on to the next
        // key.
        SpeLine speLine = new SpeLine();

        //基本数据
        speLine.setLineId(jsonObject.optInt("wuliuLineId", 0));
        // optInt coerces numeric text: {"cust_id":"42"} gives 42, while {"cust_id":"abc"} or a
        // missing key gives 0.
        speLine.setCust_id(jsonObject.optInt("cust_id", 0));

        //发车
        speLine.setFrom_address(jsonObject.optString("from_Address", ""));
        speLine.setTo_address(jsonObject.optString("to_Address", ""));
        speLine.setFrom_area(jsonObject.optInt("from_area", 0)); //from 区县code
        speLine.setTo_area(jsonObject.optInt("to_area", 0));     //to 区县code
        speLine.setFrom_contact(jsonObject.optString("from_contact", ""));
        speLine.setTo_contact(jsonObject.optString("to_contact", ""));
        speLine.setFrom_phone(jsonObject.optString("from_phone", ""));
        speLine.setTo_phone(jsonObject.optString("to_phone", ""));
        speLine.setFrom_mobilephone(jsonObject.optString("from_mobilephone", ""));
        speLine.setTo_mobilephone(jsonObject.optString("to_mobilephone", ""));
        speLine.setFrom_chuanzhen(jsonObject.optString("from_chuanzhen", ""));
        speLine.setTo_chuanzhen(jsonObject.optString("to_chuanzhen", ""));
        speLine.setFrom_qq(jsonObject.optString("from_qq", ""));
        speLine.setTo_qq(jsonObject.optString("to_qq", ""));
        // These four int flags share the same rule: a missing or non-numeric value becomes 0. A
        // real 0 from the server therefore cannot be told apart from an absent key.
        speLine.setIspromoter(jsonObject.optInt("ispromoter", 0));
        speLine.setState(jsonObject.optInt("state", 0));
        speLine.setPx(jsonObject.optInt("px", 0));
        speLine.setIsvip(jsonObject.optInt("isvip", 0));
        // Note the mixed case here: origin keys are "from_Lat"/"from_Lng" and destination keys are
        // "to_lat"/"to_lng".
        speLine.setFrom_lat(jsonObject.optString("from_Lat", ""));
        speLine.setFrom_lng(jsonObject.optString("from_Lng", ""));
        speLine.setTo_lat(jsonObject.optString("to_lat", ""));
        speLine.setTo_lng(jsonObject.optString("to_lng", ""));
        speLine.setSort(jsonObject.optString("sort", ""));
        speLine.setIs_precedence(jsonObject.optInt("is_precedence", 0));
        speLine.setSpeline_time(jsonObject.optString("speline_time", ""));
        speLine.setSpeline_timetype(jsonObject.optString("speline_timetype", ""));
        // The key read is "speline_hktype", which differs from the field's own spelling.
        speLine.setSpeline_hktpye(jsonObject.optString("speline_hktype", ""));
        // optString turns non-string values into text, so a numeric fee such as 1.5 is stored as
        // "1.5".
        speLine.setDshk_sxf(jsonObject.optString("dshk_sxf", ""));
        speLine.setDshk_jszq(jsonObject.optString("dshk_jszq", ""));
        speLine.setFachepinlv(jsonObject.optString("fachepinlv", ""));
        // The whole-vehicle and light-cargo price groups are all copied as raw strings. No
        // arithmetic or format check happens here.
        speLine.setZhyuanjia(jsonObject.optString("zhyuanjia", ""));

        speLine.setZhzhekoujia(jsonObject.optString("zhzhekoujia", ""));
        speLine.setZhxieyijia(jsonObject.optString("zhxieyijia", ""));
        speLine.setYjdanwei(jsonObject.optString("yjdanwei", ""));
        speLine.setZkdanwei(jsonObject.optString("zkdanwei", ""));
        speLine.setXydanwei(jsonObject.optString("xydanwei", ""));
        speLine.setQhyuanjia(jsonObject.optString("qhyuanjia", ""));
        speLine.setQhzhekoujia(jsonObject.optString("qhzhekoujia", ""));
        speLine.setQhxieyijia(jsonObject.optString("qhxieyijia", ""));

        speLine.setXianlushuoming(jsonObject.optString("xianlushuoming", ""));
        speLine.setDatatime(jsonObject.optString("datatime", ""));
        speLine.setIs_yunjia(jsonObject.optInt("is_yunjia", 0));
        // The key is "jsonJieTi" with a capital T, while the field and accessors use "Jieti".
        speLine.setJsonJieti(jsonObject.optString("jsonJieTi", ""));
        speLine.setPayType(jsonObject.optString("payType", ""));

        speLine.setFrequency_times(jsonObject.optString("frequency_times", ""));
        speLine.setPriceMore(jsonObject.optString("priceMore", ""));
        // Reads "min_price_agree" into priceMoreDeal, so the field name does not match the JSON
        // key.
        speLine.setPriceMoreDeal(jsonObject.optString("min_price_agree", ""));
        speLine.setLightPriceMore(jsonObject.optString("lightPriceMore", ""));
        speLine.setFanyong(jsonObject.optString("fanyong", ""));
        // "-1" is the fallback here, unlike the "" used for the other strings above.
        speLine.setBack_receipt(jsonObject.optString("back_receipt", "-1"));

        speLine.setIsCooperation(jsonObject.optString("isCooperation", ""));
        // The JSON key "year" feeds the wxtYear field.
        speLine.setWxtYear(jsonObject.optString("year", ""));
        // optBoolean accepts a JSON true or the text "true" in any letter case. Anything else,
        // including a missing key, gives false.
        speLine.setDownPX(jsonObject.optBoolean("isDownPX", false));
        speLine.setCompany(jsonObject.optString("company", ""));

        // These four keys fall back to "0" instead of "". The key for jingPin is lower-case
        // "jingpin".
        speLine.setCollectionState(jsonObject.optString("collectionState", "0"));
        speLine.setFid(jsonObject.optString("fid", "0"));
        speLine.setShimingState(jsonObject.optString("ShimingState", "0"));
        speLine.setJingPin(jsonObject.optString("jingpin", "0"));

        // optString without a default returns "" for a missing key. For a nested JSON object it
        // returns that object's JSON text, which Gson then decodes below.
        String fromJson = jsonObject.optString("from");
        String toJson = jsonObject.optString("to");

        // A new Gson instance is built on each call; it keeps no state between parses.
        Gson gson = new Gson();
        // Gson matches the JSON names town, city, area and province to FromBean's fields. Names it
        // does not know are ignored, and names that are absent leave their fields null. Text that
        // does not fit the bean makes Gson throw its own unchecked syntax exception, not
        // JSONException.
        speLine.setFrom(gson.fromJson(fromJson, FromBean.class));
        speLine.setTo(gson.fromJson(toJson, ToBean.class));

        return speLine;
    }

    @Override
    public String toString() {
        // Lists most scalar fields for logging. It leaves out from, to, isDownPX and ShimingState,
        // and prints jingPin under the label "jingpin".
        return "SpeLine{" +
                "back_receipt='" + back_receipt + '\'' +
                ", lineId=" + lineId +
                ", cust_id=" + cust_id +
                ", company_name='" + company_name + '\'' +
                ", from_address='" + from_address + '\'' +
                ", from_area=" + from_area +
                ", from_sheng='" + from_sheng + '\'' +
                ", from_shi='" + from_shi + '\'' +
                ", from_xian='" + from_xian + '\'' +
                ", from_contact='" + from_contact + '\'' +
                ", from_phone='" + from_phone + '\'' +
                ", from_mobilephone='" + from_mobilephone + '\'' +
                ", from_chuanzhen='" + from_chuanzhen + '\'' +
                ", from_qq='" + from_qq + '\'' +
                ", from_lat='" + from_lat + '\'' +
                ", from_lng='" + from_lng + '\'' +
                ", to_address='" + to_address + '\'' +
                ", to_area=" + to_area +
                ", to_sheng='" + to_sheng + '\'' +
                ", to_shi='" + to_shi + '\'' +
                ", to_xian='" + to_xian + '\'' +
                ", to_contact='" + to_contact + '\'' +
                ", to_phone='" + to_phone + '\'' +
                ", to_mobilephone='" + to_mobilephone + '\'' +
                ", to_chuanzhen='" + to_chuanzhen + '\'' +
                ", to_qq='" + to_qq + '\'' +
                ", to_lat='" + to_lat + '\'' +
                ", to_lng='" + to_lng + '\'' +
                ", ispromoter=" + ispromoter +
                ", state=" + state +
                ", px=" + px +
                ", isvip=" + isvip +
                ", sort='" + sort + '\'' +
                ", is_precedence=" + is_precedence +
                ", speline_time='" + speline_time + '\'' +
                ", speline_timetype='" + speline_timetype + '\'' +
                ", speline_hktpye='" + speline_hktpye + '\'' +
                ", dshk_sxf='" + dshk_sxf + '\'' +
                ", dshk_jszq='" + dshk_jszq + '\'' +
                ", fachepinlv='" + fachepinlv + '\'' +
                ", zhyuanjia='" + zhyuanjia + '\'' +
                ", zhzhekoujia='" + zhzhekoujia + '\'' +
                ", zhxieyijia='" + zhxieyijia + '\'' +
                ", yjdanwei='" + yjdanwei + '\'' +
                ", zkdanwei='" + zkdanwei + '\'' +
                ", xydanwei='" + xydanwei + '\'' +
                ", qhyuanjia='" + qhyuanjia + '\'' +
                ", qhzhekoujia='" + qhzhekoujia + '\'' +
                ", qhxieyijia='" + qhxieyijia + '\'' +
                ", xianlushuoming='" + xianlushuoming + '\'' +
                ", datatime='" + datatime + '\'' +
                ", is_yunjia=" + is_yunjia +
                ", jsonJieti='" + jsonJieti + '\'' +
                ", payType='" + payType + '\'' +
                ", frequency_times='" + frequency_times + '\'' +
                ", priceMore='" + priceMore + '\'' +
                ", priceMoreDeal='" + priceMoreDeal + '\'' +
                ", lightPriceMore='" + lightPriceMore + '\'' +
                ", fanyong='" + fanyong + '\'' +
                ", isCooperation='" + isCooperation + '\'' +
                ", wxtYear='" + wxtYear + '\'' +
                ", collectionState='" + collectionState + '\'' +
                ", fid='" + fid + '\'' +
                ", company='" + company + '\'' +
                ", website='" + website + '\'' +
                ", jingpin='" + jingPin + '\'' +
                '}';
    }


    /**
     * Origin place names decoded by Gson from the nested "from" JSON; it has no constructor logic,
     * so unset names stay null.
     */
    public static class FromBean implements Serializable {

        private String town;
        private String city;
        private String area;
        private String province;

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Same shape as FromBean but a separate type, decoded from the nested "to" JSON.
     */
    public static class ToBean implements Serializable{

        private String town;
        private String city;
        private String area;
        private String province;

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }


}
