package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One browse record of a goods source (ManageData.ashx type=GetGoodsBrowseRecords): who looked at it
 * and when.
 */
public class ScanDetailBean {

    private String huiyuan_id;
    private String name;
    private String phone;
    private String kind;
    private String time;

    public String getHuiyuan_id() {
        return huiyuan_id;
    }

    public void setHuiyuan_id(String huiyuan_id) {
        this.huiyuan_id = huiyuan_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
