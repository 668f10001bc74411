/*
 * Declares four same-city requests: car-source prices, a price trial, adding or editing, and
 * deleting. Each takes a string map and has its own listener. Every listener splits outcomes into
 * Success, Failed and NetError, so callers handle network errors in each listener; this interface
 * does not extend IOnInternetErrorModule.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityCarSourcePrice;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;

import java.util.List;
import java.util.Map;

public interface SameCityCallCarModule {
    void requestCarSourceFromServer(Map<String, String> params, OnCarSourceListener odgl);

    void requestPriceTrialFromServer(Map<String, String> params, OnPriceTrialListener odgl);

    void requestAddOrEditFromServer(Map<String, String> params, OnAddOrEditListener odgl);

    void requestDeleteFromServer(Map<String, String> params, OnDeleteListener odgl);


    interface OnDeleteListener {
        void Success(String msg);

        void Failed(String msg);

        void NetError(String msg);
    }

    /**
     * Success here and in OnDeleteListener carries only a string, not the saved or deleted record.
     */
    interface OnAddOrEditListener {
        void Success(String str);

        void Failed(String msg);

        void NetError(String msg);
    }

    interface OnCarSourceListener {
        void Success(List<SameCityCarSourcePrice> list);

        void Failed(String msg);

        void NetError(String msg);
    }

    interface OnPriceTrialListener {
        void Success(List<SameCityPriceTrial> priceTrialList);

        void Failed(String msg);

        void NetError(String msg);
    }

}
