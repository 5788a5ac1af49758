/*
 * Toggles a channel's favourite state on a long press in the menu list. It adds the channel to the
 * application's shared store or removes it, flips the flag on the listed ChannelBean, and hands
 * the list back to the adapter so the row redraws.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.model.ChannelBean;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.config.AppConfig;
import app.channel.model.FavoriteChannel;

public class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MenuListFragment fragment;

    public FavoriteLongClickListener(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // With lockLastType set, a long press does nothing while the last type is highlighted, so
        // the favourite state of those channels cannot change from here.
        if (AppConfig.lockLastType) {
            if (MenuListFragment.getTypeSelection(fragment) == MenuListFragment.getTypes(fragment).size() - 1) {
                return true;
            }
        }
        ChannelBean channelBean = MenuListFragment.getChannels(fragment).get(position);
        if (channelBean.isFavorite()) {
            // Store keys are the channel id as a string, which is also how ChannelUpdateHandler
            // looks up favoritesById.
            MyApplication.getInstance().sharedStore.removeFavorite(channelBean.getChannelId() + "");
            MenuListFragment.getChannels(fragment).get(position).setFavorite(false);
        } else {
            MyApplication.getInstance().sharedStore.addFavorite(new FavoriteChannel(channelBean.getChannelId() + "",
                    channelBean.getChannelName(), channelBean.getChannelIcon(), channelBean.getOrder()));
            MenuListFragment.getChannels(fragment).get(position).setFavorite(true);
        }
        MenuListFragment.getChannelAdapter(fragment).setChannels(MenuListFragment.getChannels(fragment));
        // Returning true marks the press as handled, so the list view fires no item click after
        // it.
        return true;
    }
}
