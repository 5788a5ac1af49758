/*
 * Stand-in for OkGo (see com.lzy.okgo.OkGo): the callback of a request whose answer is text. Called on
 * the main thread. Callers override either the (body, call, response) pair or the Response pair.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public void onSuccess(String body, Call call, Response response) {
        onSuccess(new com.lzy.okgo.model.Response<>(body, null, response));
    }

    /** An I/O failure (response null) or an HTTP status outside 2xx. */
    public void onError(Call call, Response response, Exception e) {
        onError(new com.lzy.okgo.model.Response<String>(null, e, response));
    }

    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
    }

    public void onError(com.lzy.okgo.model.Response<String> response) {
    }
}
