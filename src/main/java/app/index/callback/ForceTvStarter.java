/*
 * Creates a new ForceTV on every run and calls its dJ method on the running thread.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.forcetech.android.ForceTV;

public class ForceTvStarter implements Runnable {
    public final IndexActivity activity;

    public ForceTvStarter(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ForceTV forceTV = new ForceTV();
        forceTV.dJ();
    }
}
