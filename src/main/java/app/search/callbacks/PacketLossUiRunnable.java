/*
 * Posted by PingTask with the loss text from a ping summary line, such as 0% or 100%; it sets the
 * loss icon and writes that text after a fixed prefix.
 */
package app.search.callbacks;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Updates the packet-loss pane with the parsed loss percentage.
 */
public class PacketLossUiRunnable implements Runnable {
    public final PingTask pingTask;
    public final String lossRate;

    public PacketLossUiRunnable(PingTask pingTask, String lossRate) {
        this.pingTask = pingTask;
        this.lossRate = lossRate;
    }

    @Override
    public void run() {
        // Only the exact text 100% counts as no connection and also switches the connection icon
        // and text to failure; 25% sets the loss icon to good and leaves the connection views as
        // they were.
        if (lossRate.equals("100%")) {
            WangluoceshiActivity.getLianwangIcon(pingTask.owner)
                    .setImageResource(R.drawable.error_wangluo);
            WangluoceshiActivity.getLianwangText(pingTask.owner).setText(R.string.lianwangshibai);
            WangluoceshiActivity.getDiubaoIcon(pingTask.owner)
                    .setImageResource(R.drawable.error_wangluo);
        } else {
            WangluoceshiActivity.getDiubaoIcon(pingTask.owner)
                    .setImageResource(R.drawable.right_wangluo);
        }
        WangluoceshiActivity.getWangsuText(pingTask.owner).setText("丢包率:" + lossRate);
    }
}
