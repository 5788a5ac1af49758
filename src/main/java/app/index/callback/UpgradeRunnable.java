/*
 * Starts the upgrade download on the UI thread. It shows the progress layout, resets the shared
 * progress to 0, starts the download for the given Model_Upgrade, then binds the progress text and
 * bar.
 */
package app.index.callback;

import android.view.View;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.Model_Upgrade;

import app.config.AppConfig;

public class UpgradeRunnable implements Runnable {
    public final UpgradeCallback callback;
    public final Model_Upgrade upgrade;

    public UpgradeRunnable(UpgradeCallback callback, Model_Upgrade upgrade) {
        this.callback = callback;
        this.upgrade = upgrade;
    }

    @Override
    public void run() {
        IndexActivity.getProgressLayout(callback.activity).setVisibility(View.VISIBLE);
        // Reset before starting and binding, so a 100 left from an earlier download is not read as
        // already finished.
        AppConfig.downloadProgress = 0;
        IndexActivity.startUpgradeDownload(callback.activity, upgrade);
        IndexActivity activity = callback.activity;
        IndexActivity.bindDownloadProgress(activity, IndexActivity.getProgressText(activity), IndexActivity.getProgressBar(activity));
    }
}
