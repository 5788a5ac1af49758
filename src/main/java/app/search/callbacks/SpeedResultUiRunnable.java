/*
 * Posted by SpeedTestDownloadManager when the download finishes. On the UI thread it shows the
 * completion message and the average from lastSpeed, formatted with speedFormat and followed by
 * Mbps. It then passes that same text to showSpeedFrom.
 */
package app.search.callbacks;

import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Displays the completion message for the speed run.
 */
public class SpeedResultUiRunnable implements Runnable {
    public final SpeedTestDownloadManager manager;

    public SpeedResultUiRunnable(SpeedTestDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // lastSpeed is read when this runs, not when it was posted.
        OneKeyCruiseActivity.getRealTimeSpeedView(manager.owner)
                .setText(manager.owner.getString(R.string.speed_test_completed));
        OneKeyCruiseActivity.getAverageSpeedView(manager.owner)
                .setText(manager.owner.getString(R.string.average_speed,
                        manager.owner.speedFormat.format(manager.owner.lastSpeed) + "Mbps"));
        OneKeyCruiseActivity.showSpeedFrom(manager.owner,
                manager.owner.speedFormat.format(manager.owner.lastSpeed) + "Mbps");
    }
}
