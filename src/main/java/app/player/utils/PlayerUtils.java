/*
 * Static helpers that read pixel sizes from the Android display metrics and convert dp to pixels,
 * plus a liveness check callers make before acting on an activity's player; nothing is cached, so
 * every call reads the metrics afresh.
 */
package app.player.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes for the player's full-screen box. */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** True while the activity is alive and not finishing, so a request may act on its player. */
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The resources' metrics can leave out system bars, so this value may be smaller than
     * getDisplayHeight.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The real height of the display, bars included. */
    public static int getDisplayHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
