/*
 * Reads a downloader's info hash from the BT engine and saves it, with the stream id, into the
 * controller's drama info. StartDownloadTask runs it on a thread of its own after a stream starts.
 */
package app.play.control;

import cn.tordarel.DLBT.DOWNLOADER_INFO;

import com.calvemex.android.iptv.arb.film.MyApplication;

public class FetchInfoHashRunnable implements Runnable {
    public final StartDownloadTask task;
    public final long downloaderId;
    public final String streamId;

    public FetchInfoHashRunnable(StartDownloadTask task, long downloaderId, String streamId) {
        this.task = task;
        this.downloaderId = downloaderId;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        // Any failure, including a null info, is printed and dropped, so the thread just ends.
        try {
            DOWNLOADER_INFO info = MyApplication.getInstance().tordarelBt.DLBT_GetDownloaderInfo(downloaderId);
            PlayController.saveDramaInfo(task.controller, PlayController.getDramaInfo(task.controller), streamId, info.infoHash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
