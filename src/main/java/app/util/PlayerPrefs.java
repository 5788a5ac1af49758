/*
 * Stores and reads one boolean under the key hastips in the private shared preferences file named
 * player.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayerPrefs {

    public static String prefsName = "player";
    public static String tipsKey = "hastips";

    /**
     * Writes synchronously with commit and returns true afterwards, or false if any step throws.
     */
    public static Boolean setTipsShown(boolean flag, Context context){
        try {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(tipsKey, flag);
            editor.commit();
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when the key is absent or when reading throws.
     */
    public static Boolean isTipsShown(Context context){
        try {
            SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            return pref.getBoolean(tipsKey, false);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
