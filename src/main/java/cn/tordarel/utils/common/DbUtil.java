package cn.tordarel.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local cache of downloaded JSON texts (the category lists), kept under key and name until the app
 * clears it at start.
 */
public class DbUtil {
    private final SharedPreferences prefs;

    public DbUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("json_cache", Context.MODE_PRIVATE);
    }

    public String GetJsonTxt(String key, String name) {
        return prefs.getString(key + "/" + name, "");
    }

    public void SaveJsonTxt(String key, String name, String json) {
        prefs.edit().putString(key + "/" + name, json).apply();
    }

    public void DelJsonTxt() {
        prefs.edit().clear().apply();
    }
}
