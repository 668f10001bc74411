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

    public void setCarLineId(String carLineId) {
        this.carLineId = carLineId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCheid() {
        return cheid;
    }

    public void setCheid(String cheid) {
        this.cheid = cheid;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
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

    public String getSuichelianxiren() {
        return suichelianxiren;
    }

    public void setSuichelianxiren(String suichelianxiren) {
        this.suichelianxiren = suichelianxiren;
    }

    public String getSuichedianhua() {
        return suichedianhua;
    }

    public void setSuichedianhua(String suichedianhua) {
        this.suichedianhua = suichedianhua;
    }

    public String getChangzhu() {
        return changzhu;
    }

    public void setChangzhu(String changzhu) {
        this.changzhu = changzhu;
    }

    public String getOften() {
        return often;
    }

    public void setOften(String often) {
        this.often = often;
    }

    public String getHuicheng() {
        return huicheng;
    }

    public void setHuicheng(String huicheng) {
        this.huicheng = huicheng;
    }

    public String getAdd_vip() {
        return add_vip;
    }

    public void setAdd_vip(String add_vip) {
        this.add_vip = add_vip;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
