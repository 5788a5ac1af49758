/*
 * Restyles home titles as focus moves in the window, telling title views apart from other views by
 * id. Leaving a title for another view highlights the stored title and clears the old view's
 * background. Entering a title highlights it. Moving from one title to another unhighlights the
 * old one, highlights the new one and clears the old background. Events with a null old or new
 * focus are ignored.
 */
package app.ftv;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.nornenix.activity.FtvHomeActivity;
import com.yby.v12.venus.mobile.R;

public class HomeTitleFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final FtvHomeActivity activity;

    public HomeTitleFocusListener(FtvHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null || oldFocus == null) {
            return;
        }
        if (oldFocus.getId() == R.id.tv_main_title && newFocus.getId() != R.id.tv_main_title) {
            FtvHomeActivity.updateTitleStyle(activity, FtvHomeActivity.getTitleText(activity), true);
            ((TextView) oldFocus.findViewById(R.id.tv_main_title)).setBackgroundResource(R.drawable.transport);
        } else if (oldFocus.getId() != R.id.tv_main_title && newFocus.getId() == R.id.tv_main_title) {
            FtvHomeActivity.updateTitleStyle(activity, (TextView) newFocus.findViewById(R.id.tv_main_title), true);
        } else if (oldFocus.getId() == R.id.tv_main_title && newFocus.getId() == R.id.tv_main_title) {
            TextView titleOld = (TextView) oldFocus.findViewById(R.id.tv_main_title);
            FtvHomeActivity.updateTitleStyle(activity, titleOld, false);
            TextView titleNew = (TextView) newFocus.findViewById(R.id.tv_main_title);
            FtvHomeActivity.updateTitleStyle(activity, titleNew, true);
            titleOld.setBackgroundResource(R.drawable.transport);
        }
    }
}
