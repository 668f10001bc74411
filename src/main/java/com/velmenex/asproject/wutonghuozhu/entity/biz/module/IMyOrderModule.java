/*
 * Declares two order calls that take string maps. One loads a list of Receipt records through
 * RequestResult, and the other confirms receipt and returns the server's result as a plain string
 * through RequestResultReceipt.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.Receipt;

import java.util.List;
import java.util.Map;

public interface IMyOrderModule {
    //获取货车运单数据
    interface RequestResult {
        void onSuccess(List<Receipt> list);

        void onFailed(String msg);
    }
    //确认收货状态
    interface RequestResultReceipt {
        void onSuccess(String result);

        void onFailed(String msg);
    }

    void getDataFromServer(Map<String, String> paramsMap, RequestResult listener);

    void getDataConfirmReceipt(Map<String, String> params, RequestResultReceipt listener);
}
