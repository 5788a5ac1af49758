/*
 * Selection listener for the speech category list and result grid, which it tells apart by view
 * id. Choosing a category swaps the result adapter's data for that category's stored list and
 * resets the page text. Moving in the grid tracks the position and may trigger the next page
 * request, guarded by hasMore and isLoading.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.newhome.NewSearchActivity;
import com.yby.v12.venus.mobile.R;

import java.util.List;

/**
 * Selecting a category shows its results; moving through the results updates the "n/total" text
 * and, on the last row while a full page came back, asks for the next page.
 */
public class SpeechSelectListener implements AdapterView.OnItemSelectedListener {
    public final NewSearchActivity activity;

    public SpeechSelectListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    /** Shows the results of the category at the given position of the category list. */
    static void showCategory(NewSearchActivity activity, int position) {
        NewSearchActivity.setSelectedCategoryIndex(activity, position);
        Second_list_Model category = (Second_list_Model) NewSearchActivity.getCategories(activity).get(position);
        // The list is handed through setCurrentResults, and its return value becomes the adapter's
        // data.
        List results = NewSearchActivity.setCurrentResults(activity,
                (List) NewSearchActivity.getCategoryResults(activity).get(category.getCid()));
        NewSearchActivity.getResultAdapter(activity).setData(results);
        NewSearchActivity.getResultAdapter(activity).notifyDataSetChanged();
        NewSearchActivity.getCategoryAdapter(activity).setSelectedIndex(position);
        // The position and the page text start again at 0 for the new category; the count stored
        // here is the adapter's count, which the grid branch compares against.
        NewSearchActivity.setLastPosition(activity, 0);
        NewSearchActivity.updatePageTextFor(activity, 0,
                NewSearchActivity.setResultCount(activity, NewSearchActivity.getResultAdapter(activity).getCount()));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.speech_list) {
            showCategory(activity, position);
        } else if (parent.getId() == R.id.speech_grid) {
            NewSearchActivity.setLastPosition(activity, position);
            int count = NewSearchActivity.getResultCount(activity);
            NewSearchActivity.updatePageTextFor(activity, position, count);
            // Only the last row triggers the request: with 20 results and 5 columns, positions 15
            // to 19 qualify, and the hasMore and isLoading checks stop it from firing twice or
            // past the end.
            if (position >= count - activity.gridColumns && NewSearchActivity.hasMore(activity)
                    && !NewSearchActivity.isLoading(activity)) {
                NewSearchActivity.requestSearchFor(activity, NewSearchActivity.getKeyword(activity),
                        NewSearchActivity.getPageIndex(activity), NewSearchActivity.getPageSize(activity));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
