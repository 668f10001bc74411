/*
 * Declares the request for the list of recommended car sources. Query fields go in a string map,
 * and the list or a failure message returns through OnGetDataListener.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;

import java.util.List;
import java.util.Map;

public interface IRecommendCarModule {


    /**
     * 获取车源列表基本信息
     *
     * @param od
     */
    void getRecommendCarListFromServer(Map<String, String> params, OnGetDataListener od);

    interface OnGetDataListener {
        void Success(List<RecommendCar> data);

        void Failed(String message);
    }
}
