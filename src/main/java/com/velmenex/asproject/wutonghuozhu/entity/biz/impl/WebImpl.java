/*
 * Requests the default picture list for an Android device and turns the JSON array reply into
 * WebPictureInfo objects for OnGetWebInfoListener. The custID sent is taken from the global
 * WTUserManager when the call is made, not from the user given to the constructor. An HTTP error,
 * a network error, an empty reply and bad JSON all end in the same argument-free
 * OnGetWebInfoFailed, so the caller cannot tell them apart.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebPictureInfo;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWebModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebImpl implements IWebModule {


    private Context context;
    private WtUser currentUser;

    public WebImpl(Context context, WtUser currentUser) {
        this.currentUser = currentUser;
    }


    @Override
    public void getWebInfo(final OnGetWebInfoListener onGetWebInfoListener) {

        Map<String,String> params = new HashMap<String,String>();
        params.put("type","GetDefaultPic");
        params.put("Device","android");
        params.put("UserType","2");
        // The id is sent as a decimal string, so user id 15 becomes "15". When there is no current
        // user, or isNullUser is true, "0" is sent.
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("custID", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        } else {
            params.put("custID", "0");
        }
        // The request sends ver_version "2" and goes through sendGetVersion rather than the plain
        // sendGet used elsewhere.
        params.put("ver_version","2");
        HttpRequest.instance().sendGetVersion("https://android.freight-app.example/ManageData.ashx", params, WebImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String string) {
                onGetWebInfoListener.OnGetWebInfoFailed();
            }

            @Override
            public void onNetError(Exception e) {
                onGetWebInfoListener.OnGetWebInfoFailed();
            }


            @Override
            public void onResponse(String response) {

                // Only the exact empty string counts as no data. Any other non-array text fails in
                // the JSONArray constructor and ends in the same Failed callback.
                if (!response.equals("")){
                    try {
                        ArrayList<WebPictureInfo> datas = new ArrayList<WebPictureInfo>();
                        JSONArray jsonArray = new JSONArray(response);
                        int length = jsonArray.length();
                        // Each element must be an object. One bad element discards the whole list,
                        // and the listener gets only OnGetWebInfoFailed.
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WebPictureInfo webPictureInfo = WebPictureInfo.parseWebPictureInfo(jsonObject);
                            datas.add(webPictureInfo);
                        }
                        onGetWebInfoListener.OnGetWebInfoSuccess(datas);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onGetWebInfoListener.OnGetWebInfoFailed();
                    }

                }else{

                    onGetWebInfoListener.OnGetWebInfoFailed();
                }

            }

        });

    }

    /**
     * The body is empty, so the given listener is never kept or called, and network errors reach
     * callers only through OnGetWebInfoFailed.
     */
    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
    }
}
