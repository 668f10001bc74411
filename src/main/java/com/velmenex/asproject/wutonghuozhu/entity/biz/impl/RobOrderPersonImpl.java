/*
 * Handles two requests about RobOrderPerson records. A GET lists them for a goods id, with the
 * page number sent as pid, and a POST sends one chosen person's identifiers back. Results go to
 * per-call listeners, while network failures and the empty-reply case go to the optional shared
 * InternetErrorListener. The callbacks read that field when they fire, not when the request
 * starts, so a listener set in between is still used.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.entity.bean.RobOrderPerson;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRobOrderPersonModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobOrderPersonImpl implements IRobOrderPersonModule {

    Context context;


    /**
     * Stays null until setInternetErrorListener is called. Every use checks it for null first.
     */
    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RobOrderPersonImpl(Context context) {
        this.context = context;
    }

    /**
     * pageNum is sent as "pid".
     */
    @Override
    public void getRobOrderPerson(int pageNum, String goodsId, final IGetDataListener listener) {
        // goodsId is sent as given; null or empty values are not filtered out here.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "qiangDanRen");
        map.put("pid", String.valueOf(pageNum));
        map.put("goodsId", goodsId);

        // A GET request with type qiangDanRen.
        HttpRequest.instance().sendGet("https://android.freight-app.example/ManageData.ashx",
                map,
                RobOrderPersonImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int status, String string) {
                        listener.Failed(string);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty reply goes to noData when a shared listener is set, and the
                        // per-call listener then hears nothing. Without one, the caller gets
                        // Failed with the text 已加载所有数据.
                        if (TextUtils.isEmpty(response)) {
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            } else {
                                listener.Failed("已加载所有数据");
                            }
                        } else {
                            try {
                                List<RobOrderPerson> datas = new ArrayList<>();
                                // If any element is not a JSON object, the whole page fails with
                                // the parse-error text and no partial list is delivered.
                                JSONArray jsonArray=new JSONArray(response);
                                int length=jsonArray.length();
                                for (int i = 0; i <length; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    datas.add(RobOrderPerson.parseRobOrderPerson(jsonObject));
                                }
                                listener.Success(datas);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.Failed("数据解析错误");
                            }
                        }
                    }
                });
    }

    @Override
    public void pullGood(RobOrderPerson person, final IPullResultListener listener) {
        // The five values are copied from person unchecked, so its getters decide exactly what the
        // server receives.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "laHuo");
        map.put("qdHuiyuanID", person.getQdHuiyuanID());
        map.put("goodsId", person.getGoodsId());
        map.put("qdCheID", person.getQdCheID());
        map.put("qdKind", person.getQdKind());
        map.put("qdTel", person.getQdTel());

        HttpRequest.instance().sendPost("https://android.freight-app.example/OrderFormHuo.ashx", map, RobOrderPersonImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int status, String string) {
                        // Failed takes no argument, so the HTTP status and message are dropped.
                        listener.Failed();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any reply body counts as success; its content is never inspected.
                        listener.Success();
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }
                });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        // Replaces any earlier listener. Passing null brings back the fallback in
        // getRobOrderPerson, where an empty reply is reported through listener.Failed.
        this.internetErrorListener = internetErrorListener;
    }
}
