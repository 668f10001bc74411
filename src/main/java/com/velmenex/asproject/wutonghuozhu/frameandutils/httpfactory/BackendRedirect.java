package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points requests at a local backend stand-in. Only when the Java system property
 * "backend.url" is set (e.g. http://127.0.0.1:8123) is each request's scheme, host and port
 * replaced by that address; path and query stay, and the host the app meant is passed on in the
 * X-Original-Host header. Unset (the app's normal case), requests go out unchanged.
 * The property is read for every request, so it may be set after the client was built.
 */
public class BackendRedirect implements Interceptor {

    public static final String PROPERTY = "backend.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("X-Original-Host", request.url().host())
                .build());
    }
}
