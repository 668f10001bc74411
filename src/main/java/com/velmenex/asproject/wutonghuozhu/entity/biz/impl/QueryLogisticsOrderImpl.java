/*
 * Looks up a shipment's tracking records by calling an external query URL directly with OkHttp
 * instead of HttpRequest. The type and postid entries of param are put into the URL, and the data
 * field of the JSON reply is mapped with Gson into HuoDan records. Network errors, missing data
 * and bad JSON all end in onFailed, and only a JSON array in data reaches onSuccess.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.HuoDan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IQueryLogisticsOrderModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.BackendRedirect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryLogisticsOrderImpl implements IQueryLogisticsOrderModule {

    @Override
    public void queryLogisticsOrder(Map<String, String> param, final RequestResult requestResult) {
        // A new client is built on each call, and BackendRedirect is added as an interceptor on
        // its requests.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).build();
        String type = param.get("type");
        String postid = param.get("postid");
        // Values are concatenated without URL encoding, so param must already hold URL-safe type
        // and postid.
        String url = "http://www.kuaidi100.com/query?type="+type+"&postid="+postid;
        Request request = new Request.Builder().url(url).method("GET",null).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request away from the calling thread, and OkHttp calls both methods on
        // its own worker thread, so requestResult is not called on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestResult.onFailed("网络错误，请您检查网络后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws when data is absent, and the first catch below turns that
                    // into the same failure message.
                    String data = jsonObject.getString("data");

                    if (TextUtils.isEmpty(data)) {
                        requestResult.onFailed("单号不存在或已过期");
                        return;
                    }

                    JsonElement jsonElement = new JsonParser().parse(data);

                    // A data value that parses but is not an array, such as an object or a plain
                    // string, gets the same message as empty data.
                    if (!jsonElement.isJsonArray()) {
                        requestResult.onFailed("单号不存在或已过期");
                        return;
                    }
                    Iterator iterator = jsonElement.getAsJsonArray().iterator();
                    ArrayList<HuoDan> huoDanList = new ArrayList<>();
                    Gson gson = new Gson();

                    while (iterator.hasNext()) {
                        JsonElement json = (JsonElement) iterator.next();
                        HuoDan huoDan = gson.fromJson(json,HuoDan.class);
                        huoDanList.add(huoDan);
                    }
                    requestResult.onSuccess(huoDanList);

                } catch (JSONException e) {
                    requestResult.onFailed("单号不存在或已过期");
                } catch (JsonParseException e) {
                    requestResult.onFailed("单号不存在或已过期");
                }
            }
        });
    }
}
