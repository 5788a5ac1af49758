/*
 * Click handler for the edit keys of the online search screen: every click first clears the input
 * hint, then the view id picks back, clear or space.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.Search_OnlineActivity;
import com.yby.v12.venus.mobile.R;

/** The back, space and clear keys of the online search screen. */
public class ButtonClickListener implements View.OnClickListener {
    public final Search_OnlineActivity activity;

    public ButtonClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Search_OnlineActivity.clearInputHint(activity);
        int id = v.getId();
        if (id == R.id.linear_back_online) {
            int length = activity.searchInput.length();
            // Back deletes only the last character: for "abc" the length 3 gives delete(2, 3),
            // which leaves "ab"; an empty input is left untouched.
            if (length > 0) {
                activity.searchInput.getText().delete(length - 1, length);
            }
        } else if (id == R.id.linear_clear_online) {
            activity.searchInput.setText("");
        } else if (id == R.id.linear_space_online) {
            activity.searchInput.append(" ");
        }
    }
}
