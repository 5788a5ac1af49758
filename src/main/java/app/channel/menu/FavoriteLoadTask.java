/*
 * Rebuilds the favourites on a background thread. It replaces the fragment's list with a new one,
 * then clears and refills the application's favoritesById map from sharedStore. The outcome is
 * reported to the UI through the fragment's handler as msgLoadDone or msgLoadEmpty.
 */
package app.channel.menu;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.channel.model.FavoriteChannel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLoadTask implements Runnable {
    public final SearchFragment searchFragment;

    public FavoriteLoadTask(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        SearchFragment.setFavoriteChannels(searchFragment, new ArrayList<>());
        MyApplication.getInstance().favoritesById.clear();
        List<FavoriteChannel> list = MyApplication.getInstance().sharedStore.getFavorites();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Favourites whose channel is missing from channelById are dropped. Ids must parse
                // as int. favoritesById is refilled, keyed by the channel id string.
                if (MyApplication.getInstance().channelById.get(Integer.parseInt(list.get(i).getChannelId())) != null) {
                    MyApplication.getInstance().favoritesById.put(list.get(i).getChannelId(), list.get(i));
                    SearchFragment.getFavoriteChannels(searchFragment).add(list.get(i));
                }
            }

            // msgLoadDone is sent whenever the store returned any entries, even if every one was
            // dropped for a missing channel. In that case favoriteChannels ends up empty.
            SearchFragment.getHandler(searchFragment).sendEmptyMessage(searchFragment.msgLoadDone);
        } else {
            SearchFragment.getHandler(searchFragment).sendEmptyMessage(searchFragment.msgLoadEmpty);
        }
    }
}
