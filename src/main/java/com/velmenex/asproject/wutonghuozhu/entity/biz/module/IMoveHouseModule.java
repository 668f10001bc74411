/*
 * Declares the house-moving list query. Parameters go in a string map, the list of MoveHouseBean
 * returns through onGetMoveHouseListener, and the inherited InternetErrorListener covers timeout,
 * network and no-data events.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;

import java.util.HashMap;
import java.util.List;

public interface IMoveHouseModule extends IOnInternetErrorModule {
    /**
     * 查询搬家列表
     * @param map
     * @param odg
     */
    void getMoveHouse(HashMap<String, String> map, onGetMoveHouseListener odg);

    interface onGetMoveHouseListener {
        void Success(List<MoveHouseBean> bean);
        void Failed(String msg);

    }
}
