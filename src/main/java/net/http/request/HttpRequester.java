/*
 * Runs GET requests through one shared OkHttp client whose dispatcher allows a single request in
 * flight, so queued calls wait their turn, and posts each outcome to a main-thread Handler so
 * callbacks may touch views.
 */
package net.http.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain HTTP GET whose answer is handed to the callback on the main thread. Requests run one at a
 * time in the order given, as the local engine's commands (stop all, then switch) need.
 */
public class HttpRequester {

    /** The answer of a request. */
    public interface ResultCallback {
        void onSuccess(String body);

        void onFailure(Exception e);
    }

    private static final OkHttpClient CLIENT = serialClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static OkHttpClient serialClient() {
        Dispatcher dispatcher = new Dispatcher();
        // With one slot the dispatcher runs waiting calls first in, first out; a larger limit
        // would let a later command overtake an earlier one.
        dispatcher.setMaxRequests(1);
        return new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    public void get(String url, final ResultCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the response closed on the network thread before posting; a
                // missing body becomes an empty string.
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                response.close();
                // A non-2xx status goes to onFailure as an IOException naming the code, and the
                // body read for it is dropped.
                MAIN.post(() -> {
                    if (ok) callback.onSuccess(body);
                    else callback.onFailure(new IOException("HTTP " + response.code()));
                });
            }
        });
    }
}
