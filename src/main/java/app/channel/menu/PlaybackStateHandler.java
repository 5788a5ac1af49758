/*
 * Handles SearchFragment's message codes. 7000 reloads the favourites, 8000 asks the listener for
 * settings, 10000 shows the favourites list with its index and tip texts, and 10001 hides both
 * texts and shows the empty-favourites text instead.
 */
package app.channel.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class PlaybackStateHandler extends Handler {


    public final SearchFragment fragment;

    public PlaybackStateHandler(SearchFragment searchFragment) {
        this.fragment=searchFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A message with any other code has no effect.
        switch (msg.what) {
            case 7000:

                SearchFragment.reloadFavorites(fragment);

                break;

            case 8000:

                // With no listener attached, the settings request is dropped.
                if (SearchFragment.getListener(fragment) != null) {
                    SearchFragment.getListener(fragment).onSettingRequested();
                }

                break;


            case 10000:
                SearchFragment.getFavoriteIndexText(fragment).setVisibility(View.VISIBLE);
                // The adapter gets SearchFragment's current favourites before the list becomes
                // visible.
                SearchFragment.getFavoriteAdapter(fragment).setChannels(SearchFragment.getFavoriteChannels(fragment));
                SearchFragment.getFavoriteEmptyText(fragment).setVisibility(View.GONE);
                SearchFragment.getFavoriteTipText(fragment).setVisibility(View.VISIBLE);

                break;

            case 10001:
                SearchFragment.getFavoriteIndexText(fragment).setVisibility(View.GONE);
                SearchFragment.getFavoriteEmptyText(fragment).setVisibility(View.VISIBLE);
                SearchFragment.getFavoriteTipText(fragment).setVisibility(View.GONE);
                break;
        }
    }
}
