/*
 * Posted by PingTask to the UI thread when starting or reading ping throws IOException; it sets
 * the connection icon and text to their failure resources.
 */
package app.search.callbacks;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Pushes failure state to the UI when ping cannot be executed.
 */
public class NetworkFailedUiRunnable implements Runnable {
    public final PingTask pingTask;

    public NetworkFailedUiRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getLianwangIcon(pingTask.owner)
                .setImageResource(R.drawable.error_wangluo);
        WangluoceshiActivity.getLianwangText(pingTask.owner).setText(R.string.lianwangshibai);
    }
}
