/* Stand-in for OkGo (see com.lzy.okgo.OkGo): a GET request, sent through the OkHttp client set on OkGo. */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private final String url;
    private final Request.Builder builder = new Request.Builder();
    private Object tag;
    private long connTimeOut = -1L;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    /** No answer is cached (see CacheMode). */
    public GetRequest cacheMode(CacheMode mode) {
        return this;
    }

    /** Sends the request; the callback runs on the main thread. */
    public void execute(final StringCallback callback) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Request request;
        try {
            request = builder.url(url).tag(tag).get().build();
        } catch (final IllegalArgumentException e) {
            delivery.post(() -> callback.onError(null, null, e));
            return;
        }
        send(client, request, OkGo.getInstance().getRetryCount(), callback, delivery);
    }

    private static void send(final OkHttpClient client, final Request request, final int retriesLeft,
                             final StringCallback callback, final Handler delivery) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    send(client, request, retriesLeft - 1, callback, delivery);
                } else {
                    delivery.post(() -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (response.isSuccessful()) {
                    delivery.post(() -> callback.onSuccess(body, call, response));
                } else {
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    delivery.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
