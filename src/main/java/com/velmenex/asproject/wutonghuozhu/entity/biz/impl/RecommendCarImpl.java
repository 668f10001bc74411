/*
 * Fetches the recommended-car list: it adds fixed request fields to the caller's parameter map,
 * posts them through the shared HttpRequest instance and turns the JSON array reply into
 * RecommendCar objects. Every outcome is reported to the caller's OnGetDataListener, either as
 * Success with a list, which may be empty, or as Failed with a message. The messages for local
 * failures are read from string resources through the stored Context.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendCarModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐车子的实现类
 */

public class RecommendCarImpl implements IRecommendCarModule {

    /**
     * Used only to read the error strings, so it must still be valid when the callback runs.
     */
    private Context mContext;

    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RecommendCarImpl(Context context) {
        this.mContext = context;
    }


    /**
     * The caller's map is changed in place, and any caller values under type, msgType or listType
     * are overwritten. listType "0" is the only field that separates this request from the one in
     * RecommendLineImpl, which sends "1".
     */
    @Override
    public void getRecommendCarListFromServer(Map<String, String> params, final OnGetDataListener onGetDataListener) {

        params.put("type", "Goods");
        params.put("msgType", "ctzc_list");
        params.put("listType", "0");

        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData2.ashx", params, getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onGetDataListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {

                List<RecommendCar> recommendcars = new ArrayList<>();

                // An empty body or the literal text null means no cars rather than an error, so
                // the listener gets Success with an empty list.
                if (TextUtils.isEmpty(response) || response.equals("null")) {
                    onGetDataListener.Success(recommendcars);
                    return;
                }

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Every element must be a JSON object. If one is not, a JSONException ends the
                    // loop and no partial list is delivered.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        recommendcars.add(RecommendCar.parseRecommendCar(jsonArray.getJSONObject(i)));
                    }
                    onGetDataListener.Success(recommendcars);
                } catch (JSONException e) {
                    onGetDataListener.Failed(mContext.getString(R.string.error_data_json));
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {

                // The exception is not passed on; the listener only gets the generic network
                // message.
                onGetDataListener.Failed(mContext.getString(R.string.error_network));

            }
        });
    }
}
