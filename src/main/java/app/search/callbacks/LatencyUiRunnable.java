/*
 * Posted by PingTask to the UI thread for a ping line that contains an average; it marks the
 * latency icon as good and shows the latency text, which already ends in ms.
 */
package app.search.callbacks;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Propagates latency values back to the UI.
 */
public class LatencyUiRunnable implements Runnable {
    public final PingTask pingTask;
    public final String latency;

    public LatencyUiRunnable(PingTask pingTask, String latency) {
        this.pingTask = pingTask;
        this.latency = latency;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getYanchiIcon(pingTask.owner)
                .setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getYanchiText(pingTask.owner).setText("延迟:" + latency);
    }
}
