/*
 * Dispatches startup messages by their what code. Code -1 sets startupState, resets three stored
 * preferences and reloads home. The other listed codes only show a toast, and unlisted codes are
 * ignored.
 */
package app.search.callbacks;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calvemex.android.activity.IndexActivity;
import com.yby.v12.venus.mobile.R;

import app.api.ApiConfig;
import app.api.prefs.IntPrefs;
import app.util.StringPrefs;

/**
 * Handles startup messages for IndexActivity and shows error toasts.
 */
public class IndexMessageHandler extends Handler {
    public final IndexActivity owner;

    public IndexMessageHandler(IndexActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // startupState and the preferences are written before reloadHome is called, so
            // anything it reads finds the new values; the plan id goes back to 0.
            case -1:
                ApiConfig.startupState = 21;
                StringPrefs.put(owner, "dlpeer", "256,100,30");
                StringPrefs.put(owner, "mediatype", "MEDIA_PLAY");
                IntPrefs.put(owner, "default_plan_id", 0);
                IndexActivity.reloadHome(owner);
                break;
            case 25:
                // Only codes 24 and 3146513 use string resources; the other toasts show fixed
                // text, and only this one uses the short duration.
                Toast.makeText(owner, "tm error", Toast.LENGTH_SHORT).show();
                break;
            case 24:
                Toast.makeText(owner, owner.getString(R.string.network_exception), Toast.LENGTH_LONG).show();
                break;
            case 2097921:
                Toast.makeText(owner, "NETWORK_NOT_CONNECT", Toast.LENGTH_LONG).show();
                break;
            case 2097960:
                Toast.makeText(owner, "Pass003", Toast.LENGTH_LONG).show();
                break;
            case 2097961:
                Toast.makeText(owner, "Pass002", Toast.LENGTH_LONG).show();
                break;
            case 3146513:
                Toast.makeText(owner, owner.getResources().getString(R.string.cache_new), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
