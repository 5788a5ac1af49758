/*
 * Sends a close request to the menu's host whenever the channel list's scroll state changes;
 * scroll progress on its own is only logged.
 */
package app.channel.menu;

import android.widget.AbsListView;

import app.config.AppConfig;

public class ChannelScrollListener implements AbsListView.OnScrollListener {

    public final MenuListFragment fragment;

    public ChannelScrollListener(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AppConfig.log("channellist has scroll");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppConfig.log("channellist has scroll statechange");
        // This runs on every state change, including the return to idle, so any scroll gesture
        // sends at least one close request.
        MenuListFragment.requestClose(fragment);
    }
}
