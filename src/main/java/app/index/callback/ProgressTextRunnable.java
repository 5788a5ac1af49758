/*
 * Copies AppConfig.downloadProgress into the poller's text as a percent and into its progress bar;
 * it touches views, so ProgressPoller posts it with runOnUiThread.
 */
package app.index.callback;

import app.config.AppConfig;

public class ProgressTextRunnable implements Runnable {
    public final ProgressPoller poller;

    public ProgressTextRunnable(ProgressPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        poller.progressText.setText(AppConfig.downloadProgress + "%");
        poller.progressBar.setProgress((int) AppConfig.downloadProgress);
    }
}
