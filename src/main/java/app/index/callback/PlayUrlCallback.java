/*
 * Ignores the response body. It builds the play URL from the activity's server URL plus the stored
 * suffix, then restarts playback with it. Errors only reach the base callback.
 */
package app.index.callback;

import com.bx.live.activity.MainActivity;

import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class PlayUrlCallback extends StringCallback {
    public final MainActivity activity;
    public final String urlSuffix;

    public PlayUrlCallback(MainActivity act, String suffix) {
        this.activity = act;
        this.urlSuffix = suffix;
    }

    @Override
    public void onSuccess(String response, Call call, Response resp) {
        String url = new StringBuilder(MainActivity.getServerUrl(activity)).append(urlSuffix).toString();
        MainActivity.setPlayUrl(activity, url);
        // Playback is stopped before it is started, so the old stream ends before the new URL
        // plays.
        MainActivity.stopPlaybackOf(activity);
        MainActivity.startPlaybackOf(activity);
    }

    @Override
    public void onError(Call call, Response resp, Exception ex) {
        super.onError(call, resp, ex);
    }
}
