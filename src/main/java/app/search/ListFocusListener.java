/*
 * Focus listener for the keyword grid: gaining focus restores the highlight from the activity's
 * getSelectedPosition, while losing it passes -1, a position no key holds, so no key is
 * highlighted.
 */
package app.search;

import android.view.View;

import com.calvemex.android.newhome.NewSearchActivity;

/** The keyword grid highlights its selected key only while it has the focus. */
public class ListFocusListener implements View.OnFocusChangeListener {
    public final NewSearchActivity activity;

    public ListFocusListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        NewSearchActivity.getKeywordAdapter(activity).setSelectedPosition(
                hasFocus ? NewSearchActivity.getSelectedPosition(activity) : -1);
    }
}
