package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;

import java.util.List;

public interface WebSiteModule {
    /**
     * 获取附近物流公司手机号及地址
     *
     * @param latLng
     * @param type
     * @param odgl
     */
    void getNearByLogisticsCompany(LatLng latLng, String type, OnGetWebSiteListListener odgl);

    /**
     * Failures arrive only as a message in Failed.
     */
    interface OnGetWebSiteListListener {
        void Success(List<WebSite> WebSiteList);

        void Failed(String msg);

    }
}
