/*
 * Handler that hides the main activity's lock icon on any message, whatever its code.
 */
package app.index.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bx.live.activity.MainActivity;

public class HideBannerHandler extends Handler {
    public final MainActivity activity;

    public HideBannerHandler(MainActivity act) {this.activity = act;}

    @Override
    public void handleMessage(Message msg) {
        MainActivity.getLockIcon(activity).setVisibility(View.GONE);
    }
}
