package app.api.remote;

import java.io.IOException;

import app.api.ApiConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the fallback copy of the remote config, used when the primary config fails.
 */
public class GoogleConfigLoader {

    public static String configUrl = ApiConfig.SERVER + "/config/fallback.json";

    public interface Listener {
        void onError(Exception e);

        void onSuccess(String json);
    }

    public static void load(final Listener listener) {
        Request request = new Request.Builder().url(configUrl).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.code() == 200) {
                    listener.onSuccess(body);
                } else {
                    listener.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
