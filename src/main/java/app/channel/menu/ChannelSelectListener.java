/*
 * Runs when a channel row gains selection, as with key focus. It shows the row's one-based
 * position out of the list size, moves the channel cursor to that row and sends a close request.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

public class ChannelSelectListener implements AdapterView.OnItemSelectedListener {
    public final MenuListFragment fragment;

    public ChannelSelectListener(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions are zero-based, so row 0 of 12 channels shows as 1/12.
        MenuListFragment.getSizeText(fragment).setText((position + 1) + "/" + MenuListFragment.getChannels(fragment).size());
        MenuListFragment.setChannelCursor(fragment,position);
        MenuListFragment.requestClose(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
