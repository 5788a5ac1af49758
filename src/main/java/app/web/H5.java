package app.web;

import android.util.Log;

/**
 * The addresses the remote config gives (bind, domain list, banner images) and the waiting scan
 * result.
 */
public class H5 {

    public static final String TAG = "H5";

    /** A scan result is waiting to be bound. */
    public static boolean sub = false;
    public static String scanData = "";

    public static String bindUrl = "";
    public static String vod_config = "";
    public static String ad_img = "";

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
