/*
 * When the watched view loses focus, removes the border and enlargement from the current grid
 * item. Otherwise it scrolls the grid back to its first item.
 */
package app.ftv;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.nornenix.activity.FtvChildSecondActivity;
import com.yby.v12.venus.mobile.R;

public class ChildListFocusListener implements View.OnFocusChangeListener {

    public final FtvChildSecondActivity activity;

    public ChildListFocusListener(FtvChildSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && FtvChildSecondActivity.getCurrentView(activity) != null) {
            FtvChildSecondActivity.getCurrentView(activity).findViewById(R.id.rl_item).setBackgroundResource(R.drawable.boader_no);
            ViewPropertyAnimatorCompat l = ViewCompat.animate(FtvChildSecondActivity.getCurrentView(activity));
            l.scaleX(1.0f);
            l.scaleY(1.0f);
            l.start();
        } else {
            // This branch also runs when focus is lost while no current view is recorded, so that
            // case scrolls to the top as well.
            FtvChildSecondActivity.getRecyclerView(activity).scrollToPosition(0);
        }
    }
}
