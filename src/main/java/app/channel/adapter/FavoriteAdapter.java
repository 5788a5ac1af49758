/*
 * Shows favorite channels from a list of FavoriteChannel in favorite_item rows, reusing recycled
 * rows through a ViewHolder kept in each row's tag. getView binds the number, the name and a
 * Glide-loaded icon, which falls back to channel_default_icon while loading or on error.
 * setFavorites and its alias setChannels replace the list and redraw.
 */
package app.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yby.v12.venus.mobile.R;

import app.channel.model.FavoriteChannel;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    public List<FavoriteChannel> items;
    public Context mContext;

    public FavoriteAdapter(List<FavoriteChannel> items, Context mContext) {
        this.items = items;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called before a list is
        // set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read before the recycle check; the position is always below getCount, so the list is
        // non-null here.
        FavoriteChannel favoriteChannel = items.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.favorite_item, viewGroup, false);
            viewHolder.numberView = view.findViewById(R.id.tv_number);
            viewHolder.nameView = view.findViewById(R.id.tv_channel_name);
            viewHolder.iconView = view.findViewById(R.id.iv_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any exception while binding is printed and the row is still returned, so one bad item
        // does not stop the list. A recycled row may then keep the text from its earlier item.
        try {
            viewHolder.numberView.setText(favoriteChannel.getNumber());
            viewHolder.nameView.setText(favoriteChannel.getChannelName());

            // 加载收藏的频道icon
            Glide.with(mContext).load(favoriteChannel.getChannelIcon())
                    .error(R.drawable.channel_default_icon).placeholder(R.drawable.channel_default_icon)
                    .into(viewHolder.iconView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Plain holder kept in each row's tag; its public fields are filled once when the row is
     * inflated.
     */
    class ViewHolder {
        public TextView numberView;
        public TextView nameView;
        public ImageView iconView;
    }

    /**
     * Replaces the list reference and redraws. The caller's list is kept as-is, so later in-place
     * edits need another notifyDataSetChanged.
     */
    public void setFavorites(List<FavoriteChannel> favorites) {
        items = favorites;
        super.notifyDataSetChanged();
    }

    /**
     * Behaves the same as setFavorites, under the setChannels name that ChannelAdapter also uses.
     */
    public void setChannels(List<FavoriteChannel> favorites) {
        setFavorites(favorites);
    }
}
