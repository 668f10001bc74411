package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;

import java.util.List;

public interface IRecommendedMerchantModule {
    /**
     * Province and city are passed as Area objects, and the company filter as a string.
     */
    void getMerchantList(Area province, Area city, int currentPosition, String Company, OnGetMerchantListListener odg);

    interface OnGetMerchantListListener {
        void Success(List<RecommendedMerchant> recommendedMerchants);

        void Failed(String str);

    }
}
