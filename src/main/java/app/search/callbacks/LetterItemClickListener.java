/*
 * Click handler for the letter grid: it clears the input hint, then appends only the first
 * character of the clicked key's label from altLetters, so a label "abc" adds "a".
 */
package app.search.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Search_OnlineActivity;

/** OK on a key of the letter grid appends the first letter of its label to the input. */
public class LetterItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public LetterItemClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Search_OnlineActivity.clearInputHint(activity);
        String label = activity.altLetters.get(position);
        activity.searchInput.append(String.valueOf(label.charAt(0)));
    }
}
