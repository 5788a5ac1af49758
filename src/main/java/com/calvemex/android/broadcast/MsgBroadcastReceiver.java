/*
 * Receives update broadcasts, downloads the announced APK with OkDownload and hands it over for
 * installation. onReceive stores the context, picks the save directory by API level and, for the
 * update action, copies the extras into fields before calling downloadUpdate. Those fields are the
 * shared state that every other method reads. An earlier download whose checksum matches skips the
 * network and goes straight to broadcastInstallPath. DialogButtonListener and
 * DownloadStatusListener are given this instance and reach it through the static helpers, which
 * forward to the instance methods that use mContext, so a broadcast must have arrived first.
 */
package com.calvemex.android.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import cn.tordarel.utils.common.Debuger;

import app.util.Md5Util;
import app.helper.common.util.TextUtil;
import app.main.core.global.application.support.ActionConfig;
import app.receiver.DialogButtonListener;
import app.receiver.DownloadStatusListener;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

/**
 * HTTP 下载
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only the activity is kept here; mContext and saveDir stay null until the first onReceive.
     */
    public MsgBroadcastReceiver(Activity activity){
        this.activity = activity;
    }
    public PopupWindow popupWindow;

    public Button actionButton;

    public Activity activity;
    public String msg = "";
    public String type = "";
    public String url = "";
    public String version = "";
    public String packageName = "";
    public Context mContext;
    public String saveDir;
    public String md5 = "";
    public String tag = "MsgBroadcastReceiver";

    public int retryCount = 3;

    /**
     * Path opened by openInstaller; nothing in this class writes it, so it must be set before
     * launchInstaller is called.
     */
    public String apkPath = "";

    // Static access helpers for the listeners that receive this instance.
    public static void notifyInstallPath(MsgBroadcastReceiver receiver, String path) {
        receiver.broadcastInstallPath(path);
    }

    public static PopupWindow getPopupWindow(MsgBroadcastReceiver receiver) {
        return receiver.popupWindow;
    }

    public static Button getActionButton(MsgBroadcastReceiver receiver) {
        return receiver.actionButton;
    }

    public static void launchInstaller(MsgBroadcastReceiver receiver) {
        receiver.openInstaller();
    }

    /**
     * Announces the finished APK with the install action and puts the path in the install_path
     * extra; it uses mContext, so it needs an earlier onReceive.
     */
    public final void broadcastInstallPath(String path) {
        Intent intent = new Intent();
        intent.setAction(ActionConfig.UpdateActions.INSTALL_ACTION);
        intent.putExtra("install_path", path);
        mContext.sendBroadcast(intent);
        Debuger.printfError(tag, path);
    }

    /**
     * Built during construction with this receiver, so the listener sees the same fields that
     * onReceive fills later.
     */
    public View.OnClickListener clickListener = new DialogButtonListener(this);

    public final void downloadUpdate() {
        // A null or empty url ends the call with nothing done, for example an update broadcast
        // that lacks the url extra.
        if (!(url == null || url.equals(""))) {
            DownloadTask.Builder builder;
            // saveDir already ends with a slash, so packageName com.x and version 2.1 give saveDir
            // + com.x_2.1.apk, the same name the download below saves under; a missing version
            // extra becomes the text null in the name.
            String fullPath = saveDir + packageName + "_" + version + ".apk";
            File oldFile = new File(fullPath);
            // An already downloaded file with a matching checksum is installed directly.
            if (oldFile.exists()&&!TextUtil.isEmpty(md5) && Md5Util.fileMd5(oldFile).equals(md5)) {
                broadcastInstallPath(fullPath);
            } else {
                // The download target is the directory; the file name is set separately on the
                // builder.
                File saveFile = new File(saveDir);
                if (!saveFile.exists()) {
                    try {
                        saveFile.mkdirs();
                        Log.d("readSDCard", saveFile.getAbsolutePath());
                    } catch (Exception e) {
                        Log.e(tag, e.getMessage());
                    }
                }
                builder = new DownloadTask.Builder(url, saveFile);
                builder.setFilename(this.packageName + "_" + version + ".apk");
                builder.setMinIntervalMillisCallbackProcess(300);
                // An already finished task is reported as complete instead of being downloaded
                // again, and progress callbacks come at most every 300 ms.
                builder.setPassIfAlreadyCompleted(true);
                builder.setPriority(10);
                // enqueue returns at once; DownloadStatusListener holds this instance for its
                // callbacks.
                builder.build().enqueue(new DownloadStatusListener(this));

            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent for apkPath with the package-archive type. NEW_TASK is needed
     * because mContext need not be an activity, and the read grant lets the installer open a
     * content URI.
     */
    public final void openInstaller() {
        try {
            Intent intent;
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            File apkFile = new File(apkPath);
            // From API 24 a file URI passed to another app throws FileUriExposedException, so a
            // FileProvider URI with the authority package name plus .fileprovider is used; older
            // versions keep the plain file URI.
            Uri apkUri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile)
                    : Uri.fromFile(apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as an unknown provider authority or no installer activity, is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Refreshed on every broadcast, whatever its action, so later helper calls use the latest
        // context.
        mContext = context;
        // Up to API 25 the APK goes to the external storage root, and later to the app's private
        // files directory; both paths end with the slash that downloadUpdate relies on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            saveDir = Environment.getExternalStorageDirectory() + "/";
        } else {
            saveDir = context.getFilesDir().getAbsolutePath() + "/";
        }
        if (ActionConfig.UpdateActions.UPDATE_ACTION.equals(intent.getAction())) {
            // A missing extra comes back as null; each update broadcast overwrites all six fields.
            url = intent.getStringExtra("url");
            version = intent.getStringExtra("version");
            packageName = intent.getStringExtra("pkgname");
            msg = intent.getStringExtra("msg");
            type = intent.getStringExtra("type");
            md5 = intent.getStringExtra("md5");
            System.out.println("===========onReceive===========");
            downloadUpdate();
        }
    }

    public static void startDownload(MsgBroadcastReceiver receiver) {
        receiver.downloadUpdate();
    }

}
