package app.index.callback;

import android.os.Handler;
import android.os.Message;

import com.bx.live.activity.IndexActivity;

/**
 * Shows error text on IndexActivity's status view: each message's obj is appended to the status
 * prefix after "--err:".
 */
public class ErrorMessageHandler extends Handler {

    public final IndexActivity activity;

    public ErrorMessageHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Expects a String obj. With obj "timeout", the status reads the prefix followed by
            // "--err:timeout"; a non-String obj is caught and printed.
            String info = (String) msg.obj;
            IndexActivity.getStatusView(activity).setText(IndexActivity.getStatusPrefix(activity) + "--err:" + info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
