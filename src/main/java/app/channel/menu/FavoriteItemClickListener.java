/*
 * Turns a click in the favourites list into a channel choice. The row position indexes the
 * fragment's favoriteChannels, and that favourite's channel id string is parsed to an int and
 * looked up in the application's channelById map.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.model.ChannelBean;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.channel.model.FavoriteChannel;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchFragment searchFragment;

    public FavoriteItemClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        FavoriteChannel favoriteChannel = (FavoriteChannel) SearchFragment.getFavoriteChannels(searchFragment).get(i);

        ChannelBean channel = MyApplication.getInstance().channelById.get(Integer.parseInt(favoriteChannel.getChannelId()));
        // A favourite whose channel is no longer in channelById does nothing, and so does a
        // detached fragment with no listener. A non-numeric id makes parseInt throw before this
        // check.
        if (SearchFragment.getListener(searchFragment) != null && channel != null) {
            SearchFragment.getListener(searchFragment).onChannelChosen(channel);
        }
    }
}
