/*
 * On a tap in the letter suggestion list, clears the hint and appends the first character of the
 * label at the tapped position to the search input.
 */
package app.search.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.SearchActivity;

import java.util.List;

//suggestion点击监听
public class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SearchActivity.triggerClearHint(activity);
        List<String> suggestions = activity.letterLabels;
        if (suggestions != null && suggestions.size() > 0) {
            try {
                // An out-of-range position or an empty label throws, and the exception is
                // swallowed, so the tap adds nothing.
                String letter = activity.letterLabels.get(position);
                char word = letter.charAt(0);
                activity.inputText.append(word + "");
            } catch (Exception e) {
            }
        }
    }
}
