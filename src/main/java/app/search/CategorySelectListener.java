/*
 * Selection listener for the keyword grid: it routes the new position through the activity's
 * setSelectedPosition and gives the returned value to the keyword adapter as its highlighted key.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.newhome.NewSearchActivity;

/** Moving through the keyword grid highlights the key under the cursor. */
public class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    public final NewSearchActivity activity;

    public CategorySelectListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // ListFocusListener later restores the highlight from getSelectedPosition when the grid
        // regains focus.
        NewSearchActivity.getKeywordAdapter(activity).setSelectedPosition(
                NewSearchActivity.setSelectedPosition(activity, position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
