/*
 * Logs each request and its reply at info level under the given tag, then returns the reply
 * unchanged to the caller.
 */
package com.renvarix.edu.hnydzj.okHttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印每个请求（方法、地址、表单字段）和它的返回（状态码、内容）。
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder fields = new StringBuilder();
        // Only form bodies have their fields listed; other bodies log just the method and URL.
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                fields.append(' ').append(form.name(i)).append('=').append(form.value(i));
            }
        }
        Log.i(tag, request.method() + " " + request.url() + fields);
        Response response = chain.proceed(request);
        // peekBody copies up to 64 KiB without consuming the body, so the caller can still read
        // it; longer bodies appear cut off.
        Log.i(tag, response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
