/*
 * Declares two map-driven requests for a house-moving entry, fetching its details and deducting
 * points, each with its own Success/Failed listener.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseDetailBean;

import java.util.HashMap;

public interface IMoveHouseDetailModule extends IOnInternetErrorModule {
    /**
     * 显示搬家详细信息
     * @param map
     * @param odg
     */
    void getMoveHouseDetail(HashMap<String,String> map, onGetMoveHouseDetailListener odg);

    /**
     * This listener's Success carries only a message string, not a bean.
     */
    void deductionPoints(HashMap<String, String> map, onDeductionPointsListener odg);

    interface onGetMoveHouseDetailListener {
        void Success(MoveHouseDetailBean bean);
        void Failed(String msg);

    }

    interface onDeductionPointsListener {
        void Success(String msg);
        void Failed(String msg);

    }
}
