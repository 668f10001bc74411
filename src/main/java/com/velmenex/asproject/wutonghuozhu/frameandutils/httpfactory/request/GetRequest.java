package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数拼在 url 的查询串里，请求头带上应用的 User-Agent（身份验证串）。
 * Parameters are added after any query the url already has; a null value is sent as "".
 */
public class GetRequest {

    private final Request request;

    public GetRequest(String url, String userAgent, Map<String, String> params, Object tag) {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if ("".equals(httpUrl.encodedQuery())) {
            // A url written as "...ashx?" gets its parameters without a leading "&".
            urlBuilder.encodedQuery(null);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get().tag(tag);
        PostRequest.addUserAgent(builder, userAgent);
        request = builder.build();
    }

    public Request getRequest() {
        return request;
    }
}
