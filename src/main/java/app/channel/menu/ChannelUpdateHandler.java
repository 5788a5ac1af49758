/*
 * Rebuilds the menu's channel list when the fragment's refresh message arrives. It first sends a
 * close request and empties the shared channel list. It then refills the list either with the
 * favourites or with the application's channels for the highlighted type, resetting each channel's
 * favourite flag. Last, it updates the type title and the count text, passes -1 to the adapter's
 * setIndex, and selects the stored channel row when that index fits the new list.
 */
package app.channel.menu;

import android.os.Handler;
import android.os.Message;

import com.bx.live.model.ChannelBean;
import com.calvemex.android.iptv.arb.film.MyApplication;

import java.util.List;

public class ChannelUpdateHandler extends Handler {

    public final MenuListFragment fragment;

    public ChannelUpdateHandler(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == fragment.refreshMessage) {
            MenuListFragment.requestClose(fragment);
            MenuListFragment.getChannels(fragment).clear();
            // The type with classify id 1000 is filled by loadFavorites instead of the per-type
            // channel map.
            if (MenuListFragment.getTypes(fragment).get(MenuListFragment.getTypeSelection(fragment)).getClassfyId() == 1000) {
                List<ChannelBean> favList = MenuListFragment.getFavoriteChannels(fragment);
                MenuListFragment.getChannels(fragment).addAll(favList);
            } else {
                List<ChannelBean> channels = MyApplication.getInstance().channelsByType.get(MenuListFragment.getTypes(fragment).get(MenuListFragment.getTypeSelection(fragment)).getClassfyId());
                // When the type has no entry in the map, or an empty one, the list stays empty and
                // the count text reads 1/0.
                if (channels != null && channels.size() > 0) {
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean c = channels.get(i);
                        c.setFavorite(false);
                        if (c != null) {
                            // Each flag is reset first, then set again only when the channel id is
                            // a key in favoritesById, so stale marks are cleared.
                            if (MyApplication.getInstance().favoritesById.get(c.getChannelId() + "") != null) {
                                c.setFavorite(true);
                            }
                        }
                        MenuListFragment.getChannels(fragment).add(c);
                    }
                }
            }
            MenuListFragment.getTypeTitle(fragment).setText(MenuListFragment.getTypes(fragment).get(MenuListFragment.getTypeSelection(fragment)).getName());
            // The count text always starts at 1; ChannelSelectListener updates it as the selection
            // moves.
            MenuListFragment.getSizeText(fragment).setText("1" + "/" + MenuListFragment.getChannels(fragment).size());
            MenuListFragment.getChannelAdapter(fragment).setIndex(-1);
            // The channel index is carried over from before the rebuild; when it falls outside the
            // new list, no row is selected.
            if (MenuListFragment.getChannelIndex(fragment) >= 0 && MenuListFragment.getChannelIndex(fragment) < MenuListFragment.getChannels(fragment).size()) {
                MenuListFragment.getChannelList(fragment).setSelection(MenuListFragment.getChannelIndex(fragment));
            }
        }
    }
}
