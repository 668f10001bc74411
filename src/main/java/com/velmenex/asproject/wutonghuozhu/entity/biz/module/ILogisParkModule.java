/*
 * Declares the list query for logistics parks and warehouses. Filters go in a string map, the list
 * returns through onGetLogisParkListener, and an inherited InternetErrorListener offers timeout,
 * network and no-data callbacks.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;

import java.util.HashMap;
import java.util.List;

public interface ILogisParkModule extends IOnInternetErrorModule{
    /**
     * 查询物流园区及仓库列表
     */
    void getLogisPark(HashMap<String, String> paramsMap, onGetLogisParkListener odg);

    interface onGetLogisParkListener {
        void Success(List<LogisParkBean> logisParkBeen);
        void Failed(String msg);

    }
}
