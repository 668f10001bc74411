package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.module;

import com.baidu.mapapi.model.LatLng;

/**
 * Contract for loadMarkLaltng; the outcome goes through OnFinishedListener's onSucceedd or
 * onFailed.
 */
public interface LocationModule {
    interface  OnFinishedListener{
       void onSucceedd();
       void onFailed();
    }

    void loadMarkLaltng(LatLng latLng,OnFinishedListener listener);
}
