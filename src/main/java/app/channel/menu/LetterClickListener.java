/*
 * Handles a click in the letter grid: it schedules a debounced refresh and appends the clicked
 * letter to the search text, which re-filters the channels. The row position indexes the
 * fragment's letters list directly.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

public class LetterClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment searchFragment;

    public LetterClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SearchFragment.scheduleRefresh(searchFragment);

        SearchFragment.updateKeyInputFrom(searchFragment, (String) SearchFragment.getLetters(searchFragment).get(i));
    }
}
