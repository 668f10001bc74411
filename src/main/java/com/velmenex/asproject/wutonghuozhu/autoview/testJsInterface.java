/*
 * Bridges a WebView page to native code: the page calls getAuthenticateData with a JSON string,
 * Gson parses it into a VerifyBean, and the result goes to the listener, which must be set
 * beforehand.
 */
package com.velmenex.asproject.wutonghuozhu.autoview;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VerifyBean;

public class testJsInterface {

    private onClickListener onClickListener;

    @JavascriptInterface
    public void getAuthenticateData(String msg)
    {
        Gson gson = new Gson();
        VerifyBean data = gson.fromJson(msg.toString(), VerifyBean.class);
        System.out.println(msg);

        onClickListener.onclick(data);
    }

    public void setOnClickListener(onClickListener listener) {
        this.onClickListener = listener;
    }

    public interface onClickListener {
        void onclick(VerifyBean data);
    }
}
