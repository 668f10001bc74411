/*
 * Declares a logistics-order query. Filters go in a string map, and the matching HuoDan records
 * return as an ArrayList through RequestResult or a failure message.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.HuoDan;

import java.util.ArrayList;
import java.util.Map;

public interface IQueryLogisticsOrderModule {
    //获取货车运单数据
    interface RequestResult {
        void onSuccess(ArrayList<HuoDan> list);

        void onFailed(String msg);
    }

    void queryLogisticsOrder(Map<String, String> paramsMap, RequestResult listener);
}
