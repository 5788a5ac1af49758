/*
 * Runnable whose only job is to run the activity's storage check on whatever thread or handler
 * runs it.
 */
package app.index.callback;

import com.bx.live.activity.HomeActivity;

public class HomeDelayedRefresh implements Runnable{
    public final HomeActivity activity;

    public HomeDelayedRefresh(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.invokeCheckStorage(activity);
    }
}
