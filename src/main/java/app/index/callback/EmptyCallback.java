/*
 * Request callback that does nothing when the request succeeds. Failures go to the inherited
 * StringCallback handling.
 */
package app.index.callback;

import com.bx.live.activity.MainActivity;

import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

public class EmptyCallback extends StringCallback {
    public final MainActivity activity;

    public EmptyCallback(MainActivity act) { this.activity = act; }

    @Override
    public void onSuccess(String response, Call call, Response resp) {//no reaction
    }
}
