/*
 * Holds a result made of two lists of Wlline records, where each record is a flat set of private
 * fields reached only through matching get and set pairs. No method computes or checks anything.
 * Each setter stores its argument as given, and each getter returns the stored value, so data
 * passes through unchanged from the code that fills the object to the code that reads it. The
 * outer object and each Wlline share no state beyond the list references. No call order is
 * enforced: reading an accessor before its setter gives null for object fields and 0 for int
 * fields.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Neither list is created here, so both stay null until a setter runs, and code that iterates them
 * has to allow for null as well as for an empty list.
 */
public class GoodsScanNoRecordResult {

    /**
     * The list is held by reference, with no copy made on the way in or out. Adding to or removing
     * from the list a getter returned therefore changes this result's contents directly.
     */
    private List<Wlline> boutiqueLine;
    /**
     * Has the same element type as boutiqueLine. The two lists differ only in which field holds
     * them, and nothing here stops one Wlline object from appearing in both.
     */
    private List<Wlline> wlline;

    public List<Wlline> getBoutiqueLine() {
        // Returns the exact object passed to setBoutiqueLine, or null if that setter never ran or
        // was given null.
        return boutiqueLine;
    }

    public void setBoutiqueLine(List<Wlline> boutiqueLine) {
        // Accepts null, which puts the field back to its unset state. A later get then returns
        // null, not an empty list.
        this.boutiqueLine = boutiqueLine;
    }

    public List<Wlline> getWlline() {
        // Like getBoutiqueLine, this returns the live stored list. Sorting or filtering it in
        // place changes what every later caller sees.
        return wlline;
    }

    public void setWlline(List<Wlline> wlline) {
        // Replaces the whole list reference. Earlier holders of the old list keep their copy of
        // the reference, which this object no longer tracks.
        this.wlline = wlline;
    }

    /**
     * Being static nested, a Wlline needs no enclosing GoodsScanNoRecordResult and can be built on
     * its own. It has only the implicit no-argument constructor, so each field starts at its Java
     * default and is filled one setter at a time.
     */
    public static class Wlline {

