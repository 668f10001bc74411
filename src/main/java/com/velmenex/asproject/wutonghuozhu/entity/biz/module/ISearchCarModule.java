/*
 * Declares car-source searches plus the dial-record call. Both searches take string maps and share
 * RequestResult, returning SearchCar lists. getCall returns a message through CallRequest.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface ISearchCarModule {
    //搜索符合条件的车源
    interface RequestResult {
        void onSuccess(ArrayList<SearchCar> list);

        void onFailed(String msg);
    }

    //拨号记录入口
    interface CallRequest {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    void getDataFromServer(Map<String, String> paramsMap, RequestResult listener);

    /**
     * Takes the same map and listener as getDataFromServer, so both searches deliver results in
     * the same shape.
     */
    void getMyFimiliesCarFromServer(Map<String, String> paramsMap, RequestResult listener);

    void getCall(HashMap<String, String> map, CallRequest callRequest);

}
