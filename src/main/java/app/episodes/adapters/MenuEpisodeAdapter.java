/*
 * Binds menu episode entries into a single layout, setting each cell's width to the value passed
 * at construction and its title from the item, with no selection colouring or key handling.
 */
package app.episodes.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lib.player.core.ui.menu.ActionItem;

import com.owen.adapter.CommonRecyclerViewAdapter;
import com.owen.adapter.CommonRecyclerViewHolder;
import com.yby.v12.venus.mobile.R;

public class MenuEpisodeAdapter<K extends ActionItem> extends CommonRecyclerViewAdapter {
    public int itemWidth;

    public MenuEpisodeAdapter(Context context, int width) {
        super(context);
        itemWidth = width;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_menu_episodes;
    }

    @Override
    public void onBindItemHolder(final CommonRecyclerViewHolder holder, final Object item, final int position) {
        final ActionItem menu = (ActionItem) item;
        LinearLayout linearLayout = (LinearLayout) holder.getHolder().getView(R.id.list_item_layout);
        ViewGroup.LayoutParams params1 = linearLayout.getLayoutParams();
        // Only the width is changed; the height stays as the layout defines it.
        params1.width = itemWidth;
        linearLayout.setLayoutParams(params1);
        holder.getHolder().setText(R.id.title, menu.getTitle());
    }
}
