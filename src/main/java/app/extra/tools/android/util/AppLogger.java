/*
 * One shared instance writes info lines to the Android log under its public tag field, which
 * callers may reassign; a null message is logged as the text null.
 */
package app.extra.tools.android.util;

import android.util.Log;

public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public String tag = "AppLogger";

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
