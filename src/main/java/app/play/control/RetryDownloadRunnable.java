/*
 * Calls PlayController.retryTorrent with the listener's controller, url, data source and client
 * list. DownloadStateListener posts it one second late when it is on the main thread.
 */
package app.play.control;

public class RetryDownloadRunnable implements Runnable {
    public final DownloadStateListener listener;

    public RetryDownloadRunnable(DownloadStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PlayController.retryTorrent(listener.controller, listener.url, listener.dataSource, listener.cliList);
    }
}
