/*
 * Focus listener for the result grid that selects the index held in the activity's
 * selectedResultIndex field, and does so only when the grid gains focus; losing focus changes
 * nothing.
 */
package app.search;

import android.view.View;

import com.calvemex.android.newhome.NewSearchActivity;

/** Entering the result grid selects the result last selected there (the first after a new list). */
public class FirstItemFocusListener implements View.OnFocusChangeListener {
    public final NewSearchActivity activity;

    public FirstItemFocusListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            NewSearchActivity.getResultGrid(activity).setSelection(activity.selectedResultIndex);
        }
    }
}
