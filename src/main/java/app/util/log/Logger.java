package app.util.log;

import android.util.Log;

public class Logger {

    public static final String TAG = "Logger";

    /** Logs the message with its arguments formatted in (String.format). */
    public static void error(String format, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
