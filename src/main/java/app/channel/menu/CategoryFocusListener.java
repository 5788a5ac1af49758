/*
 * Moves the category highlight with focus. While the list has focus, the adapter's selected index
 * is cleared to -1. When focus leaves, it is set back to the fragment's stored selectedIndex.
 */
package app.channel.menu;

import android.view.View;

public class CategoryFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment searchFragment;

    public CategoryFocusListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            SearchFragment.getCategoryAdapter(searchFragment).setSelectedIndex(SearchFragment.getSelectedIndex(searchFragment));
        } else {
            SearchFragment.getCategoryAdapter(searchFragment).setSelectedIndex(-1);
        }
    }
}
