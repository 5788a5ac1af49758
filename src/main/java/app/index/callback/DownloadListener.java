/*
 * Receives FileDownloader events for the upgrade APK stored at apkPath. progress turns the byte
 * counts into a whole percent in the shared AppConfig.downloadProgress, which ProgressPoller
 * reads. completed pins that value to 100 and starts installing the file through
 * IndexActivity.installApk and ApkInstaller. The remaining callbacks only print their name.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.common.ApkInstaller;
import app.config.AppConfig;

public class DownloadListener extends FileDownloadListener {
    public final IndexActivity activity;
    public final String apkPath;

    public DownloadListener(IndexActivity indexActivity, String path) {
        this.activity = indexActivity;
        this.apkPath = path;
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        System.out.println("---==error");
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        System.out.println("---==paused");
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Example: 2,500,000 of 10,000,000 bytes gives 0.25 and a progress of 25. The int cast
        // truncates, so 99.9% is shown as 99 until completed sets 100.
        float result = (float) soFarBytes / (float) totalBytes;
        int progress = (int) (result * 100);
        AppConfig.downloadProgress = progress;
        AppConfig.log("下载进度: " + progress);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        System.out.println("---==connected");
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        System.out.println("---==pending");
    }

    @Override
    public void warn(BaseDownloadTask task) {
        System.out.println("---==warn");
    }

    @Override
    public void completed(BaseDownloadTask task) {
        System.out.println("---==completed " + Thread.currentThread().getName());
        // Setting 100 here lets ProgressPoller stop after its next update, even if the last
        // progress event reported less.
        AppConfig.downloadProgress = 100;

        // Install failures are printed and not rethrown, so the progress stays at 100.
        try {
            IndexActivity.installApk(activity, apkPath);
            new ApkInstaller(activity, apkPath).install();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void blockComplete(BaseDownloadTask task) {
        System.out.println("---==blockComplete");
    }

    @Override
    public void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        System.out.println("---==retry");
    }
}
