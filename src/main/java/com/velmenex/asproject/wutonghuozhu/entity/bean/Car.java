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

    public String getSuichephone() {
        return suichephone;
    }

    public String getChehao() {
        return chehao;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public String getVip() {
        return vip;
    }

    public String getImg_cl() {
        return img_cl;
    }

    public String getNewchexing() {
        return newchexing;
    }

    public String getChechang() {
        return chechang;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public String getCarAddress() {
        return carAddress;
    }
}
