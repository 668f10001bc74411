/*
 * Performs four operations on same-city car prices: listing car-source prices, adding or editing
 * one, deleting one, and a price trial. All four post to one endpoint with type TongCheng and
 * differ only in the msgType and action values merged into the caller's map. The two list calls
 * parse a JSON array into SameCityCarSourcePrice or SameCityPriceTrial objects, while add/edit and
 * delete hand back the raw reply. Each listener has separate Failed and NetError paths. The stored
 * Context supplies the resource messages, the request tag and the screen size.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityCarSourcePrice;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.SameCityCallCarModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 同城叫车的实现类
 */

public class SameCityCallCarImpl implements SameCityCallCarModule {

    /**
     * Used for string resources, the tag name and screen measurement, so it must be valid both at
     * call time and when callbacks fire.
     */
    private Context context;
    /**
     * The single endpoint shared by all four requests.
     */
    private String url = "https://android.freight-app.example/AddData2.ashx";

    public SameCityCallCarImpl(Context context) {
        this.context = context;
    }

    /**
     * Sends action get_CarPrice and overwrites the caller's values under type, msgType and action.
     */
    @Override
    public void requestCarSourceFromServer(Map<String, String> params, final OnCarSourceListener onCarSourceListener) {
        params.put("type", "TongCheng");
        params.put("msgType", "manager_CarPrice");
        params.put("action", "get_CarPrice");

        // The tag is the simple name of the context's class, not this class. The same tag is used
        // by every method here.
        HttpRequest.instance().sendPost(url, params, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onCarSourceListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {
                List<SameCityCarSourcePrice> sameCityCarSourcePrices = new ArrayList<>();

                try {
                    // There is no empty-body check before parsing, so an empty or non-array reply
                    // throws JSONException here.
                    JSONArray jsonarray = new JSONArray(response);

                    for (int i = 0; i < jsonarray.length(); i++) {

                        sameCityCarSourcePrices.add(SameCityCarSourcePrice.parseCarSourcePrice(jsonarray.getJSONObject(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCarSourceListener.Failed(context.getString(R.string.error_data_json));
                }
                onCarSourceListener.Success(sameCityCarSourcePrices);
            }

            @Override
            public void onNetError(Exception e) {
                onCarSourceListener.NetError(context.getString(R.string.error_network));
            }
        });

    }

    /**
     * No action is set here, so the caller's params must say whether this is an add or an edit.
     */
    @Override
    public void requestAddOrEditFromServer(Map<String, String> params, final OnAddOrEditListener onAddOrEditListener) {
        params.put("type", "TongCheng");
        params.put("msgType", "manager_CarPrice");
        HttpRequest.instance().sendPost(url, params, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onAddOrEditListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {
                // The raw reply is passed through unparsed, and the caller decides what it means.
                onAddOrEditListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                // Unlike the list requests, NetError here carries the exception's toString text.
                onAddOrEditListener.NetError(e.toString());
            }
        });
    }

    @Override
    public void requestDeleteFromServer(Map<String, String> params, final OnDeleteListener onDeleteListener) {
        params.put("type", "TongCheng");
        params.put("msgType", "manager_CarPrice");
        // action delete_CarPrice picks the operation; the record to delete must be identified by
        // the caller's params.
        params.put("action", "delete_CarPrice");

        HttpRequest.instance().sendPost(url, params, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onDeleteListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {
                onDeleteListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                onDeleteListener.NetError(e.toString());
            }
        });
    }

    /**
     * The price trial also sends the usable screen size. getSize's element 0 becomes width and
     * element 1 becomes height, so [1080, 1920] sends width "1080" and height "1920".
     */
    @Override
    public void requestPriceTrialFromServer(Map<String, String> params, final OnPriceTrialListener onPriceTrialListener) {
        params.put("type", "TongCheng");
        params.put("msgType", "Carprice_price");

        int[] usableSize = MeasureScreenUtils.getSize(context);
        params.put("width", String.valueOf(usableSize[0]));
        params.put("height", String.valueOf(usableSize[1]));
        HttpRequest.instance().sendPost(url, params, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onPriceTrialListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {
                List<SameCityPriceTrial> sameCityPriceTrials = new ArrayList<>();
                // An empty reply here is a failure with the text 没有车辆数据, unlike the car-source
                // list, which has no such check.
                if (TextUtils.isEmpty(response)) {
                    onPriceTrialListener.Failed("没有车辆数据");

                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sameCityPriceTrials.add(SameCityPriceTrial.parsePriceTrial(jsonArray.getJSONObject(i)));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPriceTrialListener.Failed(context.getString(R.string.error_data_json));
                }
                onPriceTrialListener.Success(sameCityPriceTrials);
            }

            @Override
            public void onNetError(Exception e) {
                // Reports the resource network message; the exception itself is not passed on.
                onPriceTrialListener.NetError(context.getString(R.string.error_network));
            }
        });

    }
}
