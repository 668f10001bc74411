/*
 * Sends crash reports and user feedback to a fixed HTTP endpoint, and keeps one pending error in
 * SharedPreferences for later reading. Both send paths fill the shared params map, remember the
 * listener, then call tryConnect. tryConnect posts through the HttpRequest singleton and passes
 * the outcome to that listener. Only the latest listener is kept, so a second send made before the
 * first finishes also receives the first send's result. The SharedPreferences methods work on one
 * private file holding a single title, message and time, so each write replaces the previous
 * error.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ErrorMsgBiz implements IErrorMsgBiz{

    private String errorMsgUrl = "https://service.example/Addinfo.ashx";

    /**
     * Reused across sends: keys from an earlier call stay unless overwritten, and
     * HttpRequest.sendPost adds ver_version into this same map.
     */
    private Map<String, String> params;
    private OnSendErrorMsgListener onSendErrorMsgListener;
    private Context context;

    public ErrorMsgBiz(Context context) {
        this.context = context;
        params = new HashMap<>();
    }

    @Override
    public void sendErrorByEMail(ErrorMsg errorMsg, OnSendErrorMsgListener listener) {

    }

    public void sendErrorToWTServer(ErrorMsg errorMsg, OnSendErrorMsgListener listener) {
        this.onSendErrorMsgListener = listener;

        Gson gson = new Gson();
        params.put("type", "error");
        // Wraps the single serialized report in a one-element data array, e.g. {"data":[{...}]},
        // and then URL-encodes the whole string.
        String msg = "{\"data\":[" + gson.toJson(errorMsg) + "]}";
        try {
            params.put("erroInfo", URLEncoder.encode(msg, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        tryConnect();

    }

    @Override
    public void sendErrorByMsg(ErrorMsg errorMsg, OnSendErrorMsgListener listener) {

    }

    @Override
    public void sendAdviceToServer(ErrorMsg advice, OnSendErrorMsgListener listener) {
        this.onSendErrorMsgListener = listener;

        // Unlike sendErrorToWTServer, only the message text is URL-encoded; sender and url go in
        // raw, and rank is always "10".
        params.put("type", "error");
        params.put("sender", advice.getSender());//设置手机号
        params.put("rank", "10");//设置评分
        params.put("url", advice.getUrl());//设置title，错误处
        try {
            params.put("info", URLEncoder.encode(advice.getMsg(), "UTF-8"));//设置错误信息
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        tryConnect();
    }

    private void tryConnect() {

        HttpRequest.instance().sendPost(errorMsgUrl, params, ErrorMsgBiz.class, new StringCallBack() {
            @Override
            public void onError(int ret, String msg) {
                // Error and network-error callbacks both map to the same failure, and both arrive
                // on OkHttp's worker thread, not the main thread.
                onSendErrorMsgListener.onSendErrorMsgFailed();

            }

            @Override
            public void onNetError(Exception e) {
                onSendErrorMsgListener.onSendErrorMsgFailed();
            }

            @Override
            public void onResponse(String response) {
                onSendErrorMsgListener.onSendErrorMsgSuccess();
            }
        });

    }

    public void writeErrorToShare(ErrorMsg errorMsg) {
        if (errorMsg == null) {
            throw new NullPointerException("errorMsg NullPointer");
        }

        // Fields are stored as plain strings; the IMEI is not saved here but read fresh when
        // loading.
        SharedPreferences sp = context.getSharedPreferences("erroData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("erroTitle", errorMsg.getUrl());
        editor.putString("erroMsg", errorMsg.getMsg());
        editor.putString("erroTime", errorMsg.getTime());
        editor.apply();
    }

    public void getErrorFromShare(OnReadErrorFromShareListener l) {
        ErrorMsg errorMsg = new ErrorMsg();
        SharedPreferences sp = context.getSharedPreferences("erroData", Context.MODE_PRIVATE);
        errorMsg.setUrl(sp.getString("erroTitle", ""));
        errorMsg.setMsg(sp.getString("erroMsg", ""));
        errorMsg.setTime(sp.getString("erroTime", ""));
        errorMsg.setImei(WtHeader.getIMEI(context));

        // An empty stored title counts as no saved error, which is also the case before any write
        // and after clearErrorFromShare.
        if (errorMsg.getUrl().equals("")) {
            l.onReadErrorFromShareFailed();
        } else {
            l.onReadErrorFromShareSuccess(errorMsg);
        }
    }

    public void clearErrorFromShare() {
        SharedPreferences sp = context.getSharedPreferences("erroData", Context.MODE_PRIVATE);
        // Clears every key in the file, not only the three error keys.
        if (sp != null) sp.edit().clear().apply();
    }


    public interface OnSendErrorMsgListener {
        void onSendErrorMsgSuccess();
        void onSendErrorMsgFailed();
    }

    public interface OnReadErrorFromShareListener{
        void onReadErrorFromShareSuccess(ErrorMsg errorMsg);
        void onReadErrorFromShareFailed();
    }
}
