package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback;

/**
 * 接口请求的回调（HttpRequest 的 sendGet / sendGetVersion / sendPost）。
 * All three methods are called on OkHttp's worker thread, not on the UI thread:
 * onResponse gets the "data" part of a {ret:0, data, msg} answer ("" when data is null),
 * onError gets any other ret with its message (or -1 and a text when the answer can't be read),
 * onNetError gets the IOException of a request that reached no server.
 */
public abstract class StringCallBack {

    /**
     * 请求成功，返回 data 字段的内容
     */
    public abstract void onResponse(String response);

    /**
     * 服务器返回 ret != 0 或者数据异常
     */
    public abstract void onError(int errorCode, String errorMsg);

    /**
     * 网络连接失败
     */
    public abstract void onNetError(Exception e);
}
