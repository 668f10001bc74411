package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Goods source record, built by parseGoodSource from the server's list rows or by Gson from the
 * text other screens pass on; it also travels as a Serializable extra, so every field type must be
 * serializable. from_area and to_area are area ids; from and to hold the place names the server
 * sends, which callers copy into the flat from_sheng/shi/xian and to_sheng/shi/xian fields.
 * trans_mode_str is the transport mode ("1" line direct, "2" long distance, "3" ...), state the
 * publishing state as text.
 */
public class GoodsSource implements Serializable {

    private int goodsId;
    private int orderId;
    private int from_area;
    private int to_area;
    private int isvip;
    private int vip;
    private String trans_mode_str;
    private String state;
    private String ddState;
    private String goods_name;
    private String goods_type_str;
    private String zaizhong;
    private String tiji;
    private String shuliang;
    private String danwei;
    private String huounit;
    private String carType;
    private String carLength;
    private String chengYunType;
    private String fuWuType;
    private String huo_contact;
    private String huo_phone;
    private String huo_fixed_phone;
    private String huo_freight_rates;
    private String yunJia;
    private String from_detail_address;
    private String addressRemark;
    private String from_lat;
    private String from_lng;
    private String from_sheng;
    private String from_shi;
    private String from_xian;
    private String daoHuo_contact;
    private String daoHuo_phone;
    private String to_detail_address;
    private String to_lat;
    private String to_lng;
    private String to_sheng;
    private String to_shi;
    private String to_xian;
    private String shuo_ming;
    private String data_time;
    private String daoqi_time;
    private String tjTime;
    private String bidpx;
    private String browseRecords;
    private String qiangDanNum;
    private String collectionState;
    private String company_name;
    private String company_contact;
    private String company_phone;
    private String company_address;
    private String custKind;
    private String itslong1;
    private String itslong2;
    private String itslong3;
    private String itslong4;
    private FromBean from;
    private ToBean to;

