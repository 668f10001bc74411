/*
 * Loads the home page's list of moving companies with one GET and turns the JSON array response
 * into MoveHouseBean objects through Gson. The outcome goes to the listener passed to
 * getMoveHouse.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMoveHouseModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页我要搬家实现
 */
public class MoveHouseImpl implements IMoveHouseModule {

    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public MoveHouseImpl() {
    }

    /**
     * Ignores the listener; network failures arrive through Failed instead.
     */
    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
    }

    @Override
    public void getMoveHouse(HashMap<String, String> map, final onGetMoveHouseListener onGetHousingListener) {
        HttpRequest.instance().sendGet("https://api.cargo-app.example/MovingCompany.ashx",
                map, MoveHouseImpl.class, new StringCallBack() {
            @Override
            public void onError(int flag, String msg) {
                onGetHousingListener.Failed(msg);
            }

            @Override
            public void onResponse(String result) {
                // An empty array leaves this list empty and still ends in Success.
                List<MoveHouseBean> movingCompanyList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MoveHouseBean moveHouseBean =
                                    new Gson().fromJson(jsonArray.getString(i), MoveHouseBean.class);
                            movingCompanyList.add(moveHouseBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetHousingListener.Failed(e.getMessage());
                    // Returning here keeps Success from also being called with a partial list
                    // after a failure.
                    return;
                }
                onGetHousingListener.Success(movingCompanyList);
            }

            @Override
            public void onNetError(Exception e) {
                onGetHousingListener.Failed("网络异常，请检查您的网络");
            }
        });
    }
}
