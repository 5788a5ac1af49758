/*
 * Background startup task that logs the model, device key and network flag already stored on the
 * application.
 */
package app.main.core.launch;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.debug.log.DebugLog;
import app.startup.StartupTask;

/** Logs the device the app started on (the application's statistics tag). */
public class LateInitTask extends StartupTask {

    public final MyApplication app;

    public LateInitTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // These fields are set by PrimaryInitTask and QueueInitTask, so if this runs before them
        // it logs their default values.
        DebugLog.printfError(app.TAG, "device " + app.deviceModel + " key " + app.deviceKey + " network " + app.isNetworkReady);
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }
}