    /**
     * Builds a record from one row of the server's goods list. The keys are the field names; a
     * missing int reads 0, a missing string "". The place objects "from" and "to" (keys province,
     * city, area) are always set, empty when the row has none, so callers can read their names.
     */
    public static GoodsSource parseGoodSource(JSONObject jsonObject) {
        GoodsSource goodsSource = new GoodsSource();
        goodsSource.setGoodsId(jsonObject.optInt("goodsId", 0));
        goodsSource.setOrderId(jsonObject.optInt("orderId", 0));
        goodsSource.setFrom_area(jsonObject.optInt("from_area", 0));
        goodsSource.setTo_area(jsonObject.optInt("to_area", 0));
        goodsSource.setIsvip(jsonObject.optInt("isvip", 0));
        goodsSource.setVip(jsonObject.optInt("vip", 0));
        goodsSource.setTrans_mode_str(jsonObject.optString("trans_mode_str", ""));
        goodsSource.setState(jsonObject.optString("state", ""));
        goodsSource.setDdState(jsonObject.optString("ddState", ""));
        goodsSource.setGoods_name(jsonObject.optString("goods_name", ""));
        goodsSource.setGoods_type_str(jsonObject.optString("goods_type_str", ""));
        goodsSource.setZaizhong(jsonObject.optString("zaizhong", ""));
        goodsSource.setTiji(jsonObject.optString("tiji", ""));
        goodsSource.setShuliang(jsonObject.optString("shuliang", ""));
        goodsSource.setDanwei(jsonObject.optString("danwei", ""));
        goodsSource.setHuounit(jsonObject.optString("huounit", ""));
        goodsSource.setCarType(jsonObject.optString("carType", ""));
        goodsSource.setCarLength(jsonObject.optString("carLength", ""));
        goodsSource.setChengYunType(jsonObject.optString("chengYunType", ""));
        goodsSource.setFuWuType(jsonObject.optString("fuWuType", ""));
        goodsSource.setHuo_contact(jsonObject.optString("huo_contact", ""));
        goodsSource.setHuo_phone(jsonObject.optString("huo_phone", ""));
        goodsSource.setHuo_fixed_phone(jsonObject.optString("huo_fixed_phone", ""));
        goodsSource.setHuo_freight_rates(jsonObject.optString("huo_freight_rates", ""));
        goodsSource.setYunJia(jsonObject.optString("yunJia", ""));
        goodsSource.setFrom_detail_address(jsonObject.optString("from_detail_address", ""));
        goodsSource.setAddressRemark(jsonObject.optString("addressRemark", ""));
        goodsSource.setFrom_lat(jsonObject.optString("from_lat", ""));
        goodsSource.setFrom_lng(jsonObject.optString("from_lng", ""));
        goodsSource.setFrom_sheng(jsonObject.optString("from_sheng", ""));
        goodsSource.setFrom_shi(jsonObject.optString("from_shi", ""));
        goodsSource.setFrom_xian(jsonObject.optString("from_xian", ""));
        goodsSource.setDaoHuo_contact(jsonObject.optString("daoHuo_contact", ""));
        goodsSource.setDaoHuo_phone(jsonObject.optString("daoHuo_phone", ""));
        goodsSource.setTo_detail_address(jsonObject.optString("to_detail_address", ""));
        goodsSource.setTo_lat(jsonObject.optString("to_lat", ""));
        goodsSource.setTo_lng(jsonObject.optString("to_lng", ""));
        goodsSource.setTo_sheng(jsonObject.optString("to_sheng", ""));
        goodsSource.setTo_shi(jsonObject.optString("to_shi", ""));
        goodsSource.setTo_xian(jsonObject.optString("to_xian", ""));
        goodsSource.setShuo_ming(jsonObject.optString("shuo_ming", ""));
        goodsSource.setData_time(jsonObject.optString("data_time", ""));
        goodsSource.setDaoqi_time(jsonObject.optString("daoqi_time", ""));
        goodsSource.setTjTime(jsonObject.optString("tjTime", ""));
        goodsSource.setBidpx(jsonObject.optString("bidpx", ""));
        goodsSource.setBrowseRecords(jsonObject.optString("browseRecords", ""));
        goodsSource.setQiangDanNum(jsonObject.optString("qiangDanNum", ""));
        goodsSource.setCollectionState(jsonObject.optString("collectionState", ""));
        goodsSource.setCompany_name(jsonObject.optString("company_name", ""));
        goodsSource.setCompany_contact(jsonObject.optString("company_contact", ""));
        goodsSource.setCompany_phone(jsonObject.optString("company_phone", ""));
        goodsSource.setCompany_address(jsonObject.optString("company_address", ""));
        goodsSource.setCustKind(jsonObject.optString("custKind", ""));
        goodsSource.setItslong1(jsonObject.optString("itslong1", ""));
        goodsSource.setItslong2(jsonObject.optString("itslong2", ""));
        goodsSource.setItslong3(jsonObject.optString("itslong3", ""));
        goodsSource.setItslong4(jsonObject.optString("itslong4", ""));
        JSONObject fromObject = jsonObject.optJSONObject("from");
        FromBean fromBean = new FromBean();
        fromBean.setProvince(fromObject == null ? "" : fromObject.optString("province", ""));
        fromBean.setCity(fromObject == null ? "" : fromObject.optString("city", ""));
        fromBean.setArea(fromObject == null ? "" : fromObject.optString("area", ""));
        goodsSource.setFrom(fromBean);
        JSONObject toObject = jsonObject.optJSONObject("to");
        ToBean toBean = new ToBean();
        toBean.setProvince(toObject == null ? "" : toObject.optString("province", ""));
        toBean.setCity(toObject == null ? "" : toObject.optString("city", ""));
        toBean.setArea(toObject == null ? "" : toObject.optString("area", ""));
        goodsSource.setTo(toBean);
        return goodsSource;
    }

    /**
     * Joins the non-empty parts with separator, e.g. ("/", "高栏", "", "9米") gives "高栏/9米".
     * Null parts count as empty; no parts at all give "".
     */
    public static String joinString(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts == null) {
            return "";
        }
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getFrom_area() {
        return from_area;
    }

    public void setFrom_area(int from_area) {
        this.from_area = from_area;
    }

    public int getTo_area() {
        return to_area;
    }

