package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback;

/**
 * 返回完整应答的回调（HttpRequest.sendGet 的 RetCallBack 版本）。
 * Unlike StringCallBack, onResponse gets the whole body as it came, without reading "ret";
 * onError is used only when there is no body. Called on OkHttp's worker thread.
 */
public abstract class RetCallBack {

    /**
     * 服务器返回的完整字符串
     */
    public abstract void onResponse(String response);

    /**
     * 没有数据返回
     */
    public abstract void onError(int errorCode, String errorMsg);

    /**
     * 网络连接失败
     */
    public abstract void onNetError(Exception e);
}
