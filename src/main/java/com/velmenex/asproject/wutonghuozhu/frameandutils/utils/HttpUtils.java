package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.request.GetRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简化的网络请求: wraps HttpRequest for screens that only want the answer's "data" text on the main
 * thread.
 * loadUrl       - POST (form) to the .ashx handlers;
 * loadUrlNew    - GET (query string) to the web api;
 * loadUrlNew2   - POST (form) to the web api; values that are not text (numbers, lists) are sent
 *                 as their JSON text, e.g. list=[12];
 * *NoToast      - fire-and-forget records: no callback, failures are only logged;
 * loadUrlNewNoUserAgent - GET without the app's User-Agent (identity) header.
 * Failures of the toasting variants show the server's message (or a network-error text) as a
 * toast before fail() is called. Callbacks run on the main thread; an exception thrown by
 * success() counts as a failure.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    private static final String NET_ERROR = "网络异常，请稍后重试";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBack2 {
        void success(String s) throws Exception;

        void fail();
    }

    public interface CallBack3 {
        void success(String s) throws Exception;

        void fail(String s);
    }

    public static void loadUrl(String url, Map<String, String> params, CallBack2 callBack) {
        HttpRequest.instance().sendPost(url, copy(params), HttpUtils.class, toStringCallBack(url, true, callBack));
    }

    public static void loadUrlNew(String url, Map<String, String> params, CallBack2 callBack) {
        HttpRequest.instance().sendGet(url, copy(params), HttpUtils.class, toStringCallBack(url, true, callBack));
    }

    public static void loadUrlNewNoToast(String url, Map<String, String> params) {
        HttpRequest.instance().sendGet(url, copy(params), HttpUtils.class, toStringCallBack(url, false, null));
    }

    public static void loadUrlNew2(String url, Map<String, ?> params, CallBack2 callBack) {
        HttpRequest.instance().sendPost(url, toText(params), HttpUtils.class, toStringCallBack(url, true, callBack));
    }

    public static void loadUrlNew2NoToast(String url, Map<String, ?> params) {
        HttpRequest.instance().sendPost(url, toText(params), HttpUtils.class, toStringCallBack(url, false, null));
    }

    public static void loadUrlNewNoUserAgent(final String url, Map<String, String> params, final CallBack3 callBack) {
        Map<String, String> query = copy(params);
        query.put("ver_version", String.valueOf(HttpRequest.instance().getVersionCode()));
        Request request;
        try {
            request = new GetRequest(url, null, query, HttpUtils.class).getRequest();
        } catch (Exception e) {
            LogUtils.LogEInfo(TAG, "bad url " + url);
            failOnMain(callBack, NET_ERROR);
            return;
        }
        HttpRequest.instance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.LogEInfo(TAG, url + " " + e.getMessage());
                failOnMain(callBack, NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                LogUtils.LogEInfo(TAG, url + " " + body);
                String data = body;
                try {
                    String trimmed = body.trim();
                    if (trimmed.startsWith("{")) {
                        JSONObject object = new JSONObject(trimmed);
                        if (object.has("ret")) {
                            if (object.optInt("ret", -1) != 0) {
                                failOnMain(callBack, object.optString("msg", "系统错误"));
                                return;
                            }
                            data = object.isNull("data") ? "" : object.getString("data");
                        }
                    }
                } catch (Exception e) {
                    failOnMain(callBack, "Json解析异常");
                    return;
                }
                final String result = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.success(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    private static void failOnMain(final CallBack3 callBack, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.fail(msg);
            }
        });
    }

    /**
     * HttpRequest adds ver_version to the map it gets, so the caller's map is left alone.
     */
    private static Map<String, String> copy(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    /**
     * Text stays as it is, null becomes "", anything else its JSON text (12 gives "12", a list
     * [12, 13] gives "[12,13]").
     */
    private static Map<String, String> toText(Map<String, ?> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    map.put(entry.getKey(), "");
                } else if (value instanceof CharSequence) {
                    map.put(entry.getKey(), value.toString());
                } else {
                    map.put(entry.getKey(), JSON.toJSONString(value));
                }
            }
        }
        return map;
    }

    private static StringCallBack toStringCallBack(final String url, final boolean toast, final CallBack2 callBack) {
        return new StringCallBack() {
            @Override
            public void onResponse(final String response) {
                LogUtils.LogEInfo(TAG, url + " " + response);
                if (callBack == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.success(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.fail();
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                LogUtils.LogEInfo(TAG, url + " ret=" + errorCode + " " + errorMsg);
                fail(TextUtils.isEmpty(errorMsg) ? "系统错误" : errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo(TAG, url + " " + e.getMessage());
                fail(NET_ERROR);
            }

            private void fail(final String msg) {
                if (!toast && callBack == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (toast) {
                            ToastUtils.showToast(msg);
                        }
                        if (callBack != null) {
                            callBack.fail();
                        }
                    }
                });
            }
        };
    }
}
