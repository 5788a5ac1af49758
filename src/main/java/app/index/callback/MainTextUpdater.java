/*
 * Runnable that puts a given text into the activity's buffer prompt. It skips the update when that
 * view is null.
 */
package app.index.callback;

import com.bx.live.activity.MainActivity;

public class MainTextUpdater implements Runnable {
    public final MainActivity activity;
    /**
     * The text is fixed at construction, so each different message needs its own instance.
     */
    public final String pendingText;
    public MainTextUpdater(MainActivity activity,String pendingText){
        this.activity = activity;
        this.pendingText = pendingText;
    }

    @Override
    public void run() {
        if (MainActivity.getBufferPrompt(activity) != null) {
            MainActivity.getBufferPrompt(activity).setText(pendingText);
        }
    }
}
