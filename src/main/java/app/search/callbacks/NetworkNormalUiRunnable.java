package app.search.callbacks;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Posts an update to the network icon and text when connectivity is normal.
 */
public class NetworkNormalUiRunnable implements Runnable {
    public final PingTask pingTask;

    public NetworkNormalUiRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    /**
     * PingTask posts this for every output line, so any output marks the connection normal until a
     * later runnable overwrites it.
     */
    @Override
    public void run() {
        WangluoceshiActivity.getLianwangIcon(pingTask.owner)
                .setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getLianwangText(pingTask.owner).setText(R.string.lianwangzhengchang);
    }
}
