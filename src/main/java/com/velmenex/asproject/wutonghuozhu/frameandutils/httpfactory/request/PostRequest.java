package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 请求：参数以表单（application/x-www-form-urlencoded）提交，请求头带上应用的 User-Agent。
 * A null value is sent as "".
 */
public class PostRequest {

    private final Request request;

    public PostRequest(String url, String userAgent, Map<String, String> params, Object tag) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build()).tag(tag);
        addUserAgent(builder, userAgent);
        request = builder.build();
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The user agent is the app's identity string (made from the server key). Nothing is added
     * before it exists; line breaks, which a header can't carry, are left out.
     */
    static void addUserAgent(Request.Builder builder, String userAgent) {
        if (userAgent == null) {
            return;
        }
        String value = userAgent.replace("\r", "").replace("\n", "").trim();
        if (!value.isEmpty()) {
            builder.header("User-Agent", value);
        }
    }
}
