/*
 * Provides two GET requests that return SearchCar lists and one POST whose outcome is only logged.
 * Both list methods run the reply through the same steps. An empty body is reported as a failure
 * message. The body is then parsed with Gson's JsonParser, any result that is not an array is
 * rejected, and Gson maps each element into a SearchCar. Every failure reaches
 * RequestResult.onFailed as text; there is no separate network-error callback.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ISearchCarModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchCarImpl implements ISearchCarModule {

    @Override
    public void getDataFromServer(Map<String, String> params, final RequestResult requestResult) {
        // The caller's map is changed in place, and any type value it already held is replaced.
        params.put("type", "getCheLiangInfoList");
        // The tag is the fully qualified class name from getName, whereas most other classes here
        // pass getSimpleName or the class object.
        HttpRequest.instance().sendGet("https://android.freight-app.example/PostData.ashx", params, SearchCarImpl.class.getName(), new StringCallBack() {

            @Override
            public void onError(int status, String string) {
                requestResult.onFailed(string);
            }

            @Override
            public void onResponse(String response) {

                // An empty body counts as no matches and yields the failure text 暂无相关搜索内容，换个试试~
                // instead of an empty list.
                if (TextUtils.isEmpty(response)){
                    requestResult.onFailed("暂无相关搜索内容，换个试试~");
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement;
                // Malformed JSON is caught here and reported as 数据格式错误, and the method returns
                // before any list is built.
                try {
                    jsonElement = jsonParser.parse(response);
                } catch (JsonParseException ex) {
                    requestResult.onFailed("数据格式错误");
                    return;
                }
                // Valid JSON that is not an array, such as an object or the literal null, which
                // JsonParser returns as JsonNull, is rejected with the same format message.
                if (!jsonElement.isJsonArray()){
                    requestResult.onFailed("数据格式错误");
                    return;
                }

                JsonArray jsonArray = jsonElement.getAsJsonArray();

                Iterator<JsonElement> it = jsonArray.iterator();
                ArrayList<SearchCar> searchList = new ArrayList<>();
                Gson gson = new Gson();
                while (it.hasNext()){
                    JsonElement e = it.next();
                    // Gson fills SearchCar by matching JSON member names to its fields. The list
                    // keeps the array's order.
                    SearchCar s =  gson.fromJson(e, SearchCar.class);
                    searchList.add(s);
                }

                requestResult.onSuccess(searchList);
            }

            @Override
            public void onNetError(Exception e) {
                requestResult.onFailed("网络错误");
            }
        });
    }

    @Override
    public void getCall(HashMap<String, String> params, final CallRequest callRequest) {
        // params are posted exactly as given, with no type added. The tag is CarSourceImpl.class.
        HttpRequest.instance().sendPost("https://android.freight-app.example/addData.ashx",params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                // Each of the three outcomes is only written to the log under dev_tag; callRequest
                // is not called from here.
                LogUtils.LogEInfo("dev_tag",string);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("dev_tag",response);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("dev_tag",e.getMessage());
            }
        });
    }

    @Override
    public void getMyFimiliesCarFromServer(Map<String, String> params, final RequestResult requestResult) {
        // The same reply handling as getDataFromServer, aimed at ManageData with type
        // GetShucheList; the caller's type value is replaced.
        params.put("type", "GetShucheList");
        HttpRequest.instance().sendGet("https://android.freight-app.example/ManageData.ashx", params, SearchCarImpl.class.getName(), new StringCallBack() {

            @Override
            public void onError(int status, String string) {
                requestResult.onFailed(string);
            }

            @Override
            public void onResponse(String response) {

                if (TextUtils.isEmpty(response)){
                    requestResult.onFailed("暂无相关搜索内容，换个试试~");
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement;
                try {
                    jsonElement = jsonParser.parse(response);
                } catch (JsonParseException ex) {
                    requestResult.onFailed("数据格式错误");
                    return;
                }
                if (!jsonElement.isJsonArray()){
                    requestResult.onFailed("数据格式错误");
                    return;
                }

                JsonArray jsonArray = jsonElement.getAsJsonArray();

                Iterator<JsonElement> it = jsonArray.iterator();
                ArrayList<SearchCar> searchList = new ArrayList<>();
                Gson gson = new Gson();
                while (it.hasNext()){
                    JsonElement e = it.next();
                    SearchCar s =  gson.fromJson(e, SearchCar.class);
                    searchList.add(s);
                }

                requestResult.onSuccess(searchList);
            }

            @Override
            public void onNetError(Exception e) {
                requestResult.onFailed("网络错误");
            }
        });
    }
}
