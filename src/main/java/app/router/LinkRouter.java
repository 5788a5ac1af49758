/*
 * Two static helpers: a preference read and a URL launcher that uses an ACTION_VIEW intent.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.AppPrefs;

/** Whether the search leaves out the programmes this device is set not to play (setting "filter", off by default). */
public class LinkRouter {

    public static boolean isFilterEnabled(Context context) {
        // The result of AppPrefs.get is cast to Boolean, so the stored "filter" value must be a
        // Boolean.
        return (Boolean) AppPrefs.get(context, "filter", false);
    }

    /** Opens a banner's link in whatever handles it (a web page in the browser). */
    public static void open(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the activity;
            // any failure, such as no app handling the link, is printed and swallowed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
