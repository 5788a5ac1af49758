/*
 * Links the episode group menu to the episode list. Each group's ActionItem carries its episode
 * list as its action, and that list replaces the list adapter's data. Moving focus onto a group
 * swaps the list right away; clicking does the same and also marks the group as activated in the
 * menu.
 */
package app.player;

import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import lib.player.core.ui.menu.ActionItem;

import java.util.List;

public class SourceItemListener extends SimpleOnItemListener {

    public final BaseVideoViewActivity activity;

    public SourceItemListener(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        BaseVideoViewActivity.getEpisodesMenuList(activity).setItemActivated(position);
        ActionItem item = (ActionItem) BaseVideoViewActivity.getEpisodesMenuAdapter(activity).getItem(position);
        // The action is cast to a raw List. PlayerHandler fills this menu with the same groups
        // whose actions it loads as episode lists.
        BaseVideoViewActivity.getEpisodesListAdapter(activity).setDatas((List) item.getAction());
        BaseVideoViewActivity.getEpisodesListAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        ActionItem item = (ActionItem) BaseVideoViewActivity.getEpisodesMenuAdapter(activity).getItem(position);
        BaseVideoViewActivity.getEpisodesListAdapter(activity).setDatas((List) item.getAction());
        BaseVideoViewActivity.getEpisodesListAdapter(activity).notifyDataSetChanged();
    }
}
