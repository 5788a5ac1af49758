/*
 * Click listener that passes the clicked view to the activity's showKeyboard, so the keyboard
 * opens for the search input.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.Search_OnlineActivity;

/** A click on the input opens the keyboard for it. */
public class SearchInputClickListener implements View.OnClickListener {
    public final Search_OnlineActivity activity;

    public SearchInputClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Search_OnlineActivity.showKeyboard(activity, v);
    }
}
