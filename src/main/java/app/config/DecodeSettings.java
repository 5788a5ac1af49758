package app.config;

import android.content.Context;

/**
 * The decoder chosen on the decode setting screen: "yingjie" (hardware) or "ruanjie" (software),
 * kept in the app's preferences.
 */
public class DecodeSettings {
    public static final String PREFS_NAME = "decode_settings";
    public static final String KEY_DECODE_METHOD = "decode_method";

    /** The stored decoder, or null before one has been chosen. */
    public static String getDecodeMethod(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_DECODE_METHOD, null);
    }

    public static void setDecodeMethod(Context context, String method) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DECODE_METHOD, method).apply();
    }
}
