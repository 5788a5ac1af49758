/*
 * Background startup task that records in isNetworkReady whether an active network was connected
 * when it ran.
 */
package app.main.core.launch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.startup.StartupTask;

/** Records whether the device is connected when the app starts (MyApplication.isNetworkReady). */
public class QueueInitTask extends StartupTask {

    public final MyApplication app;

    public QueueInitTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // ready, so the result is false rather than an exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        app.isNetworkReady = info != null && info.isConnected();
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }
}
