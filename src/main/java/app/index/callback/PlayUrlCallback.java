package app.index.callback;

import com.bx.live.activity.MainActivity;

import core.util.AppConfig;
import e.t.b.b.c_2;
import j.N;
import j.f_2;

public class PlayUrlCallback extends c_2 {
    public final MainActivity activity;
    public final String urlSuffix;

    public PlayUrlCallback(MainActivity act, String suffix) {
        this.activity = act;
        this.urlSuffix = suffix;
    }

    @Override
    public void a(String response, f_2 call, N resp) {
        // The play URL is the server address plus the stored suffix; the response body is not
        // used.
        String url = new StringBuilder(MainActivity.access$server(activity)).append(urlSuffix).toString();
        MainActivity.access$stop(activity, url);
        int playerType = AppConfig.playType;
        // Stopping comes first so the old playback is torn down before the new one begins.
        MainActivity.stopPlaybackOf(activity);
        MainActivity.startPlaybackOf(activity);
    }

    @Override
    public void a(f_2 call, N resp, Exception ex) {
        super.a(call, resp, ex);
    }
}
