/*
 * Holds a text value and a list of ListDTO records, and each record is a flat set of mutable
 * fields read and written through getters and setters. Callers fill an instance through the
 * setters and read it back through the getters. No method checks or converts a value except
 * getPacking, which hides one literal packing value. No call order is required, but every getter
 * returns its type's default (null, 0 or 0.0) until its setter has run.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * No constructor sets anything, so a fresh instance returns null from both getters.
 */
public class GuoNeiGoodsResult {

    /**
     * Kept as text and never parsed here, so any format rule is left to whoever sets and reads it.
     */
    private String confTime;
    /**
     * Null until setHuoOrderDTOs runs, and an empty list is a separate state, so readers must
     * handle both null and empty.
     */
    private List<ListDTO> huoOrderDTOs;

    public String getConfTime() {
        return confTime;
    }

    public void setConfTime(String confTime) {
        this.confTime = confTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents too.
     */
    public List<ListDTO> getHuoOrderDTOs() {
        return huoOrderDTOs;
    }

    /**
     * Stores the caller's reference without copying it, so later changes the caller makes to that
     * list show through getHuoOrderDTOs; passing null clears it.
     */
    public void setHuoOrderDTOs(List<ListDTO> huoOrderDTOs) {
        this.huoOrderDTOs = huoOrderDTOs;
    }

    /**
     * Static nested type, so it is built with new GuoNeiGoodsResult.ListDTO() and needs no outer
     * instance; it keeps no link back to the wrapper whose list holds it.
     */
    public static class ListDTO {

        /**
         * A primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int goodsId;
        private String frompro;
        private String fromcity;
        private String fromcounty;
        private String topro;
        private String tocity;
        private String tocounty;
        /**
         * Field names mix underscore and camel case, and each accessor keeps the exact spelling
         * (getGoods_name, getDaoHuo_phone), so any code that maps names to accessors must use them
         * unchanged.
         */
        private String goods_name;
        private String danwei;
        /**
         * shuliang is a String while tiji below is an int, so arithmetic on shuliang needs parsing
         * first; for example Integer.parseInt("12") gives 12, but parseInt("") or parseInt(null)
         * throws NumberFormatException.
         */
        private String shuliang;
        /**
         * As an int, tiji holds whole numbers only, so a fractional value must be converted before
         * setTiji; for example (int) 2.7 is 2.
         */
        private int tiji;
        private String zaizhong;
        private String trans_mode;
        private String goods_type;
        private String bei_zhu;
        private String shuo_ming;
        /**
         * Time-like fields such as daoqi_time and data_time are plain Strings, so no format or
         * ordering is enforced and comparing them compares text, not instants.
         */
        private String daoqi_time;
        private String itslong1;
        private String itslong2;
        private String itslong3;
        private String itslong4;
        private String huo_contact;
        private String huo_phone;
        private String huo_fixed_phone;
        private String data_time;
        /**
         * orderState is text while state further down is an int; they are separate fields, and
         * neither setter updates the other.
         */
        private String orderState;
        private String chengYunType;
        private String carType;
        private String packing;
        /**
         * costAll is stored as given and is not recomputed when the String amount fields further
         * down change.
         */
        private String costAll;
        /**
         * Counters such as browseRecords and qiangDanNum are unchecked ints: setters accept
         * negatives, and incrementing past Integer.MAX_VALUE wraps to a negative number.
         */
        private int browseRecords;
        private int qiangDanNum;

        /**
         * Flag-like ints (isnew, isCallTrue, isChangqi) accept any int value, because nothing here
         * restricts them to 0 or 1.
         */
        private int isnew;
        private int baoJia_JieDan;
        private int carrierId;
        private String carrierName;
        private String carrierComName;
        private int callCenterNum;
        private String carrierCell;
        private int isCallTrue;
        private int isChangqi;
        private int state;
        private int printNum;
        private int huo_freight_rates;
        private int bidpx;
        private int huounit;

        private String carLength;
        private String from_detail_address;
        private String address_remark;
        private String to_detail_address;
        /**
         * The four doubles flng, tlng, flat and tlat default to 0.0, so an unset value reads as
         * 0.0 rather than as missing, and callers need another signal to tell the two apart.
         */
        private double flng;
        private double tlng;
        private double flat;
        private double tlat;
        private String daoHuo_contact;
        private String daoHuo_phone;

        private int zfState;
        private int zfType;
        private String fuWuType;
        /**
         * liCheng is a double, unlike the String fields that follow, so it can be used in
         * arithmetic without parsing.
         */
        private double liCheng;
        /**
         * Fields jieJia through zongYHJ are all Strings, so a sum needs parsing first; for example
         * new BigDecimal("10.50").add(new BigDecimal("2")) gives 12.50, while an empty string
         * throws NumberFormatException and null throws NullPointerException.
         */
        private String jieJia;
        private String jieYHJ;
        private String songJia;
        private String songYHJ;
        private String daiJia;
        private String daiJiaYHJ;
        private String baoJia;
        private String baoJiaYHJ;
        private String bxJia;
        private String bxJiaYHJ;
        private String yunJia;
        private String yunYHJ;
        /**
         * zongJia and zongYHJ are stored, not derived, so setting the other fields never changes
         * them, and they can disagree with a total computed from those fields.
         */
        private String zongJia;
        private String zongYHJ;

        /**
         * An int that defaults to 0 when unset and is independent of carrierId; setting one never
         * touches the other.
         */
        private int chengYunId;

        private int receipt_Type;
        private int receipt_Num;
        private String receipt_Remark;
        private String cost_Receipt;
        /**
         * daishou_Money is an int while the other daishou fields are Strings, so only whole
         * amounts fit; for example (int) 99.9 stores 99.
         */
        private int daishou_Money;
        private String daishou_Name;
        private String daishou_CardNum;
        private String daishou_Bank;
        private String daishou_MinNum;
        /**
         * Returns the stored packing unless it equals the literal "其他", in which case it returns
         * an empty string. For example, "其他" gives "", null gives null, and any other text comes
         * back unchanged.
         */
        public String getPacking() {
            // Calling equals on the literal rather than on packing keeps a null field from
            // throwing NullPointerException.
            if ("其他".equals(packing)){
                return "";
            }else {
                return packing;
            }
        }

        /**
         * Stores the raw value, so the field and getPacking can differ: after setPacking("其他") the
         * field holds "其他" while getPacking returns "", and code that reads the field itself sees
         * the raw text.
         */
        public void setPacking(String packing) {
            this.packing = packing;
        }

        /**
         * Like every other ListDTO accessor except getPacking, this one passes the value through
         * untouched.
         */
        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getFrompro() {
            return frompro;
        }

        public void setFrompro(String frompro) {
            this.frompro = frompro;
        }

        public String getFromcity() {
            return fromcity;
        }

        public void setFromcity(String fromcity) {
            this.fromcity = fromcity;
        }

        public String getFromcounty() {
            return fromcounty;
        }

        public void setFromcounty(String fromcounty) {
            this.fromcounty = fromcounty;
        }

        public String getTopro() {
            return topro;
        }

        public void setTopro(String topro) {
            this.topro = topro;
        }

        public String getTocity() {
            return tocity;
        }

        public void setTocity(String tocity) {
            this.tocity = tocity;
        }

        public String getTocounty() {
            return tocounty;
        }

        public void setTocounty(String tocounty) {
            this.tocounty = tocounty;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getShuliang() {
            return shuliang;
        }

        public void setShuliang(String shuliang) {
            this.shuliang = shuliang;
        }

        public int getTiji() {
            return tiji;
        }

        public void setTiji(int tiji) {
            this.tiji = tiji;
        }

        public String getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(String zaizhong) {
            this.zaizhong = zaizhong;
        }

        public String getTrans_mode() {
            return trans_mode;
        }

        public void setTrans_mode(String trans_mode) {
            this.trans_mode = trans_mode;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getBei_zhu() {
            return bei_zhu;
        }

        public void setBei_zhu(String bei_zhu) {
            this.bei_zhu = bei_zhu;
        }

        public String getShuo_ming() {
            return shuo_ming;
        }

        public void setShuo_ming(String shuo_ming) {
            this.shuo_ming = shuo_ming;
        }

        public String getDaoqi_time() {
            return daoqi_time;
        }

        public void setDaoqi_time(String daoqi_time) {
            this.daoqi_time = daoqi_time;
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

        public String getData_time() {
            return data_time;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
        }

        /**
         * Because the field is an int, the getter is named getIsChangqi and not isChangqi, so bean
         * tools derive the property name isChangqi from it.
         */
        public int getIsChangqi() {
            return isChangqi;
        }

        public void setIsChangqi(int isChangqi) {
            this.isChangqi = isChangqi;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getHuo_freight_rates() {
            return huo_freight_rates;
        }

        public void setHuo_freight_rates(int huo_freight_rates) {
            this.huo_freight_rates = huo_freight_rates;
        }

        public int getBidpx() {
            return bidpx;
        }

        public void setBidpx(int bidpx) {
            this.bidpx = bidpx;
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

        public String getChengYunType() {
            return chengYunType;
        }

        public void setChengYunType(String chengYunType) {
            this.chengYunType = chengYunType;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getFrom_detail_address() {
            return from_detail_address;
        }

        public void setFrom_detail_address(String from_detail_address) {
            this.from_detail_address = from_detail_address;
        }

        public String getTo_detail_address() {
            return to_detail_address;
        }

        public void setTo_detail_address(String to_detail_address) {
            this.to_detail_address = to_detail_address;
        }

        /**
         * These double accessors do no rounding or range check, so any double, NaN included, is
         * kept as given.
         */
        public double getFlng() {
            return flng;
        }

        public void setFlng(double flng) {
            this.flng = flng;
        }

        public double getTlng() {
            return tlng;
        }

        public void setTlng(double tlng) {
            this.tlng = tlng;
        }

        public double getFlat() {
            return flat;
        }

        public void setFlat(double flat) {
            this.flat = flat;
        }

        public double getTlat() {
            return tlat;
        }

        public void setTlat(double tlat) {
            this.tlat = tlat;
        }

        public int getZfState() {
            return zfState;
        }

        public void setZfState(int zfState) {
            this.zfState = zfState;
        }

        public int getZfType() {
            return zfType;
        }

        public void setZfType(int zfType) {
            this.zfType = zfType;
        }

        public String getFuWuType() {
            return fuWuType;
        }

        public void setFuWuType(String fuWuType) {
            this.fuWuType = fuWuType;
        }

        public double getLiCheng() {
            return liCheng;
        }

        public void setLiCheng(double liCheng) {
            this.liCheng = liCheng;
        }

        public String getJieJia() {
            return jieJia;
        }

        public void setJieJia(String jieJia) {
            this.jieJia = jieJia;
        }

        public String getJieYHJ() {
            return jieYHJ;
        }

        public void setJieYHJ(String jieYHJ) {
            this.jieYHJ = jieYHJ;
        }

        public String getSongJia() {
            return songJia;
        }

        public void setSongJia(String songJia) {
            this.songJia = songJia;
        }

        public String getSongYHJ() {
            return songYHJ;
        }

        public void setSongYHJ(String songYHJ) {
            this.songYHJ = songYHJ;
        }

        public String getDaiJia() {
            return daiJia;
        }

        public void setDaiJia(String daiJia) {
            this.daiJia = daiJia;
        }

        public String getDaiJiaYHJ() {
            return daiJiaYHJ;
        }

        public void setDaiJiaYHJ(String daiJiaYHJ) {
            this.daiJiaYHJ = daiJiaYHJ;
        }

        public String getBaoJia() {
            return baoJia;
        }

        public void setBaoJia(String baoJia) {
            this.baoJia = baoJia;
        }

        public String getBaoJiaYHJ() {
            return baoJiaYHJ;
        }

        public void setBaoJiaYHJ(String baoJiaYHJ) {
            this.baoJiaYHJ = baoJiaYHJ;
        }

        public String getBxJia() {
            return bxJia;
        }

        public void setBxJia(String bxJia) {
            this.bxJia = bxJia;
        }

        public String getBxJiaYHJ() {
            return bxJiaYHJ;
        }

        public void setBxJiaYHJ(String bxJiaYHJ) {
            this.bxJiaYHJ = bxJiaYHJ;
        }

        public String getYunJia() {
            return yunJia;
        }

        public void setYunJia(String yunJia) {
            this.yunJia = yunJia;
        }

        public String getYunYHJ() {
            return yunYHJ;
        }

        public void setYunYHJ(String yunYHJ) {
            this.yunYHJ = yunYHJ;
        }

        public String getZongJia() {
            return zongJia;
        }

        public void setZongJia(String zongJia) {
            this.zongJia = zongJia;
        }

        public String getZongYHJ() {
            return zongYHJ;
        }

        public void setZongYHJ(String zongYHJ) {
            this.zongYHJ = zongYHJ;
        }

        public int getChengYunId() {
            return chengYunId;
        }

        public void setChengYunId(int chengYunId) {
            this.chengYunId = chengYunId;
        }

        public int getPrintNum() {
            return printNum;
        }

        public void setPrintNum(int printNum) {
            this.printNum = printNum;
        }

        public int getHuounit() {
            return huounit;
        }

        public void setHuounit(int huounit) {
            this.huounit = huounit;
        }

        public int getDaishou_Money() {
            return daishou_Money;
        }

        public void setDaishou_Money(int daishou_Money) {
            this.daishou_Money = daishou_Money;
        }

        public String getDaishou_Name() {
            return daishou_Name;
        }

        public void setDaishou_Name(String daishou_Name) {
            this.daishou_Name = daishou_Name;
        }

        public String getDaishou_CardNum() {
            return daishou_CardNum;
        }

        public void setDaishou_CardNum(String daishou_CardNum) {
            this.daishou_CardNum = daishou_CardNum;
        }

        public String getDaishou_Bank() {
            return daishou_Bank;
        }

        public void setDaishou_Bank(String daishou_Bank) {
            this.daishou_Bank = daishou_Bank;
        }

        /**
         * daishou_MinNum is text, and nothing here compares it with daishou_Money.
         */
        public String getDaishou_MinNum() {
            return daishou_MinNum;
        }

        public void setDaishou_MinNum(String daishou_MinNum) {
            this.daishou_MinNum = daishou_MinNum;
        }

        public int getReceipt_Type() {
            return receipt_Type;
        }

        public void setReceipt_Type(int receipt_Type) {
            this.receipt_Type = receipt_Type;
        }

        public int getReceipt_Num() {
            return receipt_Num;
        }

        public void setReceipt_Num(int receipt_Num) {
            this.receipt_Num = receipt_Num;
        }

        public String getReceipt_Remark() {
            return receipt_Remark;
        }

        public void setReceipt_Remark(String receipt_Remark) {
            this.receipt_Remark = receipt_Remark;
        }

        public String getCost_Receipt() {
            return cost_Receipt;
        }

        public void setCost_Receipt(String cost_Receipt) {
            this.cost_Receipt = cost_Receipt;
        }

        public String getAddress_remark() {
            return address_remark;
        }

        public void setAddress_remark(String address_remark) {
            this.address_remark = address_remark;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public int getBrowseRecords() {
            return browseRecords;
        }

        public void setBrowseRecords(int browseRecords) {
            this.browseRecords = browseRecords;
        }

        public int getQiangDanNum() {
            return qiangDanNum;
        }

        public void setQiangDanNum(int qiangDanNum) {
            this.qiangDanNum = qiangDanNum;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getCostAll() {
            return costAll;
        }

        public void setCostAll(String costAll) {
            this.costAll = costAll;
        }

        public int getCarrierId() {
            return carrierId;
        }

        public void setCarrierId(int carrierId) {
            this.carrierId = carrierId;
        }

        public String getCarrierComName() {
            return carrierComName;
        }

        public void setCarrierComName(String carrierComName) {
            this.carrierComName = carrierComName;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public int getCallCenterNum() {
            return callCenterNum;
        }

        public void setCallCenterNum(int callCenterNum) {
            this.callCenterNum = callCenterNum;
        }

        public String getCarrierCell() {
            return carrierCell;
        }

        public void setCarrierCell(String carrierCell) {
            this.carrierCell = carrierCell;
        }

        public int getIsCallTrue() {
            return isCallTrue;
        }

        public void setIsCallTrue(int isCallTrue) {
            this.isCallTrue = isCallTrue;
        }

        /**
         * baoJia_JieDan is an int, unlike the String baoJia field; the two share a prefix but are
         * stored and set independently.
         */
        public int getBaoJia_JieDan() {
            return baoJia_JieDan;
        }

        public void setBaoJia_JieDan(int baoJia_JieDan) {
            this.baoJia_JieDan = baoJia_JieDan;
        }
    }
}
