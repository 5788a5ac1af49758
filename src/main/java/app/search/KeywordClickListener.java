/*
 * Click listener for the keyword grid: it looks up the clicked position in the activity's keyword
 * list, casts the entry to String and appends it after the current input text.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.newhome.NewSearchActivity;

/** OK on a key of the keyword grid appends it to the input. */
public class KeywordClickListener implements AdapterView.OnItemClickListener {
    public final NewSearchActivity activity;

    public KeywordClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewSearchActivity.getInputEdit(activity).append((String) NewSearchActivity.getKeywords(activity).get(position));
    }
}
