/*
 * Runnable that hides the given layout when run. It keeps the activity reference but does not use
 * it here.
 */
package app.index.callback;

import android.view.View;
import android.widget.LinearLayout;

import com.bx.live.activity.MainActivity;

public class HideLayoutTask implements Runnable {
    public final MainActivity activity;
    public final LinearLayout layout;

    public HideLayoutTask(MainActivity act, LinearLayout l) {
        this.activity = act;
        this.layout = l;
    }

    @Override
    public void run() {
        layout.setVisibility(View.GONE);
    }
}
