package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtKeyModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 身份验证 key:从服务器获取,保存在 preferences "wtkey" 的 "key" 下(与 HttpRequest.downkey、
 * WtHeader 读写的是同一处)。
 */
public class WtKeyImpl implements IWtKeyModule {
    private static final String SHARE_KEY = "wtkey";
    private static final String KEY_KEY = "key";

    private Context context;

    public WtKeyImpl(Context context) {
        this.context = context;
    }

    /**
     * The same address HttpRequest.downkey asks when the server rejects the user agent. The reply
     * data is the key itself; an empty key counts as a failure.
     */
    @Override
    public void getFromServer(final OnGetKeyFromServerListener odgkfsl) {
        // sendGetVersion adds no ver_version, so the request carries no parameters, as downkey's.
        HttpRequest.instance().sendGetVersion("https://service.example/GetKey.ashx", new HashMap<String, String>(),
                WtKeyImpl.class, new StringCallBack() {
                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)) {
                            odgkfsl.onGetKeyFromServerFailed();
                        } else {
                            odgkfsl.onGetKeyFromServerSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        odgkfsl.onGetKeyFromServerFailed();
                    }

                    @Override
                    public void onNetError(Exception e) {
                        odgkfsl.onGetKeyFromServerFailed();
                    }
                });
    }

    @Override
    public String readFromShare() {
        return PreferenceUtils.getPrefString(context, SHARE_KEY, KEY_KEY, "");
    }

    @Override
    public void writeToShare(String key) {
        PreferenceUtils.setPrefString(context, SHARE_KEY, KEY_KEY, key);
    }

    /**
     * Success carries the key; failure carries nothing.
     */
    public interface OnGetKeyFromServerListener {
        void onGetKeyFromServerSuccess(String key);

        void onGetKeyFromServerFailed();
    }
}
