/*
 * Reacts to a selection move in the category list by showing the matching panel and storing its
 * index. It then tells the host listener that the category changed.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

public class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    public final SearchFragment searchFragment;

    public CategorySelectListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        SearchFragment.showPanelAt(searchFragment, i);
        SearchFragment.setSelectedIndex(searchFragment, i);

        // mListener is null after onDetach, so the callback is skipped while the fragment is
        // detached.
        if (SearchFragment.getListener(searchFragment) != null) {
            SearchFragment.getListener(searchFragment).onCategoryChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
