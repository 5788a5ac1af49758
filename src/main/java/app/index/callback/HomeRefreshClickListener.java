/*
 * Click listener that dismisses the dialog held by the activity's builder.
 */
package app.index.callback;

import android.view.View;

import com.bx.live.activity.HomeActivity;

public class HomeRefreshClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public HomeRefreshClickListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.getBuilder(activity).dismissDialog();
    }
}
