/*
 * Holds the form data for publishing a goods listing, as public fields plus getters and setters,
 * and fills it from the beans of other screens. Each convert method writes into the bean passed to
 * it and returns that same bean; none reads or writes the fields of the instance it is called on,
 * so any instance can serve as receiver. Each converter copies only its own subset of fields and
 * leaves the rest as they were. The overload taking a GuoNeiGoodsResult.ListDTO first builds a
 * GoodsSource and then hands it to the GoodsSource converter, which also derives lineType from the
 * transport mode.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class PublishGoodNewBean {

    /**
     * Province and city names split from an InterTransInfo area string; in this class only
     * convertInterTransInfo2PublishGoodNewBean writes these four, and it leaves fPro, fCity and
     * the other f/t fields below alone.
     */
    public String fromNative;
    public String fromCity;
    public String toNative;
    public String toCity;

    /**
     * Taken from InterTransInfo.getGoodsType() by the trunk-line converter.
     */
    public String inlType;
    /**
     * No converter here writes these six fields, so they only change through their setters or by
     * direct assignment.
     */
    public String fPro;
    public String tPro;
    public String fCity;
    public String tCity;
    public String fArea;
    public String tArea;
    //货源类型 0，1，2
    public int lineType;

    /**
     * Set by the SearchCar, CarSourceSearch, DituCheyuan and SpeLine converters; the
     * InterTransInfo and GoodsSource converters leave it as it was.
     */
    public String cust_id;
    public String chelineId; //车源id
    public String car_length;//车长
    public String car_type;//车型
    public String from_area;//发货地
    public String from_address;//详细发货地
    public String from_address_remark;//发货地址备注
    public String from_contact;//发货地联系人
    public String from_phone;//发货地电话
    /**
     * Converters that touch this flag, and to_default_address, always store "0".
     */
    public String from_default_address;//是否为默认地址
    public String flat;//发货地的纬度
    public String flng;//发货地的经度
    public String to_area;//到货地
    public String to_address;//详细到货地
    public String to_address_remark;//到货地址备注
    public String to_contact;//联系人
    public String to_phone;//到货地电话
    public String to_default_address;//是否是默认的
    public String tlat;//到货地纬度
    public String tlng;//到货地经度
    public String goods_name;//货物名称
    public String goods_type;//货物类型
    public String huounit;//单位
    public String zai_zhong;//载重
    public String ti_ji; // 体积
    public String shuliang; // 数量
    public String shuo_ming; // 货物说明
    public String fu_wu_type; // 服务类别
    public String huo_freight_rates; // 货主运费
    public String from_contact_id; // 发货地：联系人标志
    public String to_contact_id; // 到货地：联系人标志

    /**
     * Filled from SpeLine.getLineId(); the SpeLine converter writes this field and never
     * chelineId.
     */
    public String wuliuLineId;

    public boolean isDataInput; // 是否数据正确性标识

    // 一键重发标识
    public boolean oneMoreAgain = false;

    public boolean isOneMoreAgain() {
        return oneMoreAgain;
    }

    public void setOneMoreAgain(boolean oneMoreAgain) {
        this.oneMoreAgain = oneMoreAgain;
    }

    public boolean isDataInput() {
        return isDataInput;
    }

    public void setDataInput(boolean dataInput) {
        isDataInput = dataInput;
    }

    public String getfPro() {
        return fPro;
    }

    public void setfPro(String fPro) {
        this.fPro = fPro;
    }

    public String gettPro() {
        return tPro;
    }

    public void settPro(String tPro) {
        this.tPro = tPro;
    }

    public String getfCity() {
        return fCity;
    }

    public void setfCity(String fCity) {
        this.fCity = fCity;
    }

    public String gettCity() {
        return tCity;
    }

    public void settCity(String tCity) {
        this.tCity = tCity;
    }

    public String getfArea() {
        return fArea;
    }

    public void setfArea(String fArea) {
        this.fArea = fArea;
    }

    public String gettArea() {
        return tArea;
    }

    public void settArea(String tArea) {
        this.tArea = tArea;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }


    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getFu_wu_type() {
        return fu_wu_type;
    }

    public void setFu_wu_type(String fu_wu_type) {
        this.fu_wu_type = fu_wu_type;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getFrom_area() {
        return from_area;
    }

    public void setFrom_area(String from_area) {
        this.from_area = from_area;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getFlng() {
        return flng;
    }

    public void setFlng(String flng) {
        this.flng = flng;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getFrom_default_address() {
        return from_default_address;
    }

    public void setFrom_default_address(String from_default_address) {
        this.from_default_address = from_default_address;
    }

    public String getFrom_address_remark() {
        return from_address_remark;
    }

    public void setFrom_address_remark(String from_address_remark) {
        this.from_address_remark = from_address_remark;
    }

    public String getTo_area() {
        return to_area;
    }

    public void setTo_area(String to_area) {
        this.to_area = to_area;
    }

    public String getTlat() {
        return tlat;
    }

    public void setTlat(String tlat) {
        this.tlat = tlat;
    }

    public String getTlng() {
        return tlng;
    }

    public void setTlng(String tlng) {
        this.tlng = tlng;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getTo_default_address() {
        return to_default_address;
    }

    public void setTo_default_address(String to_default_address) {
        this.to_default_address = to_default_address;
    }

    public String getTo_address_remark() {
        return to_address_remark;
    }

    public void setTo_address_remark(String to_address_remark) {
        this.to_address_remark = to_address_remark;
    }

    public String getChelineId() {
        return chelineId;
    }

    public void setChelineId(String chelineId) {
        this.chelineId = chelineId;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getHuounit() {
        return huounit;
    }

    public void setHuounit(String huounit) {
        this.huounit = huounit;
    }

    public String getZai_zhong() {
        return zai_zhong;
    }

    public void setZai_zhong(String zai_zhong) {
        this.zai_zhong = zai_zhong;
    }

    public String getTi_ji() {
        return ti_ji;
    }

    public void setTi_ji(String ti_ji) {
        this.ti_ji = ti_ji;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getHuo_freight_rates() {
        return huo_freight_rates;
    }

    public void setHuo_freight_rates(String huo_freight_rates) {
        this.huo_freight_rates = huo_freight_rates;
    }

    public String getFrom_phone() {
        return from_phone;
    }

    public void setFrom_phone(String from_phone) {
        this.from_phone = from_phone;
    }

    public String getFrom_contact() {
        return from_contact;
    }

    public void setFrom_contact(String from_contact) {
        this.from_contact = from_contact;
    }

    public String getFrom_contact_id() {
        return from_contact_id;
    }

    public void setFrom_contact_id(String from_contact_id) {
        this.from_contact_id = from_contact_id;
    }

    public String getTo_phone() {
        return to_phone;
    }

    public void setTo_phone(String to_phone) {
        this.to_phone = to_phone;
    }

    public String getTo_contact() {
        return to_contact;
    }

    public void setTo_contact(String to_contact) {
        this.to_contact = to_contact;
    }

    public String getTo_contact_id() {
        return to_contact_id;
    }

    public void setTo_contact_id(String to_contact_id) {
        this.to_contact_id = to_contact_id;
    }

    public String getShuo_ming() {
        return shuo_ming;
    }

    public void setShuo_ming(String shuo_ming) {
        this.shuo_ming = shuo_ming;
    }

    public String getWuliuLineId() {
        return wuliuLineId;
    }

    public void setWuliuLineId(String wuliuLineId) {
        this.wuliuLineId = wuliuLineId;
    }

    /**
     * 将搜车界面的数据转换成 PublishGoodNewBean bean
     */
    public PublishGoodNewBean convertSearchCar2PublishGoodNewBean(SearchCar mSearchCar, PublishGoodNewBean mPublishGoodNewBean) {
        // Only owner, car length and car type are copied; every other field keeps what the passed
        // bean already held.
        mPublishGoodNewBean.cust_id = mSearchCar.getOwnerId();
        // The separator in car length is rewritten, so "4.2|6.8" becomes "4.2-6.8".
        mPublishGoodNewBean.car_length = mSearchCar.getCarLength().replace("|", "-");
        mPublishGoodNewBean.car_type = mSearchCar.getCarType();
        return mPublishGoodNewBean;
    }

    /**
     * 将车源搜索界面的数据转换成 PublishGoodNewBean bean
     */
    public PublishGoodNewBean convertCarSourceSearch2PublishGoodNewBean(CarSourceSearch mCarSourceSearch, PublishGoodNewBean mPublishGoodNewBean) {
        // Appending "" turns the id into a String whatever type the getter returns.
        mPublishGoodNewBean.cust_id = mCarSourceSearch.getCust_id() + "";
        mPublishGoodNewBean.chelineId = mCarSourceSearch.getChelineId() + "";
        mPublishGoodNewBean.car_length = mCarSourceSearch.getCar_length().replace("|", "-");
        mPublishGoodNewBean.car_type = mCarSourceSearch.getCar_type();
        mPublishGoodNewBean.from_area = mCarSourceSearch.getFrom_area();
        // Detail address, remarks, coordinates and the whole destination contact are set to empty,
        // so values left from an earlier fill of the same bean do not survive in these fields.
        mPublishGoodNewBean.from_address = "";
        mPublishGoodNewBean.from_address_remark = "";
        mPublishGoodNewBean.from_contact = mCarSourceSearch.getContact();
        mPublishGoodNewBean.from_phone = mCarSourceSearch.getMobile_phone();
        // Marks the departure address as not a default one; to_default_address below gets the same
        // "0".
        mPublishGoodNewBean.from_default_address = "0";
        mPublishGoodNewBean.flat = "";
        mPublishGoodNewBean.flng = "";
        mPublishGoodNewBean.to_area = mCarSourceSearch.getTo_area();
        mPublishGoodNewBean.to_address = "";
        mPublishGoodNewBean.to_address_remark = "";
        mPublishGoodNewBean.to_contact = "";
        mPublishGoodNewBean.to_phone = "";
        mPublishGoodNewBean.to_default_address = "0";
        mPublishGoodNewBean.tlat = "";
        mPublishGoodNewBean.tlng = "";
        return mPublishGoodNewBean;
    }

    /**
     * Copies owner, carline id, car length and car type from a map car-source entry, rewriting "|"
     * to "-" in the length; all other fields stay as they were.
     */
    public PublishGoodNewBean convertDituCheyuan2PublishGoodNewBean(DituCheyuan dituCheyuan, PublishGoodNewBean mPublishGoodNewBean) {
        mPublishGoodNewBean.cust_id = dituCheyuan.getCustId();
        mPublishGoodNewBean.chelineId = dituCheyuan.getCarLineId();
        mPublishGoodNewBean.car_length = dituCheyuan.getChechang().replace("|", "-");
        mPublishGoodNewBean.car_type = dituCheyuan.getChexing();
        return mPublishGoodNewBean;
    }

    /**
     * 将干线查询里面的bean转换成 PublishGoodNewBean bean
     */
    public PublishGoodNewBean convertInterTransInfo2PublishGoodNewBean(InterTransInfo mInterTransInfo, PublishGoodNewBean mPublishGoodNewBean) {

        // Splitting happens only when TextUtilsWT.isNotEmpty accepts the text; otherwise
        // fromNative and fromCity keep their earlier values.
        if (TextUtilsWT.isNotEmpty(mInterTransInfo.getFromArea())) {
            // Splits on single spaces: "广东 广州 天河" gives fromNative "广东" and fromCity "广州", and the
            // third token is ignored; a double space yields an empty token, so the city would
            // become "".
            String[] fromAreaStr = mInterTransInfo.getFromArea().split(" ");
            if (fromAreaStr != null && fromAreaStr.length > 0) {
                // Only indexes 0 and 1 are used, so a one-token area sets the province and leaves
                // fromCity unchanged.
                for (int i = 0; i < fromAreaStr.length; i++) {
                    if (i == 0) { // 省
                        mPublishGoodNewBean.fromNative = fromAreaStr[i];
                    }
                    if (i == 1) { // 市
                        mPublishGoodNewBean.fromCity = fromAreaStr[i];
                    }
                }
            }
        }

        // Same split for the destination, feeding toNative and toCity.
        if (TextUtilsWT.isNotEmpty(mInterTransInfo.getToArea())) {
            String[] toAreaStr = mInterTransInfo.getToArea().split(" ");
            if (toAreaStr != null && toAreaStr.length > 0) {
                for (int i = 0; i < toAreaStr.length; i++) {
                    if (i == 0) { // 省
                        mPublishGoodNewBean.toNative = toAreaStr[i];
                    }
                    if (i == 1) { // 市
                        mPublishGoodNewBean.toCity = toAreaStr[i];
                    }
                }
            }
        }

        // Only the area names and inlType are written; cust_id, addresses and contacts are left
        // untouched.
        mPublishGoodNewBean.inlType = mInterTransInfo.getGoodsType();

        return mPublishGoodNewBean;
    }

    /**
     * 将SpeLine类型的发货信息转换成 PublishGoodNewBean bean
     */
    public PublishGoodNewBean convertSpeLine2PublishGoodNewBean(SpeLine mSpeLine, PublishGoodNewBean mPublishGoodNewBean) {
        // Ids and areas get "" appended so they are stored as Strings; the remarks and
        // default-address flags are not set here.
        mPublishGoodNewBean.cust_id = mSpeLine.getCust_id() + "";
        mPublishGoodNewBean.wuliuLineId = mSpeLine.getLineId() + "";
        mPublishGoodNewBean.from_area = mSpeLine.getFrom_area() + "";
        mPublishGoodNewBean.from_address = mSpeLine.getFrom_address();
        mPublishGoodNewBean.from_contact = mSpeLine.getFrom_contact();
        mPublishGoodNewBean.from_phone = mSpeLine.getFrom_mobilephone();
        mPublishGoodNewBean.flat = mSpeLine.getFrom_lat();
        mPublishGoodNewBean.flng = mSpeLine.getFrom_lng();
        mPublishGoodNewBean.to_area = mSpeLine.getTo_area() + "";
        mPublishGoodNewBean.to_address = mSpeLine.getTo_address();
        mPublishGoodNewBean.to_contact = mSpeLine.getTo_contact();
        mPublishGoodNewBean.to_phone = mSpeLine.getTo_mobilephone();
        mPublishGoodNewBean.tlat = mSpeLine.getTo_lat();
        mPublishGoodNewBean.tlng = mSpeLine.getTo_lng();
        return mPublishGoodNewBean;
    }

    /**
     * 将GoodsSource类型的发货信息转换成 PublishGoodNewBean bean
     *
     * @param mGoodsSource 发货源bean
     */
    public PublishGoodNewBean convertGoodsSource2PublishGoodNewBean(GoodsSource mGoodsSource, PublishGoodNewBean mPublishGoodNewBean) {
        // Copies every address, contact, cargo and price field, but never cust_id, chelineId,
        // wuliuLineId or to_address_remark.
        mPublishGoodNewBean.from_area = mGoodsSource.getFrom_area() + "";
        mPublishGoodNewBean.from_address = mGoodsSource.getFrom_detail_address();
        mPublishGoodNewBean.from_contact = mGoodsSource.getHuo_contact();
        mPublishGoodNewBean.from_phone = mGoodsSource.getHuo_phone();
        mPublishGoodNewBean.flat = mGoodsSource.getFrom_lat();
        mPublishGoodNewBean.flng = mGoodsSource.getFrom_lng();
        // Both default-address flags are forced to "0" whatever the source held.
        mPublishGoodNewBean.from_default_address = "0";
        mPublishGoodNewBean.from_address_remark = mGoodsSource.getAddressRemark();
        mPublishGoodNewBean.to_area = mGoodsSource.getTo_area() + "";
        mPublishGoodNewBean.to_address = mGoodsSource.getTo_detail_address();
        mPublishGoodNewBean.to_contact = mGoodsSource.getDaoHuo_contact();
        mPublishGoodNewBean.to_phone = mGoodsSource.getDaoHuo_phone();
        mPublishGoodNewBean.tlat = mGoodsSource.getTo_lat();
        mPublishGoodNewBean.tlng = mGoodsSource.getTo_lng();
        mPublishGoodNewBean.to_default_address = "0";
        mPublishGoodNewBean.goods_name = mGoodsSource.getGoods_name();
        mPublishGoodNewBean.goods_type = mGoodsSource.getGoods_type_str();
        mPublishGoodNewBean.huounit = mGoodsSource.getHuounit();
        mPublishGoodNewBean.zai_zhong = mGoodsSource.getZaizhong();
        mPublishGoodNewBean.ti_ji = mGoodsSource.getTiji();
        mPublishGoodNewBean.shuliang = mGoodsSource.getShuliang();
        mPublishGoodNewBean.car_type = mGoodsSource.getCarType();
        // Calls replace directly on the car length, so the ListDTO overload substitutes "" when
        // its length is null.
        mPublishGoodNewBean.car_length = mGoodsSource.getCarLength().replace("|", "-");
        mPublishGoodNewBean.shuo_ming = mGoodsSource.getShuo_ming();
        mPublishGoodNewBean.fu_wu_type = mGoodsSource.getFuWuType();
        mPublishGoodNewBean.huo_freight_rates = mGoodsSource.getHuo_freight_rates();

        int lineType;

        // 按运输方式确定发布类型
        switch (mGoodsSource.getTrans_mode_str()) {
            // A switch on a String throws NullPointerException when the value is null, which is
            // why the ListDTO overload passes "" instead.
            case "0":
                lineType = 2;
                break;
            case "1":
                lineType = 0;
                break;
            case "2":
                lineType = 3;
                break;
            case "3":
                lineType = 1;
                break;
            case "4":
                lineType = 5;
                break;
            case "5":
                lineType = 4;
                break;
            default:
                lineType = -1;
        }
        // Net result: modes "2" and "5" give lineType 0, mode "4" gives 2, and modes "0", "1" and
        // "3" give 1.
        switch (lineType) {
            case 0:
            case 1:
            case 2:
                mPublishGoodNewBean.lineType = 1;
                break;
            case 3:
            case 4:
                mPublishGoodNewBean.lineType = 0;
                break;
            case 5:
                mPublishGoodNewBean.lineType = 2;
                break;
            // Reached for -1, i.e. any mode outside "0" to "5" (including ""), so such listings
            // get lineType 1.
            default:
                mPublishGoodNewBean.lineType = 1;
                break;
        }

        return mPublishGoodNewBean;
    }

    /**
     * 将国内货源管理列表的条目转换成 PublishGoodNewBean bean: the item is copied into a GoodsSource
     * (its areas looked up by name, 0 when not found) and converted as above.
     */
    public PublishGoodNewBean convertGoodsSource2PublishGoodNewBean(GuoNeiGoodsResult.ListDTO item, PublishGoodNewBean mPublishGoodNewBean) {
        // A temporary GoodsSource lets the lineType mapping and car length rewrite above be reused
        // instead of repeated.
        GoodsSource goodsSource = new GoodsSource();
        // Area is looked up by province, city and county names together, once for departure and
        // once for destination.
        Area from = AreaDbUtils.newInstance().queryAreaByName(item.getFrompro(), item.getFromcity(), item.getFromcounty());
        Area to = AreaDbUtils.newInstance().queryAreaByName(item.getTopro(), item.getTocity(), item.getTocounty());
        goodsSource.setFrom_area(from == null ? 0 : from.getId());
        goodsSource.setTo_area(to == null ? 0 : to.getId());
        goodsSource.setFrom_detail_address(item.getFrom_detail_address());
        goodsSource.setHuo_contact(item.getHuo_contact());
        goodsSource.setHuo_phone(item.getHuo_phone());
        // String.valueOf converts the item's values to text, since the GoodsSource setters here
        // take Strings.
        goodsSource.setFrom_lat(String.valueOf(item.getFlat()));
        goodsSource.setFrom_lng(String.valueOf(item.getFlng()));
        goodsSource.setAddressRemark(item.getAddress_remark());
        goodsSource.setTo_detail_address(item.getTo_detail_address());
        goodsSource.setDaoHuo_contact(item.getDaoHuo_contact());
        goodsSource.setDaoHuo_phone(item.getDaoHuo_phone());
        goodsSource.setTo_lat(String.valueOf(item.getTlat()));
        goodsSource.setTo_lng(String.valueOf(item.getTlng()));
        goodsSource.setGoods_name(item.getGoods_name());
        goodsSource.setGoods_type_str(item.getGoods_type());
        goodsSource.setHuounit(String.valueOf(item.getHuounit()));
        goodsSource.setZaizhong(item.getZaizhong());
        goodsSource.setTiji(String.valueOf(item.getTiji()));
        goodsSource.setShuliang(item.getShuliang());
        goodsSource.setCarType(item.getCarType());
        // A null car length is replaced with "" because the delegated converter calls replace on
        // it.
        goodsSource.setCarLength(item.getCarLength() == null ? "" : item.getCarLength());
        goodsSource.setShuo_ming(item.getShuo_ming());
        goodsSource.setFuWuType(item.getFuWuType());
        goodsSource.setHuo_freight_rates(String.valueOf(item.getHuo_freight_rates()));
        // A null transport mode becomes "", which the first switch sends to the default and which
        // ends as lineType 1.
        goodsSource.setTrans_mode_str(item.getTrans_mode() == null ? "" : item.getTrans_mode());
        // Delegates to the GoodsSource overload, so the result is the passed bean filled exactly
        // as that method fills it.
        return convertGoodsSource2PublishGoodNewBean(goodsSource, mPublishGoodNewBean);
    }

}
