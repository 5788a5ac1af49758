/*
 * Process-wide holder for the Application object, stored by init; a later init call replaces the
 * earlier one.
 */
package app.live.base.engine.manager;

import android.app.Application;

/** Holds the application for the parts that need it. */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private Application application;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
