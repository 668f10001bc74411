/*
 * Callbacks for a car-source search screen: result lists with a status code, picked origin and
 * destination areas as intents and text, and separate no-data, timeout and network-error outcomes.
 * This interface does not extend IBaseView.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;

import java.util.ArrayList;

public interface IFindCarSourceView {

    void FindCarSourceSuccess(ArrayList<CarSourceSearch> datas,int status);

    void FindCarSourceFailed(ArrayList<CarSourceSearch> datas,int status);

    void startResultForFromAreaInfo(Intent data);

    void startResultForToAreaInfo(Intent data);

    void setAreaInfoFrom(String address,String addressInfo);

    void setAreaInfoTo(String address,String addressInfo);

    void onNoData();

    void onTimeOut();

    void onNetError();


}