        /**
         * Primitive int fields like this one start at 0 and cannot hold null. A record whose id
         * was never supplied therefore reads back as 0, which looks the same as a real 0.
         */
        private int id;
        /**
         * Declared second, but its accessors sit at the very end of the class. Where accessors are
         * placed has no effect on behaviour.
         */
        private String title;
        /**
         * The origin location is split into separate province, city and area strings. Nothing
         * keeps the three consistent with each other; setting fromCity leaves fromProvince as it
         * was.
         */
        private String fromProvince;
        private String fromCity;
        private String fromArea;
        /**
         * The destination strings mirror the origin ones and are just as independent. The
         * town-level parts live separately in fromTown and toTown further down.
         */
        private String toProvince;
        private String toCity;
        private String toArea;
        /**
         * The underscore name carries into the accessors as getCust_id and setCust_id. JavaBeans
         * introspection lowers only the first character of the accessor suffix, so bean tools
         * report the property cust_id, matching the field name.
         */
        private int cust_id;
        /**
         * Kept as a String and stored without parsing, so whatever text format a caller supplies
         * reaches readers unchanged.
         */
        private String tranTimeUint;
        /**
         * priceMore is a String while the other price-named fields here are int. It is carried as
         * text, so nothing checks that it holds a number.
         */
        private String priceMore;
        private int min_price_agree;
        private int frequency_times;
        private int frequency;
        /**
         * Price-named int fields such as wprice, oprice and lightPrice hold only whole numbers
         * within the int range. A fractional amount cannot be stored without converting it first.
         */
        private int wprice;
        private int oprice;
        private int olightPrice;
        private int lightPrice;
        private String tranTime;
        /**
         * Flag-like names such as ispromoter, vip and iscoupon are plain ints, not booleans. Any
         * int value is accepted, and no code here limits them to 0 or 1.
         */
        private int ispromoter;
        private int zt;
        private int firstPx;
        private int vip;
        private String kind;
        /**
         * pic and newpic are separate strings. Setting one never updates the other, so a reader
         * must pick the one that was filled.
         */
        private String pic;
        private String newpic;
        private String fabuzhe;
        private int wxt_line;
        private String domain;
        private int fid;
        private String info;
        private String address;
        /**
         * chengxinState is a String, while the similarly named add_ChengxinState declared later is
         * an int. The two are unrelated fields and cannot be compared without converting one of
         * them.
         */
        private String chengxinState;
        private String lianxiren;
        private String qq;
        /**
         * verify is a String, while add_Verify is an int. Like the other name pairs with and
         * without the add_ prefix, each is stored on its own.
         */
        private String verify;
        private String jianjie;
        /**
         * The accessor keeps the field's mixed case, giving getAdd_ShimingState. Bean
         * introspection therefore reports add_ShimingState as the property name.
         */
        private int add_ShimingState;
        /**
         * An int count that defaults to 0. Nothing here ties it to the size of either outer list.
         */
        private int count;
        private int ochechang;
        private int ozhengcheprice;
        private int vitality;
        private String co;
        private int hyprice;
        private int parkid;
        private int pxx;
        private int px1;
        /**
         * updatetime, update_time, time and add_time are four separate String fields. Setting one
         * leaves the others null, so callers must read whichever one was actually populated.
         */
        private String updatetime;
        private String cust_kind;
        private String cust_name;
        private String time;
        private int state;
        private int tag;
        private int tid;
        private int px;
        /**
         * getAdd_VIP keeps the field's capital letters after the underscore. Only the leading
         * letter is lowered during bean introspection, so the property name stays add_VIP.
         */
        private int add_VIP;
        private int add_Verify;
        private int add_Ispromoter;
        private String add_Companyname;
        private String add_Pro;
        private String add_City;
        private String add_County;
        private int attention;
        private int price;
        private int ispriority;
        private int agreePrice;
        private int lightAgreePrice;
        /**
         * Because the type is int, the getter is getIsDaishou rather than an is-prefixed boolean
         * accessor. Bean introspection reports the property as isDaishou.
         */
        private int isDaishou;
        /**
         * An int amount stored independently of isDaishou. It can be non-zero even when isDaishou
         * is 0, since nothing links the two.
         */
        private int daiShouPrice;
        private int jiekuantime;
        private String add_domain;
        private String add_contact;
        private String add_jianjie;
        private String add_qq;
        private String add_address;
        private String add_Pic;
        private String newAdd_Pic;
        private int issort;
        private String lightPriceMore;
        private int add_vyear;
        /**
         * The sender and receiver each get name and phone strings. The sender_tel and receiver_tel
         * fields below are separate again, so a record may carry a phone, a tel, both or neither.
         */
        private String sender_name;
        private String sender_phone;
        private String receiver_name;
        private String receiver_phone;
        /**
         * An int with no range check. Any value the caller sets, including negatives, is stored as
         * given.
         */
        private int back_receipt;
        private String add_time;
        private String update_time;
        private String source;
        /**
         * send_to_home, send_to_home_fee and send_to_home_remark are three independent fields.
         * Setting the flag neither requires nor fills the fee or the remark.
         */
        private int send_to_home;
        private int send_to_home_fee;
        private String send_to_home_remark;
        private int wshistate;
        private int basis_px;
        private int add_ChengxinState;
        private String add_CompanyPic;
        /**
         * Like the pic and newpic pair, add_CompanyPic and newAdd_CompanyPic are stored
         * separately, and reading one tells nothing about the other.
         */
        private String newAdd_CompanyPic;
        private int add_wx_Verify;
        private int wx_Certify;
        private int add_parkid;
        private int sign;
        private int add_hyprice;
        /**
         * Separate from sender_phone. A value set here is not reflected in getSender_phone.
         */
        private String sender_tel;
        private String receiver_tel;
        private int f_wshiid;
        private String fromTown;
        private String toTown;
        /**
         * isTown is a String although its name reads like a flag. It is stored as text, not as a
         * boolean.
         */
        private String isTown;
        private String add_urlid;
        private String add_tel;
        private String add_cell;
        private String add_co;
        private int add_vipmid;
        private int add_comid;
        private int pricepx;
        private int wlline_special;
        private int jingjia;
        private int sign_price;
        /**
         * frompro and topro are fields of their own, apart from fromProvince and toProvince.
         * Filling one pair leaves the other pair null.
         */
        private String frompro;
        private String topro;
        private String com_name;
        private String contact;
        /**
         * A String counterpart to the int cust_id. The two are not derived from each other
         * anywhere in this class.
         */
        private String custIdDes;
        private int iscoupon;
        private String biaoqian;
        private String shortname;
        private int special_unit;
        /**
         * The last declared field. Like the other time-named values, it is plain unparsed text.
         */
        private String pricetime;

