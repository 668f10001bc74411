package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;
import java.io.Serializable;

/**
 * Order of goods to be received (收货). zhuangTai: 1 sent, 2 in transport, 3 arrived, 4 received,
 * 5 evaluated. Passed to EvaluationActivity as the Serializable extra "Receipt".
 */
public class Receipt implements Serializable {

    private String orderNumber;
    private String huoId;
    private String huoOrderId;
    private String chengYunId;
    private String from_sheng;
    private String from_shi;
    private String from_xian;
    private String to_sheng;
    private String to_shi;
    private String to_xian;
    private String huoLei;
    private String zhongLiang;
    private String tiJi;
    private String prize;
    private String shuoMing;
    private String addTime;
    private int zhuangTai;

    /**
     * Reads one entry of the receipt list; keys are the field names.
     */
    public static Receipt parser(JSONObject jsonObject) {
        Receipt receipt = new Receipt();
        receipt.setOrderNumber(jsonObject.optString("orderNumber", ""));
        receipt.setHuoId(jsonObject.optString("huoId", ""));
        receipt.setHuoOrderId(jsonObject.optString("huoOrderId", ""));
        receipt.setChengYunId(jsonObject.optString("chengYunId", ""));
        receipt.setFrom_sheng(jsonObject.optString("from_sheng", ""));
        receipt.setFrom_shi(jsonObject.optString("from_shi", ""));
        receipt.setFrom_xian(jsonObject.optString("from_xian", ""));
        receipt.setTo_sheng(jsonObject.optString("to_sheng", ""));
        receipt.setTo_shi(jsonObject.optString("to_shi", ""));
        receipt.setTo_xian(jsonObject.optString("to_xian", ""));
        receipt.setHuoLei(jsonObject.optString("huoLei", ""));
        receipt.setZhongLiang(jsonObject.optString("zhongLiang", ""));
        receipt.setTiJi(jsonObject.optString("tiJi", ""));
        receipt.setPrize(jsonObject.optString("prize", ""));
        receipt.setShuoMing(jsonObject.optString("shuoMing", ""));
        receipt.setAddTime(jsonObject.optString("addTime", ""));
        receipt.setZhuangTai(jsonObject.optInt("zhuangTai", 0));
        return receipt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getHuoId() {
        return huoId;
    }

    public void setHuoId(String huoId) {
        this.huoId = huoId;
    }

    public String getHuoOrderId() {
        return huoOrderId;
    }

    public void setHuoOrderId(String huoOrderId) {
        this.huoOrderId = huoOrderId;
    }

    public String getChengYunId() {
        return chengYunId;
    }

    public void setChengYunId(String chengYunId) {
        this.chengYunId = chengYunId;
    }

    public String getFrom_sheng() {
        return from_sheng;
    }

    public void setFrom_sheng(String from_sheng) {
        this.from_sheng = from_sheng;
    }

    public String getFrom_shi() {
        return from_shi;
    }

    public void setFrom_shi(String from_shi) {
        this.from_shi = from_shi;
    }

    public String getFrom_xian() {
        return from_xian;
    }

    public void setFrom_xian(String from_xian) {
        this.from_xian = from_xian;
    }

    public String getTo_sheng() {
        return to_sheng;
    }

    public void setTo_sheng(String to_sheng) {
        this.to_sheng = to_sheng;
    }

    public String getTo_shi() {
        return to_shi;
    }

    public void setTo_shi(String to_shi) {
        this.to_shi = to_shi;
    }

    public String getTo_xian() {
        return to_xian;
    }

    public void setTo_xian(String to_xian) {
        this.to_xian = to_xian;
    }

    public String getHuoLei() {
        return huoLei;
    }

    public void setHuoLei(String huoLei) {
        this.huoLei = huoLei;
    }

    public String getZhongLiang() {
        return zhongLiang;
    }

    public void setZhongLiang(String zhongLiang) {
        this.zhongLiang = zhongLiang;
    }

    public String getTiJi() {
        return tiJi;
    }

    public void setTiJi(String tiJi) {
        this.tiJi = tiJi;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getShuoMing() {
        return shuoMing;
    }

    public void setShuoMing(String shuoMing) {
        this.shuoMing = shuoMing;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(int zhuangTai) {
        this.zhuangTai = zhuangTai;
    }
}
