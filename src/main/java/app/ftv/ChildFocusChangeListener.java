/*
 * Ties the left adapter's fixed highlight to the watched view's focus. On losing focus it marks
 * the stored position; on gaining focus it passes -1 to clear that mark.
 */
package app.ftv;

import android.view.View;

import com.nornenix.activity.FtvChildSecondActivity;

public class ChildFocusChangeListener implements View.OnFocusChangeListener {

    public final FtvChildSecondActivity activity;

    public ChildFocusChangeListener(FtvChildSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            FtvChildSecondActivity.getLeftAdapter(activity).setSelectedIndex(FtvChildSecondActivity.getPosition(activity));
        } else {
            FtvChildSecondActivity.getLeftAdapter(activity).setSelectedIndex(-1);
        }

    }
}
