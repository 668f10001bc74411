/*
 * Holds one account's data as a mutable bean: login fields, profile and company details, shipping
 * habits, certificate image links with their review status codes, and location. Nearly every
 * member is a plain getter and setter pair over a private field with no checks or conversions, so
 * each value is exactly what the last caller stored. Four fields are public and can be written
 * without their setters. The only results that are not a stored field returned as is come from
 * isNullUser, which tests userId, and userTypeToString.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * No constructor is declared, so a new instance starts with Java defaults except auto_login at 1
 * and Address_Remark empty; in that state isNullUser returns true because userId is 0.
 */
public class WtUser {

    /**
     * Public, so callers may assign it directly as well as through setUserId; zero is the value
     * isNullUser treats as no user, so a real id must be non-zero for that check to pass.
     */
    public int userId;

    /**
     * Public like userId, so it can be read or written without the accessor pair further down.
     */
    public String userName;

    //密码
    private String password;

    /**
     * Kept apart from password: setPassword and setUserPwd each change only their own field, so
     * code that sets one and reads the other gets null or an older value.
     */
    public String userPwd;

    /**
     * Starts as an empty string rather than null, unlike the other String fields, so
     * getAddress_Remark returns "" until a value is set; setAddress_Remark can still store null.
     */
    private String Address_Remark = "";

    /**
     * A String rather than a boolean, and no value is checked here, so callers must agree on the
     * flag text they compare against.
     */
    private String isCheckTel;

    private String dbVersion;
    private String dbUrl;
    private String linkMan;
    private String linkPhone;

    /**
     * An int, while the neighbouring flags isFache and isSignIn are Strings; an unset value reads
     * as 0 here but as null there.
     */
    private int is_jh_authcode;   //聚合认证码
    private String isFache;        //是否是常规或专线车辆：Y，为N不显示发车按钮
    private String isSignIn;
    private String signIn_px;

    private int userVip;
    private int userType;//用户类型（0为游客 1为正式用户）
    /**
     * Public and the only field given a non-zero start, 1, so a fresh object reports auto login on
     * until set otherwise; remember_pwd beside it starts at 0.
     */
    public int auto_login = 1;
    private int remember_pwd;
    /**
     * Kept as a raw long that this class neither fills nor converts, so its unit is whatever the
     * caller stores.
     */
    private long logintime;

    //自动拉上面最新的货显示的下标
    private int wtIndex;
    //专线
    private int px;
    /**
     * Separate from px: setPx and setPresent_px each touch only their own field, so keeping the
     * two in step is up to the caller.
     */
    private int present_px;
    //绑定的密码是否正确
    private int isBind;

    /**
     * Null until setErrorMsg is called; no other setter in the class writes or clears it.
     */
    private String errorMsg;

    private String bindCheHao;
    private String tianShu;
    private String changZhu;
    private String token;
    private String bindName;

    //货主经纬度
    private String lat;
    /**
     * Both coordinates are Strings stored unparsed, so numeric checks or conversions belong to the
     * caller.
     */
    private String lng;

    //基本信息
    private String company_person_name;//公司全称（姓名）
    private String faren; //法人
    private String lianxiren;//联系人
    private String detail_address;//详细地址
    private String phone;  //电话号码
    private String email_address; //邮箱地址

    //公司详细信息
    private String company_jianjie;//公司简介
    private String scgm;//市场规模

    private String fhwjdw1;//发货渠道1
    private String fhwjdw2;//发货渠道2
    private String fhpl;//发货频率
    private String fhpl_times; //发货频率次数
    private String send_type;//发货类型：自有整车（A）自有专线（B）找车（C）找车出售零担轨迹(D)，对应的发货渠道1
    private String ydhl;//月运货量
    private String ydhldw;//月运货量 吨，立方米，件，公斤
    private String ydyfze;//月出运费总额

    //用户运费制作
    private String jszq; //结算周期

    private String Img_sfzzm; //身份证正面
    private String Img_front; //身份证反面
    private String Img_mtz; //门头照
    private String Img_yyzz; //营业执照

