/*
 * Callbacks a map screen implements, extending IBaseView. Through them it receives a Baidu
 * location or its failure, shows toast messages, and draws a single point and a list of
 * DituCheyuan markers on the map.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;

import java.util.List;

public interface NearbyView extends IBaseView {
    void onLocationSucceed(BDLocation bdLocation);

    void showToast(String msg);

    void onLocationFailed();

    void addLocation(LatLng point);

    void addMark2Map(List<DituCheyuan> dituList);
}
