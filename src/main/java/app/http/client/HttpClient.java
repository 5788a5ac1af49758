/*
 * A single shared instance whose onRequest only writes the requested URL, prefixed with request,
 * through ApiConfig.log.
 */
package app.http.client;

import app.api.ApiConfig;

/**
 * Notes each request the screens start, by its endpoint.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void onRequest(String url) {
        ApiConfig.log("request " + url);
    }
}
