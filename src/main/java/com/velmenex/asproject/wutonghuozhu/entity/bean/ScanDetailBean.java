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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getKind() {
        return kind;
    }

    public String getTime() {
        return time;
    }
}
