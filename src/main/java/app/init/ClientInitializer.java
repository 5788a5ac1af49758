/*
 * Background startup task that initialises the shared OkGo client with the application.
 */
package app.init;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.lzy.okgo.OkGo;

import app.startup.StartupTask;

/** Makes sure the HTTP client the home screen's requests go through is set up. */
public class ClientInitializer extends StartupTask {

    public final MyApplication app;

    public ClientInitializer(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // A non-null context means OkGo is already initialised, so a repeated run leaves the
        // existing setup untouched.
        if (OkGo.getInstance().getContext() == null) {
            OkGo.getInstance().init(app);
        }
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }
}
