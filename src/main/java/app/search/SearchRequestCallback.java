/*
 * OkGo string callback for one search request: a body is passed unparsed to the activity's
 * handleResponseFor, and on error the activity's loading state is unwound.
 */
package app.search;

import android.view.View;

import com.calvemex.android.newhome.NewSearchActivity;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/** Answer of one search page: the body goes to the activity; a failure ends the loading. */
public class SearchRequestCallback extends StringCallback {
    public final NewSearchActivity activity;

    public SearchRequestCallback(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        NewSearchActivity.handleResponseFor(activity, body);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Clearing the loading flag lets SpeechSelectListener ask for a page again, since it
        // requests only while isLoading is false; status 4 is then sent through sendStatusFor.
        NewSearchActivity.setLoading(activity, false);
        NewSearchActivity.getOnlineLoadingLayout(activity).setVisibility(View.GONE);
        NewSearchActivity.sendStatusFor(activity, 4);
    }
}
