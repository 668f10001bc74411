/*
 * Fetches one logistics park's details with a GET built from a caller-supplied parameter map and
 * hands the parsed bean to a listener. The reply must be a JSON object; its company field, read as
 * a string, is mapped by Gson to LogisParkDetailBean. The constructor also keeps the context, an
 * AreaImpl and the current user's id as text when a user is present.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ILogisParkDetailModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisParkDetailImpl implements ILogisParkDetailModule {

    private Context context;
    private IAreaModule areaModule;
    private WtUser user;
    private String uid = "";

    public LogisParkDetailImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        // uid keeps its initial value when there is no current user, so construction does not
        // require a signed-in session.
        if (user != null) {
            uid = user.getUserId() + "";
        }
    }

    /**
     * The map is sent as given, so the caller supplies every query parameter; failures reach
     * Failed with the server's text or a fixed network message.
     */
    @Override
    public void getLogisParkDetail(HashMap<String, String> map, final onGetLogisParkDetailListener onGetLogisParkDetailListener) {
        HttpRequest.instance().sendGet("https://android.chinawutong.com/LogisticsPark.ashx", map, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String error) {
                onGetLogisParkDetailListener.Failed(error);
            }

            @Override
            public void onNetError(Exception e) {
                onGetLogisParkDetailListener.Failed("网络异常，请检查您的网络");
            }

            @Override
            public void onResponse(String result) {
                JSONObject resultObj;
                try {
                    resultObj = new JSONObject(result);
                    // Only the company field is read; when it holds a nested object, optString
                    // gives that object's JSON text, which Gson then maps to the bean.
                    LogisParkDetailBean logisParkBean = new Gson().fromJson(resultObj.optString("company"), LogisParkDetailBean.class);
                    onGetLogisParkDetailListener.Success(logisParkBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not a JSON object is reported through Failed with the
                    // exception message.
                    onGetLogisParkDetailListener.Failed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {

    }
}
