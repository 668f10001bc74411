/*
 * Asks a server whether a name, ID card number and phone match, and reports the verdict to a
 * registered listener. setMsg and setOnGetIDCardResultListener must both be called first. getByPx
 * and getByAlipay only choose the request type and credentials, and getIDCardResultFromServer adds
 * the stored details to them. That method sends nothing when no listener is set. The reply is
 * parsed with Gson into IDCardResult, and only a result code "0" together with an Info state of
 * "一致" counts as success.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.IDCardResult;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Info;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IIDCardResultModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

import java.util.HashMap;

public class IDCardResultImpl implements IIDCardResultModule {

    public static final int SEARCH_SUCCESS = 23;
    public static final int SEARCH_FAILED = 24;
    private Context context;
    private String checkName;
    private String IDcard;
    private String phone;
    private String url;

    public IDCardResultImpl(Context context) {
        this.context = context;
        url = "https://android.chinawutong.com/ComServer.ashx";
    }

    /**
     * Must run before getByPx or getByAlipay, because the request reads these three fields when it
     * is built; until then they stay null.
     */
    public void setMsg(String checkName, String IDcard, String phone) {
        this.checkName = checkName;
        this.IDcard = IDcard;
        this.phone = phone;
    }

    @Override
    public void setOnGetIDCardResultListener(OnGetIDCardResultListener onGetIDCardResultListener) {
        this.onGetIDCardResultListener = onGetIDCardResultListener;
    }

    /**
     * Authenticates with the member id and the MD5 of a password read from the pushService
     * preferences under that id; if none is stored, the default empty string is hashed instead.
     */
    @Override
    public void getByPx() {
        String userName = WTUserManager.INSTANCE.getCurrentUser().getUserId() + "";
        String password = PreferenceUtils.getPrefString(context, "pushService", userName, "");
        String userId = String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId());
        String userPwd = MD5Utils.MD5(password);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userPwd", userPwd);
        map.put("type", "IDcard");
        getIDCardResultFromServer(map);
    }

    /**
     * Identifies the check by an Alipay transaction number instead of the member's credentials.
     */
    @Override
    public void getByAlipay(String tranNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tranNo", tranNo);
        map.put("type", "alipayIDcard");
        getIDCardResultFromServer(map);
    }

    private void getIDCardResultFromServer(HashMap<String, String> map) {
        // The map is never empty here because both callers add entries first; the listener check
        // is what stops the request, silently, when none is registered.
        if (map.size() > 0 && onGetIDCardResultListener != null) {
            map.put("checkName", checkName);
            map.put("IDcard", IDcard);
            map.put("phone", phone);
            map.put("Email", "");
            HttpRequest.instance().sendPost(url, map, IDCardResultImpl.class, new StringCallBack() {
                @Override
                public void onError(int code, String error) {
                    onGetIDCardResultListener.onGetIdCardResultFailed(error);
                }

                @Override
                public void onNetError(Exception e) {
                    // Network exceptions are replaced by a fixed message rather than the exception
                    // text.
                    onGetIDCardResultListener.onGetIdCardResultFailed("网络异常");

                }

                @Override
                public void onResponse(String response) {
                    Gson gson = new Gson();
                    IDCardResult idCardResult = gson.fromJson(response, IDCardResult.class);
                    if (idCardResult != null) {
                        Info info = idCardResult.getInfo();
                        // Any result code other than "0" fails with a fixed message; with "0", a
                        // null state produces no callback, and any state other than "一致" is passed
                        // on as the failure text.
                        if (idCardResult.getResult().equals("0")) {
                            if (info.getState() != null) {
                                if (info.getState().equals("一致")) {
                                    onGetIDCardResultListener.onGetIdCardResultSuccess(info.getState().toString());
                                } else {
                                    onGetIDCardResultListener.onGetIdCardResultFailed(info.getState());
                                }
                            }
                        } else {
                            onGetIDCardResultListener.onGetIdCardResultFailed("未得到查询结果");
                        }
                    } else {
                        onGetIDCardResultListener.onGetIdCardResultFailed("服务端无响应");
                    }
                }
            });
        }
    }

    /**
     * On success the message is the matching state string; on failure it is the server's error
     * text, a fixed message, or the state the server returned.
     */
    public interface OnGetIDCardResultListener {
        void onGetIdCardResultSuccess(String msg);

        void onGetIdCardResultFailed(String error);
    }

    private OnGetIDCardResultListener onGetIDCardResultListener;
}
