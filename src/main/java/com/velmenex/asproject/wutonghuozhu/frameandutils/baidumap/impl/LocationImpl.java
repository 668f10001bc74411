package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.impl;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.module.LocationModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of LocationModule's loadMarkLaltng contract.
 */
public class LocationImpl implements LocationModule {
    List<LatLng> mlist = new ArrayList<>();

    @Override
    public void loadMarkLaltng(LatLng latLng, OnFinishedListener listener) {

    }
}
