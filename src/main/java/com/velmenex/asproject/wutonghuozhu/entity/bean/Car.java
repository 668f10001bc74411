package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Car record of the car list: driver, plate, audit state ("0", "1", "-1", "-2"), membership,
 * photo, type, length, load and carAddress (the numeric id of its area).
 */
public class Car {

    private String suicheliangxiren;
    private String suichephone;
    private String chehao;
    private String audit_state;
    private String vip;
    private String img_cl;
    private String newchexing;
    private String chechang;
    private String zaizhong;
    private String carAddress;

    public String getSuicheliangxiren() {
        return suicheliangxiren;
    }

    public void setSuicheliangxiren(String suicheliangxiren) {
        this.suicheliangxiren = suicheliangxiren;
    }

    public String getSuichephone() {
        return suichephone;
    }

    public void setSuichephone(String suichephone) {
        this.suichephone = suichephone;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getImg_cl() {
        return img_cl;
    }

    public void setImg_cl(String img_cl) {
        this.img_cl = img_cl;
    }

    public String getNewchexing() {
        return newchexing;
    }

    public void setNewchexing(String newchexing) {
        this.newchexing = newchexing;
    }

    public String getChechang() {
        return chechang;
    }

    public void setChechang(String chechang) {
        this.chechang = chechang;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }
}
