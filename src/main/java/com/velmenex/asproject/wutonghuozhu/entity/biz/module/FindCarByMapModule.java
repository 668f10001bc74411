package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找车(附近车源)
 */
public interface FindCarByMapModule {

    /**
     * 按位置和筛选条件获取地图上的车源
     */
    void requestCarFromServer(Map<String, String> paramsMap, RequestListener listener);

    /**
     * 拨号记录
     */
    void getCall(HashMap<String, String> paramsMap, CallRequest callRequest);

    interface RequestListener {
        void onCarSucceed(List<DituCheyuan> dituCheyuanList);

        void onCarFailed(String errorMsg);

        void onNetError(String errorMsg);
    }

    interface CallRequest {
        void onSucceed(String result);

        void onError(String result);
    }
}
