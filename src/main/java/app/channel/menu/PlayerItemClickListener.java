/*
 * Opens a tapped search result. It clears the search input, hides the result panel and passes the
 * channel to the SearchFragment listener.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.model.ChannelBean;

public class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment fragment;

    public PlayerItemClickListener(SearchFragment searchFragment) {
        this.fragment=searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelBean channel = SearchFragment.getSearchResults(fragment).get(position);
        // With no listener, the input and the result panel are left as they were, but the result
        // is still looked up first.
        if (SearchFragment.getListener(fragment) != null) {
            SearchFragment.getInputKey(fragment).setText("");
            SearchFragment.getSearchResultLayout(fragment).setVisibility(View.GONE);
            SearchFragment.getListener(fragment).onChannelSelected(channel);
        }

    }
}
