package app.index.callback;

import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bx.live.activity.IndexActivity;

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
            //noinspection InfiniteLoopStatement
            while (true) {
                SystemClock.sleep(500);
                activity.runOnUiThread(new ProgressTextRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
