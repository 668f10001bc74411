/*
 * Process-wide HTTP gateway built on one OkHttpClient. The GET and POST helpers add a ver_version
 * parameter, build requests that carry the application's user agent, and enqueue them
 * asynchronously. In the StringCallBack paths, praseResponse unwraps each response from a {ret,
 * data, msg} JSON envelope. A ret of 2 triggers downkey, which fetches a new key and rebuilds the
 * user agent. Network failures are reported both to the callback and to Bugly.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.FileCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.RetCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.https.SslUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.request.GetRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.request.PostRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DESUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    private static final String TAG = HttpRequest.class.getSimpleName();
    private static HttpRequest httpRequest;
    private static final int VERSION_CODE = 1;
    /**
     * Public and replaced by setCertificates; getOkHttpClient rebuilds it with defaults if it is
     * ever null.
     */
    public OkHttpClient okHttpClient = createOkhttpClient();
    private MyApplication app;

    /**
     * Must run before sendGet, sendGetVersion, sendPost, SaveJsonExcepTion or downkey, which all
     * dereference app.
     */
    public void initializeContext(MyApplication application) {
        app = application;
    }

    /**
     * 获取实例
     *
     */

    public static HttpRequest instance() {
        if (httpRequest == null) {
            synchronized (HttpRequest.class) {
                if (httpRequest == null) {
                    httpRequest = new HttpRequest();
                }
            }
        }
        return httpRequest;
    }

    /**
     * Main-thread handler that callers can use to move results off OkHttp's worker threads; this
     * class never posts to it itself.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpRequest.class) {
                okHttpClient = createOkhttpClient();
            }
        }
        return okHttpClient;
    }

    //创建默认的okhttpClient
    private OkHttpClient createOkhttpClient() {
        return new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时
                .readTimeout(20, TimeUnit.SECONDS)//读取超时
                .writeTimeout(20, TimeUnit.SECONDS)//写入超时
                .addInterceptor(new BackendRedirect())//设置 backend.url 时改发到本地后台
                .build();
    }

    /**
     * GET请求带的参数自动配置version
     */
    public void sendGet(final String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // Mutates the caller's map, so a reused map keeps ver_version=1 afterwards.
        params.put("ver_version", String.valueOf(getVersionCode()));

        LogUtils.LogEInfo("zhefu", "request = " + app.getUserAgent());
        Request getRequest = new GetRequest(url, app.getUserAgent(), params, tag).getRequest();

        LogUtils.LogEInfo("zhefu", "Send get request params= " + new Gson().toJson(params));
        Request request = getRequest;
        LogUtils.LogEInfo("zhefu", "Send get request = " + request.toString());
        deliverResult(url, request, callBack);

    }

    /**
     * 单独获取版本号的接口，不附加version参数
     */
    public void sendGetVersion(final String url, Map<String, String> params, Object tag, final StringCallBack callBack) {
        // Same as sendGet but leaves params untouched, so no ver_version is added.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        Request getRequest = new GetRequest(url, app.getUserAgent(), params, tag).getRequest();
        LogUtils.LogEInfo("zhefu_loc", "UA = " + app.getUserAgent());
        Request request = getRequest;
        LogUtils.LogEInfo("zhefu", "request == " + request.toString());
        deliverResult(url, request, callBack);

    }

    public void sendGet(final String url, Map<String, String> params, Object tag, final RetCallBack retCallBack) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("ver_version", String.valueOf(getVersionCode()));

        Request getRequest = new GetRequest(url, app.getUserAgent(), params, tag).getRequest();

        LogUtils.LogEInfo("zhefu", "Send get request params= " + new Gson().toJson(params));
        Request request = getRequest;
        LogUtils.LogEInfo("zhefu", "Send get request = " + request.toString());
        // This overload bypasses praseResponse: the raw body goes to the callback without ret
        // checks or key refresh.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                retCallBack.onNetError(e);
                pingAndSendEmail(url);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String string = response.body().string();
                // Only an empty body is an error here; any non-empty text, including an error
                // envelope or an HTTP error page, reaches onResponse.
                if (!"".equals(string)) {
                    retCallBack.onResponse(string);
                } else {
                    retCallBack.onError(-1, "没有数据返回");
                }
            }
        });
    }

    /**
     * post请求带的参数自动配置version
     */
    public void sendPost(final String url, Map<String, String> params, Object tag, final StringCallBack callBack) {

        // As in sendGet, the caller's map gains ver_version.
        if (params == null) params = new HashMap<String, String>();
        params.put("ver_version", String.valueOf(getVersionCode()));

        Request postRequest = new PostRequest(url, app.getUserAgent(), params, tag).getRequest();

        Request request = postRequest;
        LogUtils.LogEInfo("zhefu", "request == " + request.toString());
        deliverResult(url, request, callBack);
    }

    /**
     * 异步执行请求，在子线程中回调结果
     */
    private void deliverResult(final String url, final Request request, final StringCallBack callBack) {


        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure reaches the callback first, then the URL is reported to Bugly.
                callBack.onNetError(e);

                pingAndSendEmail(url);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                praseResponse(request, callBack, call, response);

            }
        });
    }

    /**
     * Unwraps the envelope by ret: 0 passes data (or "" when data is null or missing) to
     * onResponse; 2 refreshes the key; 4 reports data as the error text; any other value reports
     * msg or a default text. For example, {"ret":0,"data":{"id":1}} yields onResponse("{"id":1}"),
     * and {"ret":7} yields onError(7, default). ret stays -1 when the field is absent or parsing
     * fails before it is read.
     */
    private void praseResponse(Request request, StringCallBack callBack, Call call, Response response) throws IOException {
        int ret = -1;

        try {
            String json_result = response.body().string();
            LogUtils.LogEInfo("zhefu", "json_result:" + json_result);
            JSONObject jsonObject = new JSONObject(json_result);
            if (!jsonObject.isNull("ret")) {
                ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    if (!jsonObject.isNull("data")) {
                        callBack.onResponse(jsonObject.getString("data"));
                    } else {
                        callBack.onResponse("");
                    }
                } else if (ret == 2) {
                    //获取身份验证的key
                    downkey(callBack, call);
                } else if (ret == 4) {
                    // Uses getString, so a missing data field throws JSONException and ends in the
                    // parse-error branch with ret 4.
                    callBack.onError(ret, jsonObject.getString("data"));
                } else {
                    callBack.onError(ret, jsonObject.optString("msg","系统错误"));
                }
            } else {
                callBack.onError(-1, "服务器无返回数据！");
            }
            return;
        } catch (JSONException e) {
            callBack.onError(ret, "Json解析异常");
        } catch (IOException e) {
            // IOException comes from reading the body, and also from downkey's synchronous key
            // request.
            callBack.onError(ret, "文件异常");
        }
    }

    /**
     * 解析json异常时调用，将异常信息发送到服务器
     */
    public void SaveJsonExcepTion(String url, String params, String responseString) {
        // With no logged-in user, the report carries an empty user_id.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        String userID = user != null ? String.valueOf(user.getUserId()) : "";

        IErrorMsgBiz errorMsgBiz = new ErrorMsgBiz(app);
        ErrorMsg errorMsg = new ErrorMsg();
        String mobileModel = Build.MODEL; // 设备型号
        String systemVersion = Build.VERSION.RELEASE; // 系统版本
        PackageManager pm = app.getPackageManager();
        String version = "";
        // versionName stays empty if the package lookup fails.
        try {
            PackageInfo pi = pm.getPackageInfo(app.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // All context goes into the url field as semicolon-separated key=value pairs, e.g.
        // url=...;user_id=42;params=...;...;systemVersion=...
        errorMsg.setUrl("url=" + url + ";user_id=" + userID + ";params=" + params +
                ";responseString=" + responseString + ";mobileModel=" + mobileModel + ";version="
                + version + ";systemVersion=" + systemVersion);
        errorMsg.setMsg("Json解析异常");

        //传递参数，手机串号
        errorMsg.setImei(WtHeader.getIMEI(app));
        errorMsg.setTime(DateUtils.getyMdhmsDateString());
        // The report travels through sendErrorToWTServer and back into sendPost, so it gets the
        // same user agent and ver_version; the result is only logged.
        errorMsgBiz.sendErrorToWTServer(errorMsg, new ErrorMsgBiz.OnSendErrorMsgListener() {
            @Override
            public void onSendErrorMsgSuccess() {
                Log.i(TAG, "onSendErrorMsgSuccess: ");
            }

            @Override
            public void onSendErrorMsgFailed() {
                Log.i(TAG, "onSendErrorMsgFailed: ");
            }
        });

    }

    public void downFile(final String url, final FileCallBack fileCallBack) throws IOException {

        // Built without user agent, parameters or tag; the response is handed unparsed to the
        // callback's own parseNetworkResponse.
        Request request = new Request.Builder().url(url).build();

        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                fileCallBack.onError(1, e.toString());
                pingAndSendEmail(url);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Parsing runs on the OkHttp worker thread, not the main thread.
                fileCallBack.onResponse(fileCallBack.parseNetworkResponse(response));
            }
        });
    }

    /**
     * Only reached from praseResponse inside an OkHttp callback, so the blocking execute() does
     * not stall the main thread. On success it saves the key and rebuilds the user agent as DES of
     * "Android&" plus the IMEI, keyed by the MD5 of the key. It still reports onError(2), because
     * the original request is not retried and the caller must send it again with the new user
     * agent.
     */
    private void downkey(final StringCallBack callBack, Call realCall) throws IOException {
        Request request = new Request.Builder().url("https://service.example/GetKey.ashx").build();
        Response response = getOkHttpClient().newCall(request).execute();
        if (response.isSuccessful()) {
            String json_result = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(json_result);

                // data must be present and non-empty; getString throws if it is missing, which
                // lands in the parse-failure branch.
                if (!jsonObject.isNull("ret") && jsonObject.getInt("ret") == 0 && !TextUtils.isEmpty
                        (jsonObject.getString("data"))) {
                    String key = jsonObject.getString("data");
                    // commit() writes synchronously, so the key is stored before the user agent
                    // changes.
                    app.getSharedPreferences("wtkey", Context.MODE_PRIVATE).edit().putString("key", key).commit();
                    app.setUserAgent(DESUtils.encrypt("Android&" + WtHeader.getIMEI(app), MD5Utils._MD5(key)));
                    callBack.onError(2, "身份验证失败！请重新操作");
                } else {
                    callBack.onError(2, "无法获取身份验证");
                }
            } catch (JSONException e) {
                callBack.onError(2, "身份信息解析失败");
            }
        } else {
            // Only this branch closes the body; the success branch releases it by reading it with
            // string().
            response.body().close();
            callBack.onError(2, "无法获取身份验证");
        }
    }

    /**
     * Cancels queued and running calls whose request tag equals the given tag; tag must not be
     * null, since equals is called on it.
     */
    public void cancle(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Fixed at 1 and sent as ver_version by sendGet and sendPost.
     */
    public int getVersionCode() {
        return VERSION_CODE;
    }

    /**
     * Builds a new client from the current one, keeping the timeouts and interceptor, and swaps
     * only the SSL factory; calls already enqueued keep the old client.
     */
    public void setCertificates(InputStream[] certificates) {
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, null, null);
        okHttpClient = getOkHttpClient().newBuilder().sslSocketFactory(sslSocketFactory).build();
    }

    /**
     * Same, but SslUtils also receives the bks stream and password.
     */
    public void setCertificates(InputStream[] certificates, InputStream bks, String password) {
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, bks, password);
        okHttpClient = getOkHttpClient().newBuilder().sslSocketFactory(sslSocketFactory).build();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    // 将网络连接异常上报到Bugly
    private void pingAndSendEmail(String url) {

        // Reached from each network-failure path (deliverResult, the RetCallBack sendGet and
        // downFile); only the URL is reported, not the exception.
        CrashReport.postCatchedException(new Exception("网络链接异常：：" + url));


    }
}
