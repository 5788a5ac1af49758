/*
 * Stores the given channel's id on the fragment, then finds the row that holds that id and the
 * type whose classify id matches the channel's, and stores both indexes. A null channel leaves
 * every field as it was.
 */
package app.channel.menu;

import com.bx.live.model.ChannelBean;

import app.config.AppConfig;

/**
 * Run on the main thread by selectChannel; finds the row index and type index of the given channel.
 */
public class ChannelSyncTask implements Runnable {

    public final MenuListFragment fragment;
    public final ChannelBean channel;

    public ChannelSyncTask(MenuListFragment menuListFragment, ChannelBean channelBean) {
        this.fragment=menuListFragment;
        this.channel=channelBean;
    }

    @Override
    public void run() {
        if (channel != null) {
            MenuListFragment.setCurrentChannelId(fragment,channel.getChannelId());
            // Stops at the first row with a matching id; when no row matches, the channel index
            // keeps its earlier value.
            for (int i = 0; i < MenuListFragment.getChannels(fragment).size(); i++) {
                if (MenuListFragment.getCurrentChannelId(fragment) == MenuListFragment.getChannels(fragment).get(i).getChannelId()) {
                    MenuListFragment.setChannelIndex(fragment,i);
                    break;
                }
            }
            // Types are matched the same way; with no matching type, the type index keeps its
            // earlier value.
            for (int i = 0; i < MenuListFragment.getTypes(fragment).size(); i++) {
                if (channel.getClassifyId() == MenuListFragment.getTypes(fragment).get(i).getClassfyId()) {
                    MenuListFragment.setTypeIndex(fragment,i);
                    break;
                }
            }
            AppConfig.log("---typidex=" + MenuListFragment.getTypeIndex(fragment) + ",chindex=" + MenuListFragment.getChannelIndex(fragment));
        }
    }
}
