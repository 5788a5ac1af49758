/*
 * Handles a click on a category row: it shows that row's panel and records the index in both the
 * fragment and its adapter. It then schedules a debounced refresh message.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

public class CategoryClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment searchFragment;

    public CategoryClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SearchFragment.showPanelAt(searchFragment, i);
        SearchFragment.setSelectedIndex(searchFragment, i);
        SearchFragment.getCategoryAdapter(searchFragment).setSelectedIndex(i);
        SearchFragment.scheduleRefresh(searchFragment);
    }
}