        public int getId() {
            // A value of 0 here may mean either an explicit 0 or an id that was never set, because
            // int has no null state.
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFromProvince() {
            return fromProvince;
        }

        public void setFromProvince(String fromProvince) {
            this.fromProvince = fromProvince;
        }

        public String getFromCity() {
            return fromCity;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public String getFromArea() {
            return fromArea;
        }

        public void setFromArea(String fromArea) {
            this.fromArea = fromArea;
        }

        public String getToProvince() {
            return toProvince;
        }

        public void setToProvince(String toProvince) {
            this.toProvince = toProvince;
        }

        public String getToCity() {
            return toCity;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        public String getToArea() {
            return toArea;
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        public int getCust_id() {
            // Returns the primitive, so callers never need a null check here. The same holds for
            // every int getter in this class.
            return cust_id;
        }

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public String getTranTimeUint() {
            return tranTimeUint;
        }

        public void setTranTimeUint(String tranTimeUint) {
            this.tranTimeUint = tranTimeUint;
        }

        public String getPriceMore() {
            return priceMore;
        }

        public void setPriceMore(String priceMore) {
            this.priceMore = priceMore;
        }

        public int getMin_price_agree() {
            return min_price_agree;
        }

        public void setMin_price_agree(int min_price_agree) {
            this.min_price_agree = min_price_agree;
        }

        public int getFrequency_times() {
            return frequency_times;
        }

        public void setFrequency_times(int frequency_times) {
            this.frequency_times = frequency_times;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getWprice() {
            return wprice;
        }

        public void setWprice(int wprice) {
            this.wprice = wprice;
        }

        public int getOprice() {
            return oprice;
        }

        public void setOprice(int oprice) {
            this.oprice = oprice;
        }

        public int getOlightPrice() {
            return olightPrice;
        }

        public void setOlightPrice(int olightPrice) {
            this.olightPrice = olightPrice;
        }

        public int getLightPrice() {
            return lightPrice;
        }

        public void setLightPrice(int lightPrice) {
            this.lightPrice = lightPrice;
        }

        public String getTranTime() {
            return tranTime;
        }

        public void setTranTime(String tranTime) {
            this.tranTime = tranTime;
        }

        public int getIspromoter() {
            return ispromoter;
        }

        public void setIspromoter(int ispromoter) {
            this.ispromoter = ispromoter;
        }

        public int getZt() {
            return zt;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public int getFirstPx() {
            return firstPx;
        }

        public void setFirstPx(int firstPx) {
            this.firstPx = firstPx;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNewpic() {
            return newpic;
        }

        public void setNewpic(String newpic) {
            this.newpic = newpic;
        }

        public String getFabuzhe() {
            return fabuzhe;
        }

        public void setFabuzhe(String fabuzhe) {
            this.fabuzhe = fabuzhe;
        }

        public int getWxt_line() {
            return wxt_line;
        }

        public void setWxt_line(int wxt_line) {
            this.wxt_line = wxt_line;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChengxinState() {
            return chengxinState;
        }

        public void setChengxinState(String chengxinState) {
            this.chengxinState = chengxinState;
        }

        public String getLianxiren() {
            return lianxiren;
        }

        public void setLianxiren(String lianxiren) {
            this.lianxiren = lianxiren;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public int getAdd_ShimingState() {
            return add_ShimingState;
        }

        public void setAdd_ShimingState(int add_ShimingState) {
            this.add_ShimingState = add_ShimingState;
        }

        public int getCount() {
            // Returns only what setCount stored. It is not computed from any list.
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getOchechang() {
            return ochechang;
        }

        public void setOchechang(int ochechang) {
            this.ochechang = ochechang;
        }

        public int getOzhengcheprice() {
            return ozhengcheprice;
        }

        public void setOzhengcheprice(int ozhengcheprice) {
            this.ozhengcheprice = ozhengcheprice;
        }

        public int getVitality() {
            return vitality;
        }

        public void setVitality(int vitality) {
            this.vitality = vitality;
        }

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public int getHyprice() {
            return hyprice;
        }

        public void setHyprice(int hyprice) {
            this.hyprice = hyprice;
        }

        public int getParkid() {
            return parkid;
        }

        public void setParkid(int parkid) {
            this.parkid = parkid;
        }

        public int getPxx() {
            return pxx;
        }

        public void setPxx(int pxx) {
            this.pxx = pxx;
        }

        public int getPx1() {
            return px1;
        }

        public void setPx1(int px1) {
            this.px1 = px1;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getCust_kind() {
            return cust_kind;
        }

        public void setCust_kind(String cust_kind) {
            this.cust_kind = cust_kind;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getPx() {
            return px;
        }

        public void setPx(int px) {
            this.px = px;
        }

        public int getAdd_VIP() {
            return add_VIP;
        }

        public void setAdd_VIP(int add_VIP) {
            this.add_VIP = add_VIP;
        }

        public int getAdd_Verify() {
            return add_Verify;
        }

        public void setAdd_Verify(int add_Verify) {
            this.add_Verify = add_Verify;
        }

        public int getAdd_Ispromoter() {
            return add_Ispromoter;
        }

        public void setAdd_Ispromoter(int add_Ispromoter) {
            this.add_Ispromoter = add_Ispromoter;
        }

        public String getAdd_Companyname() {
            return add_Companyname;
        }

        public void setAdd_Companyname(String add_Companyname) {
            this.add_Companyname = add_Companyname;
        }

        public String getAdd_Pro() {
            return add_Pro;
        }

        public void setAdd_Pro(String add_Pro) {
            this.add_Pro = add_Pro;
        }

        public String getAdd_City() {
            return add_City;
        }

        public void setAdd_City(String add_City) {
            this.add_City = add_City;
        }

        public String getAdd_County() {
            return add_County;
        }

        public void setAdd_County(String add_County) {
            this.add_County = add_County;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getIspriority() {
            return ispriority;
        }

        public void setIspriority(int ispriority) {
            this.ispriority = ispriority;
        }

        public int getAgreePrice() {
            return agreePrice;
        }

        public void setAgreePrice(int agreePrice) {
            this.agreePrice = agreePrice;
        }

        public int getLightAgreePrice() {
            return lightAgreePrice;
        }

        public void setLightAgreePrice(int lightAgreePrice) {
            this.lightAgreePrice = lightAgreePrice;
        }

        public int getIsDaishou() {
            return isDaishou;
        }

        public void setIsDaishou(int isDaishou) {
            this.isDaishou = isDaishou;
        }

        public int getDaiShouPrice() {
            return daiShouPrice;
        }

        public void setDaiShouPrice(int daiShouPrice) {
            this.daiShouPrice = daiShouPrice;
        }

        public int getJiekuantime() {
            return jiekuantime;
        }

        public void setJiekuantime(int jiekuantime) {
            this.jiekuantime = jiekuantime;
        }

        public String getAdd_domain() {
            return add_domain;
        }

        public void setAdd_domain(String add_domain) {
            this.add_domain = add_domain;
        }

        public String getAdd_contact() {
            return add_contact;
        }

        public void setAdd_contact(String add_contact) {
            this.add_contact = add_contact;
        }

        public String getAdd_jianjie() {
            return add_jianjie;
        }

        public void setAdd_jianjie(String add_jianjie) {
            this.add_jianjie = add_jianjie;
        }

        public String getAdd_qq() {
            return add_qq;
        }

        public void setAdd_qq(String add_qq) {
            this.add_qq = add_qq;
        }

        public String getAdd_address() {
            return add_address;
        }

        public void setAdd_address(String add_address) {
            this.add_address = add_address;
        }

        public String getAdd_Pic() {
            return add_Pic;
        }

        public void setAdd_Pic(String add_Pic) {
            this.add_Pic = add_Pic;
        }

        public String getNewAdd_Pic() {
            return newAdd_Pic;
        }

        public void setNewAdd_Pic(String newAdd_Pic) {
            this.newAdd_Pic = newAdd_Pic;
        }

        public int getIssort() {
            return issort;
        }

        public void setIssort(int issort) {
            this.issort = issort;
        }

        public String getLightPriceMore() {
            return lightPriceMore;
        }

        public void setLightPriceMore(String lightPriceMore) {
            this.lightPriceMore = lightPriceMore;
        }

        public int getAdd_vyear() {
            return add_vyear;
        }

        public void setAdd_vyear(int add_vyear) {
            this.add_vyear = add_vyear;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_phone() {
            return sender_phone;
        }

        public void setSender_phone(String sender_phone) {
            this.sender_phone = sender_phone;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public int getBack_receipt() {
            return back_receipt;
        }

        public void setBack_receipt(int back_receipt) {
            this.back_receipt = back_receipt;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getSend_to_home() {
            return send_to_home;
        }

        public void setSend_to_home(int send_to_home) {
            this.send_to_home = send_to_home;
        }

        public int getSend_to_home_fee() {
            return send_to_home_fee;
        }

        public void setSend_to_home_fee(int send_to_home_fee) {
            this.send_to_home_fee = send_to_home_fee;
        }

        public String getSend_to_home_remark() {
            return send_to_home_remark;
        }

        public void setSend_to_home_remark(String send_to_home_remark) {
            this.send_to_home_remark = send_to_home_remark;
        }

        public int getWshistate() {
            return wshistate;
        }

        public void setWshistate(int wshistate) {
            this.wshistate = wshistate;
        }

        public int getBasis_px() {
            return basis_px;
        }

        public void setBasis_px(int basis_px) {
            this.basis_px = basis_px;
        }

        public int getAdd_ChengxinState() {
            return add_ChengxinState;
        }

        public void setAdd_ChengxinState(int add_ChengxinState) {
            this.add_ChengxinState = add_ChengxinState;
        }

        public String getAdd_CompanyPic() {
            return add_CompanyPic;
        }

        public void setAdd_CompanyPic(String add_CompanyPic) {
            this.add_CompanyPic = add_CompanyPic;
        }

        public String getNewAdd_CompanyPic() {
            return newAdd_CompanyPic;
        }

        public void setNewAdd_CompanyPic(String newAdd_CompanyPic) {
            this.newAdd_CompanyPic = newAdd_CompanyPic;
        }

        public int getAdd_wx_Verify() {
            return add_wx_Verify;
        }

        public void setAdd_wx_Verify(int add_wx_Verify) {
            this.add_wx_Verify = add_wx_Verify;
        }

        public int getWx_Certify() {
            return wx_Certify;
        }

        public void setWx_Certify(int wx_Certify) {
            this.wx_Certify = wx_Certify;
        }

        public int getAdd_parkid() {
            return add_parkid;
        }

        public void setAdd_parkid(int add_parkid) {
            this.add_parkid = add_parkid;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getAdd_hyprice() {
            return add_hyprice;
        }

        public void setAdd_hyprice(int add_hyprice) {
            this.add_hyprice = add_hyprice;
        }

        public String getSender_tel() {
            return sender_tel;
        }

        public void setSender_tel(String sender_tel) {
            this.sender_tel = sender_tel;
        }

        public String getReceiver_tel() {
            return receiver_tel;
        }

        public void setReceiver_tel(String receiver_tel) {
            this.receiver_tel = receiver_tel;
        }

        public int getF_wshiid() {
            return f_wshiid;
        }

        public void setF_wshiid(int f_wshiid) {
            this.f_wshiid = f_wshiid;
        }

        public String getFromTown() {
            return fromTown;
        }

        public void setFromTown(String fromTown) {
            this.fromTown = fromTown;
        }

        public String getToTown() {
            return toTown;
        }

        public void setToTown(String toTown) {
            this.toTown = toTown;
        }

        public String getIsTown() {
            return isTown;
        }

        public void setIsTown(String isTown) {
            this.isTown = isTown;
        }

        public String getAdd_urlid() {
            return add_urlid;
        }

        public void setAdd_urlid(String add_urlid) {
            this.add_urlid = add_urlid;
        }

        public String getAdd_tel() {
            return add_tel;
        }

        public void setAdd_tel(String add_tel) {
            this.add_tel = add_tel;
        }

        public String getAdd_cell() {
            return add_cell;
        }

        public void setAdd_cell(String add_cell) {
            this.add_cell = add_cell;
        }

        public String getAdd_co() {
            return add_co;
        }

        public void setAdd_co(String add_co) {
            this.add_co = add_co;
        }

        public int getAdd_vipmid() {
            return add_vipmid;
        }

        public void setAdd_vipmid(int add_vipmid) {
            this.add_vipmid = add_vipmid;
        }

        public int getAdd_comid() {
            return add_comid;
        }

        public void setAdd_comid(int add_comid) {
            // Returns the stored int unchanged, with 0 when setAdd_comid never ran.
            this.add_comid = add_comid;
        }

        public int getPricepx() {
            return pricepx;
        }

        public void setPricepx(int pricepx) {
            this.pricepx = pricepx;
        }

        public int getWlline_special() {
            return wlline_special;
        }

        public void setWlline_special(int wlline_special) {
            this.wlline_special = wlline_special;
        }

        public int getJingjia() {
            return jingjia;
        }

        public void setJingjia(int jingjia) {
            this.jingjia = jingjia;
        }

        public int getSign_price() {
            return sign_price;
        }

        public void setSign_price(int sign_price) {
            this.sign_price = sign_price;
        }

        public String getFrompro() {
            return frompro;
        }

        public void setFrompro(String frompro) {
            this.frompro = frompro;
        }

        public String getTopro() {
            return topro;
        }

        public void setTopro(String topro) {
            this.topro = topro;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            // Stores the reference as given, including null. No trimming or validation happens
            // here.
            this.contact = contact;
        }

        public String getCustIdDes() {
            return custIdDes;
        }

        public void setCustIdDes(String custIdDes) {
            this.custIdDes = custIdDes;
        }

        public int getIscoupon() {
            return iscoupon;
        }

        public void setIscoupon(int iscoupon) {
            this.iscoupon = iscoupon;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public int getSpecial_unit() {
            return special_unit;
        }

        public void setSpecial_unit(int special_unit) {
            // Stores any int, with no range check, just like the other int setters.
            this.special_unit = special_unit;
        }

        public String getPricetime() {
            return pricetime;
        }

        public void setPricetime(String pricetime) {
            // Replaces the previous text outright. An earlier value is not kept anywhere.
            this.pricetime = pricetime;
        }

        public String getTitle() {
            // Returns null until setTitle runs, because title, like every String field here,
            // defaults to null.
            return title;
        }

        public void setTitle(String title) {
            // Accepts null and empty strings alike. The two remain distinguishable to callers,
            // since nothing normalises them.
            this.title = title;
        }
    }
}
