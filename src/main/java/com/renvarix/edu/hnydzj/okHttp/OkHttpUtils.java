/*
 * Holds one shared OkHttpClient, built with a URL-rewriting interceptor in front, and sends
 * asynchronous form POSTs whose body string or error reaches a StringCallback on the main thread.
 * Each call carries a tag, which cancelTag looks up among the client's queued and running calls.
 * deliver rechecks cancellation just before it invokes the callback.
 */
package com.renvarix.edu.hnydzj.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.renvarix.edu.hnydzj.Constant;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：所有请求走同一个 OkHttpClient，按 tag 取消，结果回到主线程。
 * <p>
 * The system property {@value #SERVER_SETTING} (e.g. "http://127.0.0.1:8080") sends every request for
 * Constant.HOST_RELEASE (Constant.BASE_URL and the absolute URLs in Constant) to that server instead, such as
 * the stub server on this machine; it is read at each request.
 */
public class OkHttpUtils {

    public static final String SERVER_SETTING = "edu.server";

    /**
     * volatile, so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        OkHttpClient.Builder builder = okHttpClient == null ? new OkHttpClient.Builder() : okHttpClient.newBuilder();
        // Index 0 puts the rewrite ahead of any application interceptors from a passed-in client,
        // so those, a logger for instance, see the redirected URL.
        builder.interceptors().add(0, SERVER);
        mOkHttpClient = builder.build();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any existing instance; calls already sent on the old client can no longer
            // be reached by cancelTag.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * POSTs the params as form fields (null values left out) to url; the callback runs on the main looper,
     * and not at all once cancelTag(tag) has cancelled the request.
     */
    public void postForm(String url, Object tag, Map<String, ?> params, final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Values pass through String.valueOf, so an Integer 5 is sent as the text 5.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status, say 500, becomes IOException("HTTP 500") and reaches
                    // onError instead of onResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(call, callback, null, response.body().string());
                } catch (IOException e) {
                    deliver(call, callback, e, null);
                } finally {
                    // Closing in finally frees the connection on both the success and the error
                    // path.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final StringCallback callback, final Exception e, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread right before the callback, so a cancel made after the
                // network work has finished still suppresses it.
                if (call.isCanceled()) {
                    return;
                }
                if (e != null) {
                    callback.onError(call, e);
                } else {
                    callback.onResponse(body);
                }
            }
        });
    }

    /** Cancels the waiting and running requests sent with this tag. */
    public void cancelTag(Object tag) {
        // Both lists are searched because a call is either waiting for a free slot or already
        // running; tag must be non-null, since equals is called on it.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public interface StringCallback {
        void onError(Call call, Exception e);

        void onResponse(String response);
    }

    private static final Interceptor SERVER = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_SETTING);
            String url = request.url().toString();
            if (server != null && !server.isEmpty() && url.startsWith(Constant.HOST_RELEASE + "/")) {
                request = request.newBuilder().url(server + url.substring(Constant.HOST_RELEASE.length())).build();
            }
            return chain.proceed(request);
        }
    };
}
