package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;

import java.util.List;

public interface WebSiteModule {
    /**
     * 获取附近物流公司手机号及地址
     *
     * @param bdLocation
     * @param type
     * @param odgl
     */
    void getNearByLogisticsCompany(LatLng bdLocation, String type, OnGetWebSiteListListener odgl);

    /**
     * getNearByLogisticsCompany takes a LatLng despite its parameter name. Failures arrive only as
     * a message in Failed.
     */
    interface OnGetWebSiteListListener {
        void Success(List<WebSite> WebSiteList);

        void Failed(String msg);

    }
}