    public void setTo_area(int to_area) {
        this.to_area = to_area;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTrans_mode_str() {
        return trans_mode_str;
    }

    public void setTrans_mode_str(String trans_mode_str) {
        this.trans_mode_str = trans_mode_str;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDdState() {
        return ddState;
    }

    public void setDdState(String ddState) {
        this.ddState = ddState;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_str() {
        return goods_type_str;
    }

    public void setGoods_type_str(String goods_type_str) {
        this.goods_type_str = goods_type_str;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getTiji() {
        return tiji;
    }

    public void setTiji(String tiji) {
        this.tiji = tiji;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getHuounit() {
        return huounit;
    }

    public void setHuounit(String huounit) {
        this.huounit = huounit;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getChengYunType() {
        return chengYunType;
    }

    public void setChengYunType(String chengYunType) {
        this.chengYunType = chengYunType;
    }

    public String getFuWuType() {
        return fuWuType;
    }

    public void setFuWuType(String fuWuType) {
        this.fuWuType = fuWuType;
    }

    public String getHuo_contact() {
        return huo_contact;
    }

    public void setHuo_contact(String huo_contact) {
        this.huo_contact = huo_contact;
    }

    public String getHuo_phone() {
        return huo_phone;
    }

    public void setHuo_phone(String huo_phone) {
        this.huo_phone = huo_phone;
    }

    public String getHuo_fixed_phone() {
        return huo_fixed_phone;
    }

    public void setHuo_fixed_phone(String huo_fixed_phone) {
        this.huo_fixed_phone = huo_fixed_phone;
    }

    public String getHuo_freight_rates() {
        return huo_freight_rates;
    }

    public void setHuo_freight_rates(String huo_freight_rates) {
        this.huo_freight_rates = huo_freight_rates;
    }

    public String getYunJia() {
        return yunJia;
    }

    public void setYunJia(String yunJia) {
        this.yunJia = yunJia;
    }

    public String getFrom_detail_address() {
        return from_detail_address;
    }

    public void setFrom_detail_address(String from_detail_address) {
        this.from_detail_address = from_detail_address;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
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

    public String getDaoHuo_contact() {
        return daoHuo_contact;
    }

    public void setDaoHuo_contact(String daoHuo_contact) {
        this.daoHuo_contact = daoHuo_contact;
    }

    public String getDaoHuo_phone() {
        return daoHuo_phone;
    }

    public void setDaoHuo_phone(String daoHuo_phone) {
        this.daoHuo_phone = daoHuo_phone;
    }

    public String getTo_detail_address() {
        return to_detail_address;
    }

    public void setTo_detail_address(String to_detail_address) {
        this.to_detail_address = to_detail_address;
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

    public String getShuo_ming() {
        return shuo_ming;
    }

    public void setShuo_ming(String shuo_ming) {
        this.shuo_ming = shuo_ming;
    }

    public String getData_time() {
        return data_time;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }

    public String getDaoqi_time() {
        return daoqi_time;
    }

    public void setDaoqi_time(String daoqi_time) {
        this.daoqi_time = daoqi_time;
    }

    public String getTjTime() {
        return tjTime;
    }

    public void setTjTime(String tjTime) {
        this.tjTime = tjTime;
    }

    public String getBidpx() {
        return bidpx;
    }

    public void setBidpx(String bidpx) {
        this.bidpx = bidpx;
    }

    public String getBrowseRecords() {
        return browseRecords;
    }

    public void setBrowseRecords(String browseRecords) {
        this.browseRecords = browseRecords;
    }

    public String getQiangDanNum() {
        return qiangDanNum;
    }

    public void setQiangDanNum(String qiangDanNum) {
        this.qiangDanNum = qiangDanNum;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_contact() {
        return company_contact;
    }

    public void setCompany_contact(String company_contact) {
        this.company_contact = company_contact;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCustKind() {
        return custKind;
    }

    public void setCustKind(String custKind) {
        this.custKind = custKind;
    }

    public String getItslong1() {
        return itslong1;
    }

    public void setItslong1(String itslong1) {
        this.itslong1 = itslong1;
    }

    public String getItslong2() {
        return itslong2;
    }

    public void setItslong2(String itslong2) {
        this.itslong2 = itslong2;
    }

    public String getItslong3() {
        return itslong3;
    }

    public void setItslong3(String itslong3) {
        this.itslong3 = itslong3;
    }

    public String getItslong4() {
        return itslong4;
    }

    public void setItslong4(String itslong4) {
        this.itslong4 = itslong4;
    }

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

    public static class FromBean implements Serializable {

        private String province;
        private String city;
        private String area;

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

    public static class ToBean implements Serializable {

        private String province;
        private String city;
        private String area;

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
