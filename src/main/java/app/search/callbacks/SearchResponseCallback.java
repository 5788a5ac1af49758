package app.search.callbacks;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;

import app.net.HttpUtil;

/** The voice search answer is read on the screen's thread; a failed request shows state 4. */
public class SearchResponseCallback implements HttpUtil.RequestCallback {
    public final Search_OnlineSpeechActivity activity;

    public SearchResponseCallback(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        activity.runOnUiThread(() -> activity.sendState(4));
    }

    @Override
    public void onMessage(String body) {
        activity.runOnUiThread(() -> activity.parseResult(body));
    }
}
