/*
 * Wraps two order requests. getDataFromServer loads a receipt list with GET and builds each
 * Receipt through Receipt.parser; getDataConfirmReceipt posts a confirmation and returns the raw
 * body. Server errors pass on the server's message, and network errors get a fixed retry message.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.velmenex.asproject.wutonghuozhu.entity.bean.Receipt;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMyOrderModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderImpl implements IMyOrderModule {

    @Override
    public void getDataFromServer(Map<String, String> param, final RequestResult readerResult) {
        HttpRequest.instance().sendGet("https://api.cargo-app.example/ManageData.ashx", param, "----ReceiptList", new StringCallBack() {
            @Override
            public void onError(int flag, String msg) {
                readerResult.onFailed(msg);
            }

            @Override
            public void onResponse(String result) {
                List<Receipt> receiptList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject yields null for an element that is not an object, and that
                        // null is handed to Receipt.parser as is.
                        Receipt receipt = Receipt.parser(jsonArray.optJSONObject(i));
                        receiptList.add(receipt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    readerResult.onFailed("数据解析错误，请稍候重试");
                    // A parse failure returns before onSuccess, so a partly built list is never
                    // delivered.
                    return;
                }
                readerResult.onSuccess(receiptList);
            }

            @Override
            public void onNetError(Exception e) {
                readerResult.onFailed("网络错误，请稍候重试");
            }
        });
    }

    @Override
    public void getDataConfirmReceipt(Map<String, String> param, final RequestResultReceipt readerResult) {
        HttpRequest.instance().sendPost("https://api.cargo-app.example/OrderForm.ashx", param, "----ConfirmReceipt", new StringCallBack() {
            @Override
            public void onError(int flag, String msg) {
                readerResult.onFailed(msg);
            }

            @Override
            public void onResponse(String result) {
                // The body is passed on unparsed; the caller must decide whether the confirmation
                // succeeded.
                readerResult.onSuccess(result);
            }

            @Override
            public void onNetError(Exception e) {
                readerResult.onFailed("网络错误，请稍候重试");
            }
        });
    }
}
