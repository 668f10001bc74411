package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import java.io.Serializable;

/**
 * 投保信息: what TrialActivity collects for one cargo insurance application, handed to
 * SubmitOrderActivity as the Serializable extra "insureInfo". Every key_* is the c_key of the
 * plan's dictionary entry whose text is the matching str_*.
 */
public class InsureInfo implements Serializable {

    private String str_goodsName;    //货物名称
    private String str_goodsNumber;    //数量及包装
    private String key_goodsType_2;    //货物类别（二级）的 c_key
    private String str_goodsType_2;    //货物类别（二级）
    private String key_packType_2;    //包装类别（二级）的 c_key
    private String str_packType_2;    //包装类别（二级）
    private String str_invoiceNo;    //发票号
    private String str_waybillNo;    //提单号/运单号
    private String key_trafficType;    //运输方式的 c_key
    private String str_trafficType;    //运输方式
    private String key_trafficTool;    //运输工具的 c_key
    private String str_trafficTool;    //运输工具
    private String key_FromPoint1;    //起运地省份的 c_key
    private String str_pro_1;    //起运地省份
    private String key_FromPoint2;    //起运地城市的 c_key
    private String str_city_1;    //起运地城市
    private String key_ToPoint1;    //目的地省份的 c_key
    private String str_pro_2;    //目的地省份
    private String key_ToPoint2;    //目的地城市的 c_key
    private String str_city_2;    //目的地城市
    private String str_startDate;    //启运日期 yyyy-MM-dd
    private String str_invoiceAmt;    //发票金额（元）
    private int int_mainRisks;    //主险：0 基本险，1 综合险
    private String insComName;    //保险公司名称
    private int planId;    //保险方案

    public String getStr_goodsName() {
        return str_goodsName;
    }

    public void setStr_goodsName(String str_goodsName) {
        this.str_goodsName = str_goodsName;
    }

    public String getStr_goodsNumber() {
        return str_goodsNumber;
    }

    public void setStr_goodsNumber(String str_goodsNumber) {
        this.str_goodsNumber = str_goodsNumber;
    }

    public String getKey_goodsType_2() {
        return key_goodsType_2;
    }

    public void setKey_goodsType_2(String key_goodsType_2) {
        this.key_goodsType_2 = key_goodsType_2;
    }

    public String getStr_goodsType_2() {
        return str_goodsType_2;
    }

    public void setStr_goodsType_2(String str_goodsType_2) {
        this.str_goodsType_2 = str_goodsType_2;
    }

    public String getKey_packType_2() {
        return key_packType_2;
    }

    public void setKey_packType_2(String key_packType_2) {
        this.key_packType_2 = key_packType_2;
    }

    public String getStr_packType_2() {
        return str_packType_2;
    }

    public void setStr_packType_2(String str_packType_2) {
        this.str_packType_2 = str_packType_2;
    }

    public String getStr_invoiceNo() {
        return str_invoiceNo;
    }

    public void setStr_invoiceNo(String str_invoiceNo) {
        this.str_invoiceNo = str_invoiceNo;
    }

    public String getStr_waybillNo() {
        return str_waybillNo;
    }

    public void setStr_waybillNo(String str_waybillNo) {
        this.str_waybillNo = str_waybillNo;
    }

    public String getKey_trafficType() {
        return key_trafficType;
    }

    public void setKey_trafficType(String key_trafficType) {
        this.key_trafficType = key_trafficType;
    }

    public String getStr_trafficType() {
        return str_trafficType;
    }

    public void setStr_trafficType(String str_trafficType) {
        this.str_trafficType = str_trafficType;
    }

    public String getKey_trafficTool() {
        return key_trafficTool;
    }

    public void setKey_trafficTool(String key_trafficTool) {
        this.key_trafficTool = key_trafficTool;
    }

    public String getStr_trafficTool() {
        return str_trafficTool;
    }

    public void setStr_trafficTool(String str_trafficTool) {
        this.str_trafficTool = str_trafficTool;
    }

    public String getKey_FromPoint1() {
        return key_FromPoint1;
    }

    public void setKey_FromPoint1(String key_FromPoint1) {
        this.key_FromPoint1 = key_FromPoint1;
    }

    public String getStr_pro_1() {
        return str_pro_1;
    }

    public void setStr_pro_1(String str_pro_1) {
        this.str_pro_1 = str_pro_1;
    }

    public String getKey_FromPoint2() {
        return key_FromPoint2;
    }

    public void setKey_FromPoint2(String key_FromPoint2) {
        this.key_FromPoint2 = key_FromPoint2;
    }

    public String getStr_city_1() {
        return str_city_1;
    }

    public void setStr_city_1(String str_city_1) {
        this.str_city_1 = str_city_1;
    }

    public String getKey_ToPoint1() {
        return key_ToPoint1;
    }

    public void setKey_ToPoint1(String key_ToPoint1) {
        this.key_ToPoint1 = key_ToPoint1;
    }

    public String getStr_pro_2() {
        return str_pro_2;
    }

    public void setStr_pro_2(String str_pro_2) {
        this.str_pro_2 = str_pro_2;
    }

    public String getKey_ToPoint2() {
        return key_ToPoint2;
    }

    public void setKey_ToPoint2(String key_ToPoint2) {
        this.key_ToPoint2 = key_ToPoint2;
    }

    public String getStr_city_2() {
        return str_city_2;
    }

    public void setStr_city_2(String str_city_2) {
        this.str_city_2 = str_city_2;
    }

    public String getStr_startDate() {
        return str_startDate;
    }

    public void setStr_startDate(String str_startDate) {
        this.str_startDate = str_startDate;
    }

    public String getStr_invoiceAmt() {
        return str_invoiceAmt;
    }

    public void setStr_invoiceAmt(String str_invoiceAmt) {
        this.str_invoiceAmt = str_invoiceAmt;
    }

    public int getInt_mainRisks() {
        return int_mainRisks;
    }

    public void setInt_mainRisks(int int_mainRisks) {
        this.int_mainRisks = int_mainRisks;
    }

    public String getInsComName() {
        return insComName;
    }

    public void setInsComName(String insComName) {
        this.insComName = insComName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
