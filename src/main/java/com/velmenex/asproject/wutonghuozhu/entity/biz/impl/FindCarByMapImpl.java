package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.FindCarByMapModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找车:车源点位与拨号记录
 */
public class FindCarByMapImpl implements FindCarByMapModule {

    /**
     * The caller's map (lng, lat, from_area, to_area, carsource, newcar_type, chechang_state, load)
     * is sent with type "GetDituCheyuan" added. The reply data is an array of map car points.
     */
    @Override
    public void requestCarFromServer(Map<String, String> paramsMap, final RequestListener listener) {
        // A copy is sent, so the map the screen keeps reusing is not changed.
        Map<String, String> params = new HashMap<>(paramsMap);
        params.put("type", "GetDituCheyuan");
        HttpRequest.instance().sendGet("https://android.freight-app.example/PostData.ashx", params,
                FindCarByMapImpl.class, new StringCallBack() {
                    @Override
                    public void onResponse(String response) {
                        List<DituCheyuan> list = new ArrayList<>();
                        // An empty body means no car of this kind nearby.
                        if (TextUtils.isEmpty(response)) {
                            listener.onCarSucceed(list);
                            return;
                        }
                        try {
                            JsonElement element = new JsonParser().parse(response);
                            if (!element.isJsonArray()) {
                                listener.onCarFailed("数据格式错误");
                                return;
                            }
                            JsonArray array = element.getAsJsonArray();
                            Gson gson = new Gson();
                            for (JsonElement e : array) {
                                DituCheyuan dituCheyuan = gson.fromJson(e, DituCheyuan.class);
                                if (dituCheyuan != null) {
                                    list.add(dituCheyuan);
                                }
                            }
                        } catch (Exception e) {
                            listener.onCarFailed("数据解析错误");
                            return;
                        }
                        listener.onCarSucceed(list);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        listener.onCarFailed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        listener.onNetError("网络错误");
                    }
                });
    }

    /**
     * The call record (type dataRecords, resourceType 2) goes to the same address as the other
     * screens' call records.
     */
    @Override
    public void getCall(HashMap<String, String> paramsMap, final CallRequest callRequest) {
        HttpRequest.instance().sendPost("https://android.freight-app.example/addData.ashx", paramsMap,
                FindCarByMapImpl.class, new StringCallBack() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.LogEInfo("dev_tag", response);
                        callRequest.onSucceed(response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.LogEInfo("dev_tag", errorMsg);
                        callRequest.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        callRequest.onError("网络错误");
                    }
                });
    }
}
