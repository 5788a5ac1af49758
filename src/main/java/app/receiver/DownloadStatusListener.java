/*
 * Listener for the end of the update download, tied to one receiver whose md5, apkPath and
 * retryCount it reads and writes. On success it records the file path and hands it to
 * notifyInstallPath; otherwise it restarts the download through startDownload.
 */
package app.receiver;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import app.util.Md5Util;
import app.util.StringUtils;

/**
 * End of the update download: a complete APK whose MD5 matches is handed on for installing; a failed
 * or mismatching one is downloaded again while retries are left.
 */
public class DownloadStatusListener extends DownloadListener2 {
    public final MsgBroadcastReceiver receiver;

    public DownloadStatusListener(MsgBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void taskStart(DownloadTask task) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        // An empty expected md5 skips the checksum; any cause other than COMPLETED, such as an
        // error or a cancel, falls to the retry branch.
        if (cause == EndCause.COMPLETED
                && (StringUtils.isEmpty(receiver.md5) || receiver.md5.equals(Md5Util.fileMd5(task.getFile())))) {
            receiver.apkPath = task.getFile().getAbsolutePath();
            MsgBroadcastReceiver.notifyInstallPath(receiver, receiver.apkPath);
        } else if (receiver.retryCount > 0) {
            receiver.retryCount--;
            MsgBroadcastReceiver.startDownload(receiver);
        }
    }
}
