package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.util.List;

/**
 * Wrapper that Gson serialises into the AllGoods request parameter.
 */
public class AllGoodsParam {

    private List<AllGoods> allGoodsList;

    public void setAllGoodsList(List<AllGoods> allGoodsList) {
        this.allGoodsList = allGoodsList;
    }
}
