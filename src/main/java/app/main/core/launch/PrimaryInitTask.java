/*
 * Main-thread startup task that copies the identifiers from AppConfig.Device into the
 * application's fields.
 */
package app.main.core.launch;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.config.AppConfig;
import app.startup.StartupTask;

/** Copies the device identity read by initDeviceInfo into the application (the live screen keys EPG with deviceKey). */
public class PrimaryInitTask extends StartupTask {

    public final MyApplication app;

    public PrimaryInitTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // LateInitTask logs deviceModel and deviceKey, so it shows real values only after this has
        // run; the package name is stored as channelCode.
        app.machineId = AppConfig.Device.deviceId;
        app.deviceKey = AppConfig.Device.deviceKey;
        app.deviceModel = AppConfig.Device.MODEL;
        app.channelCode = AppConfig.Device.packageName;
    }

    @Override
    public boolean isRunOnMainThread() {
        return true;
    }
}
