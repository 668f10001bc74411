/*
 * Holds fourteen String values read and written through plain getters and setters with no checks
 * or conversions; each getter returns null until its setter runs, and no call order is needed.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class PersonAuthResult {

    private String huiyuan_id;
    /**
     * state is a String here, so a check such as "1".equals(getState()) works when it is null,
     * while getState().equals("1") would throw.
     */
    private String state;
    private String lianxiren;
    private String phone;
    /**
     * Several fields start with a capital letter, but the accessors are named getCard_Number and
     * so on, so tools that derive names from accessors yield card_Number, not the field's own
     * spelling.
     */
    private String Card_Number;
    private String Card_Name;
    private String Img_sfzzm;
    private String Img_front;
    private String Img_yyzz;
    private String company_person_name;
    private String RenzhengType;
    private String reason;
    private String identify;
    private String idcardtype;

    public String getCard_Number() {
        return Card_Number;
    }

    public void setCard_Number(String card_Number) {
        // The parameter card_Number differs from the field Card_Number only in case, and Java
        // names are case-sensitive, so the bare assignment sets the field without this.
        Card_Number = card_Number;
    }

    public String getCard_Name() {
        return Card_Name;
    }

    public void setCard_Name(String card_Name) {
        Card_Name = card_Name;
    }

    public String getHuiyuan_id() {
        return huiyuan_id;
    }

    public void setHuiyuan_id(String huiyuan_id) {
        this.huiyuan_id = huiyuan_id;
    }


    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg_sfzzm() {
        return Img_sfzzm;
    }

    public void setImg_sfzzm(String img_sfzzm) {
        Img_sfzzm = img_sfzzm;
    }

    public String getImg_front() {
        return Img_front;
    }

    public void setImg_front(String img_front) {
        Img_front = img_front;
    }

    public String getImg_yyzz() {
        return Img_yyzz;
    }

    public void setImg_yyzz(String img_yyzz) {
        Img_yyzz = img_yyzz;
    }

    public String getCompany_person_name() {
        return company_person_name;
    }

    public void setCompany_person_name(String company_person_name) {
        this.company_person_name = company_person_name;
    }

    public String getRenzhengType() {
        return RenzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        RenzhengType = renzhengType;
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

    public void setState(String state) {
        this.state = state;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getIdcardtype() {
        return idcardtype;
    }

    public void setIdcardtype(String idcardtype) {
        this.idcardtype = idcardtype;
    }
}
