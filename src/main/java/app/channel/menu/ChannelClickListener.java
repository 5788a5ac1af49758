/*
 * Handles a tap on a channel row of MenuListFragment. It passes the tapped channel to the host
 * with dir false, then records that row as the channel index and the highlighted type as the type
 * index.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

import com.bx.live.model.ChannelBean;

public class ChannelClickListener implements AdapterView.OnItemClickListener {

    public final MenuListFragment fragment;

    public ChannelClickListener(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, as after onDetach, the tap is ignored and no index changes.
        if (MenuListFragment.getListener(fragment) != null) {
            ChannelBean channelBean = MenuListFragment.getChannels(fragment).get(position);
            MenuListFragment.getListener(fragment).onChannelSelected(channelBean,false);
            MenuListFragment.setChannelIndex(fragment,position);
            MenuListFragment.setTypeIndex(fragment,MenuListFragment.getTypeSelection(fragment));
        }
    }
}
