/*
 * Asks the server for the payment state of one order. getState posts OrderId and reads ret,
 * PayState and info from the JSON reply. Success requires ret to be present and equal to "0" and
 * PayState to be present; info is optional and becomes an empty string when absent. An empty order
 * id, a transport error, malformed JSON or any failed check goes to onGetOrderStateFailed. Every
 * path calls the listener, so setOnGetOrderStateListener must come before getState.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WTGetOrderState {
    
    // vars
    private String orderId;
    private String url = "https://api.freight-app.example/GetServerState.ashx";
    private OnGetOrderStateListener onGetOrderStateListener;

    public WTGetOrderState(String orderId, Context context) {
        this.orderId = orderId;
    }

    public void getState() {
        // An empty id is rejected locally, without sending a request.
        if (!orderId.equals("")) {
            final Map<String, String> params = new HashMap<>();
            params.put("OrderId", orderId);
            HttpRequest.instance().sendPost(url, params, WTGetOrderState.class, new StringCallBack() {
                @Override
                public void onError(int errorNo, String errorMsg) {onGetOrderStateListener.onGetOrderStateFailed();}
                
                @Override
                public void onResponse(String r) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(r);
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either one counts as failure.
                        if (!jsonObject.isNull("ret")) {
                            if (jsonObject.getString("ret").equals("0")) {
                                if (!jsonObject.isNull("PayState")) {
                                    if (!jsonObject.isNull("info")) {
                                        // getInt throws JSONException when PayState cannot be read
                                        // as an int, and the catch below turns that into the
                                        // failed callback.
                                        onGetOrderStateListener.onGetOrderStateSuccess(jsonObject.getInt("PayState"), jsonObject.getString("info"));
                                    } else {
                                        onGetOrderStateListener.onGetOrderStateSuccess(jsonObject.getInt("PayState"), "");
                                    }
                                } else {
                                    onGetOrderStateListener.onGetOrderStateFailed();
                                }
                            } else {
                                onGetOrderStateListener.onGetOrderStateFailed();
                            }
                        } else {
                            onGetOrderStateListener.onGetOrderStateFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onGetOrderStateListener.onGetOrderStateFailed();
                    }
                }

                @Override
                public void onNetError(Exception e) {onGetOrderStateListener.onGetOrderStateFailed();}
            });
        } else {
            onGetOrderStateListener.onGetOrderStateFailed();
        }
    }

    public void setOnGetOrderStateListener(OnGetOrderStateListener onGetOrderStateListener) {
        this.onGetOrderStateListener = onGetOrderStateListener;
    }

    public interface OnGetOrderStateListener {
        void onGetOrderStateSuccess(int Pay_State, String info);

        void onGetOrderStateFailed();
    }
}
