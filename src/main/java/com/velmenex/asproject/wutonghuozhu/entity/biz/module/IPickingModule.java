package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;

import java.util.ArrayList;

public interface IPickingModule {
    /**
     * Latitude, longitude and radius are all passed as strings, not numbers.
     */
    void getNearByPicking(String lat, String lng, String radius, OnGetPickingListListener odg);

    interface OnGetPickingListListener {
        void Success(ArrayList<Picking> list);
        void Failed(String msg);
    }
}
