/*
 * TimerTask that forwards each tick as a message with what = 1 to the activity's mHandler.
 */
package app.index.callback;

import android.os.Message;

import com.bx.live.activity.MainActivity;

import java.util.TimerTask;

public class MainTimerTask extends TimerTask {
    public final MainActivity activity;

    public MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer runs this on its own background thread; sending a message lets the work happen on
        // the thread that mHandler's Looper belongs to.
        Message message = activity.mHandler.obtainMessage();
        message.what = 1;
        activity.mHandler.sendMessage(message);
    }
}
