/*
 * Intercepts a D-pad up press on the category list, but only while the first category is selected.
 * It asks the host listener to take focus and consumes the event; every other key returns false
 * and passes on.
 */
package app.channel.menu;

import android.view.KeyEvent;
import android.view.View;

public class CategoryKeyListener implements View.OnKeyListener {
    public final SearchFragment searchFragment;

    public CategoryKeyListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (SearchFragment.getSelectedIndex(searchFragment) == 0) {
            // Only the press is handled here; the matching release falls through to return false.
            if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                SearchFragment.getListener(searchFragment).onFocusRequested(true);
                return true;
            }
        }

        return false;
    }
}
