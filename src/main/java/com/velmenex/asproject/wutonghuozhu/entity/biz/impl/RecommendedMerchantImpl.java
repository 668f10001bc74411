/*
 * Builds a merchant-list query from an origin area, a destination area, a pid and an optional line
 * id, then posts it. The JSON array reply is handed to RecommendedMerchant's list parser. Results
 * and errors go to the OnGetMerchantListListener. Unlike the Context-based classes, its error
 * messages are raw strings: either the HTTP layer's message or an exception's text.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendedMerchantModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 类名：RecommendedMerchantImpl
 * 功能模块：信息部的集合
 */

public class RecommendedMerchantImpl implements IRecommendedMerchantModule {

    /**
     * from and to must not be null, because getId is called on both. Area ids and pid are sent as
     * decimal strings, so a pid of 3 becomes "3".
     */
    @Override
    public void getMerchantList(Area from, Area to, int pid, String lineID, final OnGetMerchantListListener onGetMerchantListListener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "Goods");
        params.put("msgType", "zxzd_list_1");
        params.put("from_area", from.getId() + "");
        params.put("to_area", to.getId() + "");
        params.put("pid", pid + "");
        // When the line id is null or empty, no lineId key is sent at all.
        if (lineID != null && !lineID.equals("")) {
            params.put("lineId", lineID);
        }

        // The class object is passed here, not a name string.
        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData2.ashx", params, RecommendedMerchantImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String string) {

                onGetMerchantListListener.Failed(string);
            }

            @Override
            public void onNetError(Exception e) {
                e.printStackTrace();
                onGetMerchantListListener.Failed(e.toString());
            }

            @Override
            public void onResponse(String response) {
                // Only the exact empty string gives an empty Success list. A body of null reaches
                // the JSONArray constructor, which throws, and is reported as Failed.
                if (response.equals("")) {
                    List<RecommendedMerchant> recommendedMerchants = new ArrayList<>();
                    onGetMerchantListListener.Success(recommendedMerchants);
                    return;
                }

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    List<RecommendedMerchant> recommendedMerchants = RecommendedMerchant.recmmendedMerchantList(jsonArray);
                    onGetMerchantListListener.Success(recommendedMerchants);
                } catch (JSONException e) {
                    // The listener receives the exception's toString text rather than a resource
                    // message.
                    onGetMerchantListListener.Failed(e.toString());
                    e.printStackTrace();
                }
            }
        });
    }
}
