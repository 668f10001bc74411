package com.velmenex.asproject.wutonghuozhu.config;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface "sonic" of a web screen: tells the page when the screen started the load
 * (the "loadUrlTime" extra of the screen's intent) and which url the session client finished.
 */
public class SonicJavaScriptInterface {

    private final SonicSessionClientImpl sessionClient;
    private final Intent intent;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            result.put("loadUrlTime", intent != null ? intent.getLongExtra("loadUrlTime", -1) : -1);
            if (sessionClient != null && sessionClient.getFinishedUrl() != null) {
                result.put("finishedUrl", sessionClient.getFinishedUrl());
            }
        } catch (JSONException e) {
            LogUtils.LogEInfo("sonic", "getPerformance:" + e.getMessage());
        }
        return result.toString();
    }
}
