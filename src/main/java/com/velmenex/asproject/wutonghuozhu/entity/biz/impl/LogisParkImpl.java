/*
 * Fetches a list of logistics parks with a GET using the caller's parameter map and reports them
 * to a listener as LogisParkBean objects. The reply must be a JSON array. Gson maps each element's
 * string form to a bean. Success is called only after the whole array has parsed.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LogisParkImpl implements ILogisParkModule {


    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {

    }

    /**
     * Server errors pass their own text to Failed, while network failures get a fixed message.
     */
    @Override
    public void getLogisPark(HashMap<String, String> map, final onGetLogisParkListener onGetLogisParkListener) {
        HttpRequest.instance().sendGet("https://android.chinawutong.com/LogisticsPark.ashx", map, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String error) {
                onGetLogisParkListener.Failed(error);
            }

            @Override
            public void onNetError(Exception e) {
                onGetLogisParkListener.Failed("网络异常，请检查您的网络");
            }

            @Override
            public void onResponse(String result) {
                LogisParkBean bean;
                JSONArray jsonArray;
                List<LogisParkBean> logisParkBeanList = new ArrayList<>();
                try {
                    jsonArray = new JSONArray(result);
                    // An empty array skips the loop and still reaches Success with an empty list,
                    // e.g. "[]" yields zero parks.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString returns each element as JSON text, so object elements are
                            // parsed again by Gson into beans.
                            bean = new Gson().fromJson(jsonArray.getString(i), LogisParkBean.class);
                            logisParkBeanList.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetLogisParkListener.Failed(e.getMessage());
                    // Returning here keeps a parse failure from also calling Success with a
                    // partial list.
                    return;
                }
                onGetLogisParkListener.Success(logisParkBeanList);
            }
        });
    }
}
