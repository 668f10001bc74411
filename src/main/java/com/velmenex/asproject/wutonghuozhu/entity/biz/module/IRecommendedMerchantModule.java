package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;

import java.util.List;

public interface IRecommendedMerchantModule {
    /**
     * Origin and destination are passed as Area objects, and the line filter as a string.
     */
    void getMerchantList(Area from, Area to, int pid, String lineID, OnGetMerchantListListener odg);

    interface OnGetMerchantListListener {
        void Success(List<RecommendedMerchant> recommendedMerchants);

        void Failed(String str);

    }
}
