/*
 * getNewMessageList sends a GET with the user id as huiyuan_id and the page as pid, and maps the
 * JSON array response to NewMessage objects with Gson. updateMessageState posts one message id
 * with the member id. getNewMessageCount has an empty body and never calls its listener. Both
 * requests report server errors with the server's message and network errors with a fixed text.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.INewMessageModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 最新消息实现
 */
public class NewMessageImpl implements INewMessageModule {
    @Override
    public void getNewMessageList(String userId, String pageNum, final OnGetListListener onGetListListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetMessage");
        params.put("huiyuan_id", userId);
        params.put("pid", pageNum);
        params.put("MsgState", "4");
        HttpRequest.instance().sendGet("https://api.cargo-app.example/ManageData.ashx", params,NewMessageImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int flag, String msg) {
                        onGetListListener.Failed(msg);

                    }

                    @Override
                    public void onResponse(String result) {

                        // An empty body is reported as a failure before any parsing is tried, with
                        // that body as the message.
                        if (result.equals("")) {
                            onGetListListener.Failed(result);
                        } else {
                            try {
                                ArrayList<NewMessage> newMessageList = new ArrayList<>();
                                Gson gson = new Gson();
                                JsonParser jsonParser = new JsonParser();
                                // getAsJsonArray throws IllegalStateException when the body is
                                // valid JSON but not an array, and parse throws a
                                // JsonParseException on bad syntax; the catch below reports both
                                // as No data.
                                JsonArray dataArray = jsonParser.parse(result).getAsJsonArray();
                                for (int i = 0, size = dataArray.size(); i < size; i++) {
                                    NewMessage newMessage = gson.fromJson(dataArray.get(i), NewMessage.class);
                                    newMessageList.add(newMessage);
                                }
                                // Success is called only once the whole array has been mapped, so
                                // a later bad element discards the earlier ones.
                                onGetListListener.Success(newMessageList);
                            } catch (IllegalStateException | JsonParseException e) {
                                e.printStackTrace();
                                onGetListListener.Failed("No data");
                            }
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetListListener.Failed("网络不给力，请检查网络");
                    }
                });
    }

    /**
     * Never calls the listener, so a caller waiting on it gets no result.
     */
    @Override
    public void getNewMessageCount(OnGetCountListener onGetCountListener) {

    }

    @Override
    public void updateMessageState(String msgId, String huiyuanId, final OnGetCountListener onGetCountListener) {
        HashMap<String, String> query = new HashMap<>();
        query.put("type", "Message");
        query.put("MsgId", msgId);    //消息Id
        query.put("huiyuan_id", huiyuanId);   //会员id
        HttpRequest.instance().sendPost("https://api.cargo-app.example/AddData.ashx", query, NewMessageImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int flag, String msg) {
                        onGetCountListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String result) {
                        // Any response body counts as success: the body is not read and the
                        // listener always receives "1".
                        onGetCountListener.Success("1");
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetCountListener.Failed("网络不给力，请检查网络");
                    }
                });

    }
}
