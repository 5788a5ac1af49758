/*
 * Selection listener for the speech list and grid, which it tells apart by view id. A category
 * selection is forwarded to the activity's clickListener, so selecting and clicking behave alike;
 * a grid move records the index and refreshes the page text.
 */
package app.search.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.yby.v12.venus.mobile.R;

/**
 * Selecting a category shows its results, as a click does; moving through the results updates
 * the "n/total" text.
 */
public class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Search_OnlineSpeechActivity activity;

    public SearchItemSelectedListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.speech_list) {
            activity.clickListener.onItemClick(parent, view, position, id);
        } else if (parent.getId() == R.id.speech_grid) {
            // The position goes to setCurrentIndex, then goes with the total from getResultCount
            // to updatePage.
            Search_OnlineSpeechActivity.setCurrentIndex(activity, position);
            Search_OnlineSpeechActivity.updatePage(activity, position, Search_OnlineSpeechActivity.getResultCount(activity));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
