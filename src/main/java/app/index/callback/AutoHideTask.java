/*
 * Timer task that, on every run, posts an empty message with code 1 to the handler returned by
 * MainActivity.getLockIconHandler.
 */
package app.index.callback;

import com.bx.live.activity.MainActivity;

import java.util.TimerTask;

public class AutoHideTask extends TimerTask {
    public final MainActivity activity;

    public AutoHideTask(MainActivity act) {this.activity = act;}

    @Override
    public void run() {
        MainActivity.getLockIconHandler(activity).sendEmptyMessage(1);
    }
}
