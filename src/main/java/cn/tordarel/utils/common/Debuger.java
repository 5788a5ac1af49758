package cn.tordarel.utils.common;

import android.util.Log;

/** Debug log lines, under a tag or the default one. */
public class Debuger {

    public static final String TAG = "Debuger";

    public static void printfError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printfError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs the view that holds the focus in the activity (or the object given). */
    public static void printfFocus(Object owner) {
        Object focus = owner instanceof android.app.Activity ? ((android.app.Activity) owner).getCurrentFocus() : owner;
        Log.d(TAG, "focus: " + focus);
    }
}
