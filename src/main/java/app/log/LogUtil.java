/*
 * Static wrappers over android.util.Log: log writes info under the fixed LogUtil tag, and d writes
 * debug under the caller's tag.
 */
package app.log;

import android.util.Log;

public class LogUtil {

    public static final String TAG = "LogUtil";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
