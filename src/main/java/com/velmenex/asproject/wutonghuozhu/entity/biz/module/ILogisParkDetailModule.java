/*
 * Declares a query for the details of one logistics park and its warehouses, keyed by a string
 * map. The bean arrives through onGetLogisParkDetailListener, and the inherited
 * setInternetErrorListener adds timeout, network-error and no-data callbacks.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkDetailBean;

import java.util.HashMap;

public interface ILogisParkDetailModule extends IOnInternetErrorModule{
    /**
     * 查询物流园区及仓库详情
     * @param paramsMap
     * @param odg
     */
    void getLogisParkDetail(HashMap<String, String> paramsMap, onGetLogisParkDetailListener odg);

    interface onGetLogisParkDetailListener {
        void Success(LogisParkDetailBean logisParkDetailBean);
        void Failed(String msg);

    }
}
