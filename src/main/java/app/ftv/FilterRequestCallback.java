/*
 * Passes HttpRequest results to the filter activity's handler. A success forwards the raw body as
 * message 103, and a failure forwards the error text as message 105. Both paths clear the
 * activity's loading flag after posting.
 */
package app.ftv;

import android.os.Message;
import android.text.TextUtils;

import com.nornenix.activity.FtvFilterActivity;

import app.api.ApiConfig;
import app.common.HttpRequest;

public class FilterRequestCallback implements HttpRequest.Callback {
    public final FtvFilterActivity activity;

    public FilterRequestCallback(FtvFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        ApiConfig.log("step:filter onFailure " + msg);
        Message message = FtvFilterActivity.getHandler(activity).obtainMessage();
        message.what = 105;
        // Without this, String.valueOf in FilterHandler would toast the word null for a null
        // message.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        message.obj = msg;
        FtvFilterActivity.getHandler(activity).sendMessage(message);
        FtvFilterActivity.setLoading(activity, false);
    }

    @Override
    public void onSuccess(String body) {
        try {
            ApiConfig.log("step:filter end " + body);
            Message message = FtvFilterActivity.getHandler(activity).obtainMessage();
            message.what = 103;
            message.obj = body;
            FtvFilterActivity.getHandler(activity).sendMessage(message);
            // If posting throws, the catch sends 104 and this loading reset may never run.
            FtvFilterActivity.setLoading(activity, false);
        } catch (Exception e) {
            ApiConfig.log("step:filter exception " + e.getMessage());
            FtvFilterActivity.getHandler(activity).sendEmptyMessage(104);
        }
    }
}
