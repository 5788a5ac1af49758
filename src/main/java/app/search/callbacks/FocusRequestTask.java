/*
 * When run, moves focus to the search result grid, then selects the item at the screen's page
 * start.
 */
package app.search.callbacks;

import com.calvemex.android.activity.SearchActivity;

//切换选择焦点
public class FocusRequestTask implements Runnable {
    public final SearchActivity activity;

    public FocusRequestTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchActivity.getSearchGrid(activity).requestFocus();
        SearchActivity.getSearchGrid(activity).setSelection(SearchActivity.getPageStart(activity));
    }
}
