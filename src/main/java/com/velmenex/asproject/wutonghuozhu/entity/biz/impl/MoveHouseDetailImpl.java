/*
 * Fetches one moving company's details and posts a click request, forwarding each outcome to a
 * listener given for that call. Both methods send the caller's map unchanged. Server errors,
 * org.json parse errors and network errors all go to the listener's Failed callback; server errors
 * keep the server's message and the other two get fixed texts.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMoveHouseDetailModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搬家详情实现
 */
public class MoveHouseDetailImpl implements IMoveHouseDetailModule {

    private Context context;
    private IAreaModule areaModule;
    private WtUser user;
    /**
     * Current user's id as text, or empty when WTUserManager has no current user at construction
     * time.
     */
    private String uid = "";

    public MoveHouseDetailImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            uid = user.userId + "";
        }
    }

    /**
     * Empty body: the listener is dropped, and network failures reach callers only through each
     * method's Failed callback.
     */
    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
    }

    /**
     * GET with the caller's query. The company field of the JSON object is read with optString,
     * which gives its JSON text or an empty string when it is absent, and Gson maps that text to
     * MoveHouseDetailBean.
     */
    @Override
    public void getMoveHouseDetail(HashMap<String, String> map, final onGetMoveHouseDetailListener onGetMoveHouseDetailListener) {
        HttpRequest.instance().sendGet("https://api.cargo-app.example/MovingCompany.ashx",
                map, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int flag, String msg) {
                onGetMoveHouseDetailListener.Failed(msg);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    MoveHouseDetailBean movingCompany =
                            new Gson().fromJson(jsonObject.optString("company"), MoveHouseDetailBean.class);
                    onGetMoveHouseDetailListener.Success(movingCompany);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only an org.json failure on the outer object lands here; it is reported with
                    // a fixed parse-error message.
                    onGetMoveHouseDetailListener.Failed("数据解析异常");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetMoveHouseDetailListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * POST with the caller's map. On success only the response's msg field is passed on, or an
     * empty string when it is missing, whatever else the body holds.
     */
    @Override
    public void deductionPoints(HashMap<String, String> map, final onDeductionPointsListener deductionPointsListener) {
        HttpRequest.instance().sendPost("https://api.cargo-app.example/ClickMovingCompany.ashx",
                map, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int flag, String msg) {
                deductionPointsListener.Failed(msg);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    deductionPointsListener.Success(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    deductionPointsListener.Failed("数据解析异常");
                }
            }

            @Override
            public void onNetError(Exception e) {
                deductionPointsListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

}
