/*
 * Both request overloads end in send: one adapts a RequestCallback to HttpRequest.Callback, and
 * the other passes the callback straight through. send builds the form POST, enqueues it on OkGo's
 * OkHttp client, and posts every outcome through OkGo's delivery handler, so callbacks never run
 * on OkHttp's own threads.
 */
package app.net;

import android.os.Handler;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.common.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's parameter strings ("k=v,k=v") to an address as the form field "params" (POST),
 * through OkGo's OkHttp client, tagged with the caller's tag; the answer reaches the callback on the
 * main thread. A failure is told as "time out", "Code:<HTTP status>" or the error's message.
 */
public class HttpUtil {

    /**
     * Same two outcomes as HttpRequest.Callback, but success is named onMessage; the first request
     * overload maps onSuccess onto it.
     */
    public interface RequestCallback {
        void onFailure(String error);

        void onMessage(String body);
    }

    public static void request(String url, String params, Object tag, final RequestCallback callback) {
        send(url, params, tag, new HttpRequest.Callback() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(String body) {
                callback.onMessage(body);
            }
        });
    }

    public static void request(String url, String params, Object tag, HttpRequest.Callback callback) {
        send(url, params, tag, callback);
    }

    private static void send(String url, String params, Object tag, final HttpRequest.Callback callback) {
        // Fetched before the request is built, so even a malformed URL is reported through the
        // same handler.
        final Handler delivery = OkGo.getInstance().getDelivery();
        Request request;
        try {
            // A null params is sent as an empty field value; the tag is attached so the call can
            // be matched by tag later.
            request = new Request.Builder().url(url).tag(tag)
                    .post(new FormBody.Builder().add("params", params == null ? "" : params).build()).build();
        } catch (final IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; the failure
            // is posted instead of thrown, so callers always hear back asynchronously.
            delivery.post(() -> callback.onFailure(e.getMessage()));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout is reported as time out; any other I/O error passes on its message,
                // which may be null.
                final String msg = e instanceof SocketTimeoutException ? "time out" : e.getMessage();
                delivery.post(() -> callback.onFailure(msg));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read in full before the response is closed; a missing body becomes
                // the empty string.
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                // Only a 2xx status counts as success. A 404, for example, reports Code:404, and
                // its body is dropped.
                if (response.isSuccessful()) {
                    delivery.post(() -> callback.onSuccess(body));
                } else {
                    delivery.post(() -> callback.onFailure("Code:" + code));
                }
            }
        });
    }
}