    private String is_imgsfzzm_refresh; //身份证状态（N未上传，Y上传中，S待审核(状态改变前)，T审核通过（状态改变前），F未通过，R重新提交(状态改变前)）
    private String is_imgmtz_refresh; //门头照（N未上传，Y上传中，S待审核(状态改变前)，T审核通过（状态改变前），F未通过，R重新提交(状态改变前)）
    private String is_imgfront_refresh;    //身份证反面（N未上传，Y上传中，S待审核(状态改变前)，T审核通过（状态改变前），F未通过，R重新提交(状态改变前)）
    private String is_imgyyzz_refresh; //营业执照（N未上传，Y上传中，S待审核(状态改变前)，T审核通过（状态改变前），F未通过，R重新提交(状态改变前)）
    /**
     * Unlike the four status fields above, no status letters are listed for this one; its setter
     * accepts any String.
     */
    private String is_imgheader_refreshi; //个人头像认证

    private String img_header; //个人头像

    private String reason;   //审核时未通过原因
    private String state;  //身份状态

    private String area;
    private String idnumber;
    private String sxTime;//使用期限
    private String wanshanRen;

    /**
     * Capitalised like Address_Remark, so its setter assigns it by bare name.
     */
    private String ShimingState;
    //身份验证状态
    private String RenzhengType;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Tests only userId, so an object with name, token and other data filled but userId left at 0
     * still counts as null; after setUserName alone, for example, it returns true.
     */
    public boolean isNullUser() {
        return userId == 0;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Writes only password; userPwd keeps whatever it held.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress_Remark() {
        return Address_Remark;
    }

    /**
     * The parameter starts lowercase, so the bare name on the left resolves to the field; if the
     * parameter were named Address_Remark it would shadow the field and the assignment would
     * change nothing.
     */
    public void setAddress_Remark(String address_Remark) {
        Address_Remark = address_Remark;
    }

    public String getIsCheckTel() {
        return isCheckTel;
    }

    public void setIsCheckTel(String isCheckTel) {
        this.isCheckTel = isCheckTel;
    }

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setting 0 makes isNullUser true again; any other int, negative included, makes it false.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    /**
     * Writes only userPwd; the public field can also be assigned directly, skipping this method.
     */
    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Converts with String.valueOf and no mapping: type 0 gives "0", type 1 gives "1", and any
     * other stored number passes through as its digits.
     */
    public String userTypeToString() {
        return String.valueOf(userType);
    }

    public int getAuto_login() {
        return auto_login;
    }

    /**
     * Accepts any int; nothing here limits it to 0 or 1.
     */
    public void setAuto_login(int auto_login) {
        this.auto_login = auto_login;
    }

    public int getRemember_pwd() {
        return remember_pwd;
    }

    public void setRemember_pwd(int remember_pwd) {
        this.remember_pwd = remember_pwd;
    }

    public long getLogintime() {
        return logintime;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public int getWtIndex() {
        return wtIndex;
    }

    public void setWtIndex(int wtIndex) {
        this.wtIndex = wtIndex;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getPresent_px() {
        return present_px;
    }

    public void setPresent_px(int present_px) {
        this.present_px = present_px;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getBindCheHao() {
        return bindCheHao;
    }

    public void setBindCheHao(String bindCheHao) {
        this.bindCheHao = bindCheHao;
    }

    public String getCompany_person_name() {
        return company_person_name;
    }

    public void setCompany_person_name(String company_person_name) {
        this.company_person_name = company_person_name;
    }

    public String getFaren() {
        return faren;
    }

    public void setFaren(String faren) {
        this.faren = faren;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getCompany_jianjie() {
        return company_jianjie;
    }

    public void setCompany_jianjie(String company_jianjie) {
        this.company_jianjie = company_jianjie;
    }

    public String getScgm() {
        return scgm;
    }

    public void setScgm(String scgm) {
        this.scgm = scgm;
    }

    public String getFhwjdw1() {
        return fhwjdw1;
    }

    public void setFhwjdw1(String fhwjdw1) {
        this.fhwjdw1 = fhwjdw1;
    }

    public String getFhwjdw2() {
        return fhwjdw2;
    }

    public void setFhwjdw2(String fhwjdw2) {
        this.fhwjdw2 = fhwjdw2;
    }

    public String getFhpl() {
        return fhpl;
    }

    public void setFhpl(String fhpl) {
        this.fhpl = fhpl;
    }

    public String getFhpl_times() {
        return fhpl_times;
    }

    public void setFhpl_times(String fhpl_times) {
        this.fhpl_times = fhpl_times;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getYdhl() {
        return ydhl;
    }

    public void setYdhl(String ydhl) {
        this.ydhl = ydhl;
    }

    public String getYdhldw() {
        return ydhldw;
    }

    public void setYdhldw(String ydhldw) {
        this.ydhldw = ydhldw;
    }

    public String getYdyfze() {
        return ydyfze;
    }

    public void setYdyfze(String ydyfze) {
        this.ydyfze = ydyfze;
    }

    public String getJszq() {
        return jszq;
    }

    public void setJszq(String jszq) {
        this.jszq = jszq;
    }

    public String getImg_sfzzm() {
        return Img_sfzzm;
    }

    /**
     * Uses the same bare-name assignment as setAddress_Remark, as do setImg_front, setImg_mtz,
     * setImg_yyzz, setShimingState and setRenzhengType.
     */
    public void setImg_sfzzm(String img_sfzzm) {
        Img_sfzzm = img_sfzzm;
    }

    public String getImg_front() {
        return Img_front;
    }

    public void setImg_front(String img_front) {
        Img_front = img_front;
    }

    public String getImg_mtz() {
        return Img_mtz;
    }

    public void setImg_mtz(String img_mtz) {
        Img_mtz = img_mtz;
    }

    public String getImg_yyzz() {
        return Img_yyzz;
    }

    public void setImg_yyzz(String img_yyzz) {
        Img_yyzz = img_yyzz;
    }

    public String getIs_imgsfzzm_refresh() {
        return is_imgsfzzm_refresh;
    }

    /**
     * Stores the status code as given; it is not checked against the letters listed on the field
     * nor tied to setImg_sfzzm, so an image link and its status can change independently.
     */
    public void setIs_imgsfzzm_refresh(String is_imgsfzzm_refresh) {
        this.is_imgsfzzm_refresh = is_imgsfzzm_refresh;
    }

    public String getIs_imgmtz_refresh() {
        return is_imgmtz_refresh;
    }

    public void setIs_imgmtz_refresh(String is_imgmtz_refresh) {
        this.is_imgmtz_refresh = is_imgmtz_refresh;
    }

    public String getIs_imgfront_refresh() {
        return is_imgfront_refresh;
    }

    public void setIs_imgfront_refresh(String is_imgfront_refresh) {
        this.is_imgfront_refresh = is_imgfront_refresh;
    }

    public String getIs_imgyyzz_refresh() {
        return is_imgyyzz_refresh;
    }

    public void setIs_imgyyzz_refresh(String is_imgyyzz_refresh) {
        this.is_imgyyzz_refresh = is_imgyyzz_refresh;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    /**
     * Takes any String, null included, with no link to reason or ShimingState.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getSxTime() {
        return sxTime;
    }

    public void setSxTime(String sxTime) {
        this.sxTime = sxTime;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getWanshanRen() {
        return wanshanRen;
    }

    public void setWanshanRen(String wanshanRen) {
        this.wanshanRen = wanshanRen;
    }

    public int getIs_jh_authcode() {
        return is_jh_authcode;
    }

    /**
     * Any int is kept; the default before this call is 0.
     */
    public void setIs_jh_authcode(int is_jh_authcode) {
        this.is_jh_authcode = is_jh_authcode;
    }

    public String getIsFache() {
        return isFache;
    }

    public void setIsFache(String isFache) {
        this.isFache = isFache;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getSignIn_px() {
        return signIn_px;
    }

    public void setSignIn_px(String signIn_px) {
        this.signIn_px = signIn_px;
    }

    public String getTianShu() {
        return tianShu;
    }

    public void setTianShu(String tianShu) {
        this.tianShu = tianShu;
    }

    public String getChangZhu() {
        return changZhu;
    }

    public void setChangZhu(String changZhu) {
        this.changZhu = changZhu;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLat() {
        return lat;
    }

    /**
     * No range or format check; values such as "" or text are kept as given.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getShimingState() {
        return ShimingState;
    }

    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    public String getRenzhengType() {
        return RenzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        RenzhengType = renzhengType;
    }

    public String getIs_imgheader_refreshi() {
        return is_imgheader_refreshi;
    }

    public void setIs_imgheader_refreshi(String is_imgheader_refreshi) {
        this.is_imgheader_refreshi = is_imgheader_refreshi;
    }

    public String getImg_header() {
        return img_header;
    }

    /**
     * Independent of is_imgheader_refreshi: changing the image leaves that status untouched, and
     * callers that track review must update both.
     */
    public void setImg_header(String img_header) {
        this.img_header = img_header;
    }
}
