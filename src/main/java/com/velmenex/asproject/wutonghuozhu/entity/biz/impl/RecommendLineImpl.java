/*
 * Fetches the recommended long-distance line list. It merges fixed request fields into the
 * caller's map, posts it through the shared HttpRequest instance and parses the JSON array reply
 * into RecommendLineForLongDistance objects. Every outcome reaches the caller's OnGetDataListener
 * as Success with a list, possibly empty, or as Failed with a message. Local failure texts come
 * from string resources read through the stored Context.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendLineModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendLineImpl implements IRecommendLineModule {
    /**
     * Read only for the error strings, so it must outlive the pending request.
     */
    private Context mContext;

    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RecommendLineImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Apart from listType "1", the fields match RecommendCarImpl's request, which sends "0". Keys
     * already in the caller's map with the same names are replaced.
     */
    @Override
    public void getLineDataFromServer(Map<String, String> params, final OnGetDataListener onGetDataListener) {

        params.put("type", "Goods");
        params.put("msgType", "ctzc_list");
        params.put("listType", "1");

        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData2.ashx", params, getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onGetDataListener.Failed(string);
            }

            @Override
            public void onResponse(String response) {

                List<RecommendLineForLongDistance> recommendlines = new ArrayList<>();

                // An empty body or the text null is treated as an empty result, not a failure.
                if (TextUtils.isEmpty(response) || response.equals("null")) {
                    onGetDataListener.Success(recommendlines);
                    return;
                }

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Elements are parsed in array order. Any element that is not an object aborts
                    // the whole list with the JSON error message.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        recommendlines.add(RecommendLineForLongDistance.parseRecommendLineForLongDistance(jsonArray.getJSONObject(i)));
                    }
                    onGetDataListener.Success(recommendlines);

                } catch (JSONException e) {
                    // Success is not called on this path, so the listener sees exactly one
                    // outcome.
                    onGetDataListener.Failed(mContext.getString(R.string.error_data_json));

                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed(mContext.getString(R.string.error_network));

            }
        });
    }
}
