/*
 * Reacts to the end of a torrent-file download and picks the next step for playback: play the
 * cached seed file, download again, retry after a delay, or fall back to another source. Only
 * taskEnd has a body, and the other DownloadListener4 callbacks do nothing. The retry budget is
 * the controller's shared retryLimit field. This listener lowers it on each retry and sets it back
 * to 3 after a successful play, so every download for one controller draws on the same count.
 * Retries go back through PlayController with the url, dataSource and cliList kept here.
 */
package app.play.control;

import android.os.Handler;
import android.os.Looper;

import cn.tordarel.utils.common.Debuger;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.tencent.bugly.crashreport.CrashReport;

import app.api.ApiConfig;
import app.util.StringUtils;
import app.util.TorrentFileCache;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.listener.assist.Listener4Assist;

import java.util.List;
import java.util.Map;

public class DownloadStateListener extends DownloadListener4 {
    public final PlayController controller;
    public final String torrentPath;
    public final DataSource dataSource;
    public final ContentInfo.CliList cliList;
    public final String url;

    /**
     * url is what gets downloaded again on failure, and torrentPath is the key used to find the
     * cached seed file once a download completes.
     */
    public DownloadStateListener(PlayController controller, String torrentPath, DataSource dataSource, ContentInfo.CliList cliList, String url) {
        this.controller = controller;
        this.torrentPath = torrentPath;
        this.dataSource = dataSource;
        this.cliList = cliList;
        this.url = url;
    }

    /**
     * An exception thrown inside is caught, printed and posted to Bugly as a caught exception, so
     * it does not reach the downloader that called this.
     */
    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener4Assist.Listener4Model callback) {
        try {
            Debuger.printfError("Test play", cause.toString());
            // A completed download with no cached file counts as a failure and uses up one retry;
            // with no retry left it ends as a failed download does.
            if (cause== EndCause.COMPLETED) {
                ApiConfig.log("种子下载完成");
                // An empty path means no cached seed file was found for torrentPath.
                String filePath = TorrentFileCache.getSeedFilePath(PlayController.getContext(controller), torrentPath);
                if (!StringUtils.isEmpty(filePath)) {
                    PlayController.playTorrent(controller, filePath, dataSource, cliList);
                    // A successful play restores the budget to 3, so the next failure starts again
                    // with full retries.
                    controller.retryLimit = 3;
                } else if (controller.retryLimit > 0) {
                    //下载的文件不存在，需重新下载
                    ApiConfig.log("种子下载失败，重新下载中，retry = " + controller.retryLimit);
                    controller.retryLimit -= 1;
                    PlayController.downloadTorrent(controller, url, dataSource, cliList);
                } else {
                    // With retryLimit at zero, this recursive call with ERROR reaches the fallback
                    // branch further down.
                    taskEnd(task, EndCause.ERROR, realCause, callback);
                }
            } else if (cause == EndCause.ERROR && controller.retryLimit > 0) {
                controller.retryLimit -= 1;
                // Off the main thread the retry waits a second by sleeping the current thread. On
                // the main thread it must not block, so a Handler on that thread's looper posts
                // RetryDownloadRunnable one second later. Either way the retry has already been
                // counted above.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    try {
                        Thread.sleep(1000);
                        PlayController.retryTorrent(controller, url, dataSource, cliList);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new RetryDownloadRunnable(this), 1000);
                }
            } else if (cause == EndCause.ERROR && controller.retryLimit == 0) {
                // getMessage can itself return null, which string concatenation writes as "null".
                String realCauseMsg = realCause == null ? "" : realCause.getMessage();
                CrashReport.postCatchedException(new Throwable("种子下载失败" + realCauseMsg + ",u=" + url));
                String otherUrl = dataSource.getOtherUrl();
                ApiConfig.log("资源缺失，正切换其它资源 " + otherUrl);
                // 种子失败播普通资源
                if (!StringUtils.isNullOrEmpty(otherUrl)) {
                    if (otherUrl.endsWith(".torrent")) {
                        PlayController.relayEvent(controller, -2, null);
                        PlayController.reportExceptionFor(controller, "other:" + otherUrl + ",url=" + url);
                    } else if (otherUrl.startsWith("http")) {
                        dataSource.setData(otherUrl);
                        PlayController.applySource(controller, dataSource);
                    } else if (otherUrl.startsWith("force")) {
                        PlayController.playForced(controller, otherUrl, dataSource);
                        Debuger.printfError("now_httpUrl", otherUrl);
                    }
                } else {
                    // With no other source, event -2 goes through forwardEvent, not through the
                    // relayEvent used above.
                    PlayController.forwardEvent(controller, -2, null);
                    PlayController.reportExceptionFor(controller, "重试3次下载失败" + url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable(e));
        }
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long increaseBytes) {

    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int contentLength, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void progress(DownloadTask task, long totalLength) {

    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info) {

    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4Assist.Listener4Model model) {

    }

    @Override
    public void taskStart(DownloadTask task) {

    }
}
