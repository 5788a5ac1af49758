/*
 * Polls the shared download progress for the upgrade screen. Because it blocks with sleeps, it
 * must run off the UI thread. Every 500 ms it posts a ProgressTextRunnable that copies
 * AppConfig.downloadProgress into the given text and progress bar.
 */
package app.index.callback;

import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bx.live.activity.IndexActivity;

import app.config.AppConfig;

public class ProgressPoller implements Runnable {
    public final IndexActivity activity;
    public final TextView progressText;
    public final ProgressBar progressBar;

    public ProgressPoller(IndexActivity indexActivity, TextView progressText, ProgressBar progressBar) {
        activity = indexActivity;
        this.progressText = progressText;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        try {
            // Ends with the activity, or after showing the finished download.
            while (!activity.isDestroyed()) {
                // The 500 ms sleep sets the refresh rate, so the views update about twice a
                // second.
                SystemClock.sleep(500);
                activity.runOnUiThread(new ProgressTextRunnable(this));
                if (AppConfig.downloadProgress >= 100) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception ends polling, and the views keep the last value posted.
            e.printStackTrace();
        }
    }
}
