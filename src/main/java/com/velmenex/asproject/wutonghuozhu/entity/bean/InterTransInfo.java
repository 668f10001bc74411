package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * International transport picked on the detail screen and handed to the publish screen as Gson
 * text: the two places ("nation city") and the goods type ("整箱", "拼箱", "散杂", "空运").
 */
public class InterTransInfo {

    private String fromArea;
    private String toArea;
    private String goodsType;

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
