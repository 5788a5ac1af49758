/*
 * Main-thread startup task that starts MsgService through an explicit intent from the application
 * context.
 */
package app.main.core.launch;

import android.content.Intent;

import com.calvemex.android.iptv.arb.film.MsgService;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.startup.StartupTask;

/** Starts the app's message service (MsgService), which nothing else starts. */
public class SecondaryInitTask extends StartupTask {

    public final MyApplication app;

    public SecondaryInitTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // startService on a service that is already running only delivers the intent again, so a
        // repeated run creates no second instance.
        app.startService(new Intent(app, MsgService.class));
    }

    @Override
    public boolean isRunOnMainThread() {
        return true;
    }
}
