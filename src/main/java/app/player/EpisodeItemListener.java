/*
 * Reacts to a click in the episode list. When a different episode is clicked, it becomes the
 * playing position, starts from 0, is highlighted, and the updated data source is handed to the
 * controller. Clicking the episode that is already playing changes none of that.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import lib.player.core.ui.menu.ActionItem;

public class EpisodeItemListener extends SimpleOnItemListener {

    public final BaseVideoViewActivity activity;

    public EpisodeItemListener(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        ActionItem itemData = (ActionItem) BaseVideoViewActivity.getEpisodesListAdapter(activity).getItem(position);

        // Episode titles act as the identifier compared with the data source's playing position.
        if (!itemData.getTitle().equals(BaseVideoViewActivity.getDataSource(activity).getPlayingPos())) {
            BaseVideoViewActivity.getDataSource(activity).setPlayingPos(itemData.getTitle());
            BaseVideoViewActivity.getDataSource(activity).setStartPos(0);
            BaseVideoViewActivity.getEpisodesListAdapter(activity).setSelectedTitle(itemData.getTitle());
            BaseVideoViewActivity.getEpisodesListAdapter(activity).notifyDataSetChanged();
            BaseVideoViewActivity.getController(activity).setDataSource(BaseVideoViewActivity.getDataSource(activity));
        }

        // This runs after either branch, so the key-event cover receives a key-up for digit 0 on
        // every click.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0);
        BaseVideoViewActivity.getKeyEventCover(activity).dispatchKeyEvent(event);
    }
}
