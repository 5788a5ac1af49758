/*
 * Handles home-screen messages. Codes 13 and 15 hide the loading animation and open the
 * second-level screen for the class id in arg1. The kids variant is chosen when the activity
 * reports kids mode. SecondLevelCallback posts 15 after caching data, and 16, 17 and 18 on a fetch
 * error, a parse error and an empty list. Those three only hide the animation. Codes 11 and 12
 * show fixed toasts.
 */
package app.ftv;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nornenix.activity.FtvChildSecondActivity;
import com.nornenix.activity.FtvHomeActivity;
import com.nornenix.activity.FtvSecondActivity;

public class HomeHandler extends Handler {
    public final FtvHomeActivity activity;

    public HomeHandler(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Starts true and is cleared only when isKids is false, so it simply mirrors isKids.
        boolean kids_mode = true;
        switch (msg.what) {
            case 11:
                Toast.makeText(activity, "100", Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(activity, "101", Toast.LENGTH_SHORT).show();
                break;
            case 13:
            case 15:
                try {
                    FtvHomeActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                    if (!FtvHomeActivity.isKids(activity)) {
                        kids_mode = false;
                    }
                    if (kids_mode) {
                        // The name is read from the activity when the message is handled, not from
                        // msg.obj.
                        FtvChildSecondActivity.launch(activity, msg.arg1, FtvHomeActivity.getCurrentName(activity));
                    } else {
                        FtvSecondActivity.launch(activity, msg.arg1, FtvHomeActivity.getCurrentName(activity));
                    }
                    // Both paths end handling here; a failed launch is only printed.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                FtvHomeActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                break;
            case 17:
                FtvHomeActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                break;
            case 18:
                FtvHomeActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                break;
            default:
        }
    }
}
