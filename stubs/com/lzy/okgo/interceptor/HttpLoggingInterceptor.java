/* Stand-in for OkGo (see com.lzy.okgo.OkGo): logs each request and its answer through java.util.logging. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url()
                + (printLevel.compareTo(Level.HEADERS) >= 0 ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        StringBuilder sb = new StringBuilder("<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1000000L + "ms)");
        if (printLevel.compareTo(Level.HEADERS) >= 0) sb.append('\n').append(response.headers());
        // At BODY only the answer's body is logged, cut at 64 KB; OkGo's interceptor also logs a
        // plain-text request body.
        if (printLevel == Level.BODY) sb.append('\n').append(response.peekBody(64 * 1024).string());
        logger.log(colorLevel, sb.toString());
        return response;
    }
}
