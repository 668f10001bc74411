package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.io.Serializable;

/**
 * Car shown on the nearby map. It is put into marker bundles as a Serializable. changzhu is the
 * numeric id of the car's home area; often, huicheng ("1" return trip, "0" local) and add_vip
 * ("True") are flags held as text.
 */
public class DituCheyuan implements Serializable {

    private String carLineId;
    private String custId;
    private String cheid;
    private String chehao;
    private String chexing;
    private String chechang;
    private String zaizhong;
    private String suichelianxiren;
    private String suichedianhua;
    private String changzhu;
    private String often;
    private String huicheng;
    private String add_vip;
    private String lat;
    private String lng;

    public String getCarLineId() {
        return carLineId;
    }

    public String getCustId() {
        return custId;
    }

    public String getCheid() {
        return cheid;
    }

    public String getChehao() {
        return chehao;
    }

    public String getChexing() {
        return chexing;
    }

    public String getChechang() {
        return chechang;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public String getSuichelianxiren() {
        return suichelianxiren;
    }

    public String getSuichedianhua() {
        return suichedianhua;
    }

    public String getChangzhu() {
        return changzhu;
    }

    public String getOften() {
        return often;
    }

    public String getHuicheng() {
        return huicheng;
    }

    public String getAdd_vip() {
        return add_vip;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
