/*
 * Highlights the tapped type and schedules the channel list rebuild 100 ms later through the
 * fragment's handler.
 */
package app.channel.menu;

import android.view.View;
import android.widget.AdapterView;

public class TypeItemClickListener implements AdapterView.OnItemClickListener{

    public final MenuListFragment fragment;

    public TypeItemClickListener(MenuListFragment menuListFragment) {
        this.fragment=menuListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pending refreshes are removed first, so quick taps across several types lead to one
        // rebuild, for the last type tapped.
        MenuListFragment.getHandler(fragment).removeMessages(fragment.refreshMessage);
        MenuListFragment.setTypeSelection(fragment,position);
        MenuListFragment.getTypeAdapter(fragment).setIndex(position);
        MenuListFragment.getTypeAdapter(fragment).notifyDataSetChanged();
        MenuListFragment.getHandler(fragment).sendEmptyMessageDelayed(fragment.refreshMessage, 100);
    }
}
