/*
 * Declares the request for the list of long-distance recommended lines. Parameters go in a string
 * map, and the list of RecommendLineForLongDistance or a message returns through
 * OnGetDataListener.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;

import java.util.List;
import java.util.Map;

public interface IRecommendLineModule {

    /**
     * 获取远途路线列表基本信息
     *
     * @param paramsMap
     * @param odg
     */
    void getLineDataFromServer(Map<String, String> paramsMap, OnGetDataListener odg);


    interface OnGetDataListener {
        void Success(List<RecommendLineForLongDistance> data);

        void Failed(String message);
    }

}
