/*
 * Backs a channel list from a list of ChannelBean, inflating channel_item rows and keeping their
 * child views in a ChannelViewHolder stored as each row's tag. Each getView call binds the name,
 * the Glide-loaded icon, the order number, a favorite marker, and a playing indicator. The playing
 * indicator is shown when the channel id equals MyApplication.lastEpgIndex. setChannels swaps the
 * whole list and setIndex stores a position, and both redraw the visible rows.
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
import com.bx.live.model.ChannelBean;
import com.bx.live.widget.MarqueTextView;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ChannelAdapter extends BaseAdapter {
    public List<ChannelBean> channelList;
    public Context mContext;
    /**
     * Starts at -1, meaning no position has been set; setIndex stores a new value and forces a
     * redraw.
     */
    public int mIndex = -1;

    public ChannelAdapter(List<ChannelBean> channelList, Context context) {
        this.channelList = channelList;
        this.mContext = context;
    }


    /**
     * Stores the position and redraws every visible row through notifyDataSetChanged.
     */
    public void setIndex(int index) {
        this.mIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view can be attached before channels arrive.
        // getItem and getView are only asked for positions below this count, so they can assume a
        // non-null list.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so findViewById runs only once for
        // each inflated row rather than on every bind.
        if (convertView == null) {
            viewHolder = new ChannelViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, because the list view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.channel_item, parent, false);
            viewHolder.setNumberView(convertView.findViewById(R.id.tv_channle_number));
            viewHolder.setFavoriteIcon(convertView.findViewById(R.id.iv_favorite));
            viewHolder.setChannelIcon(convertView.findViewById(R.id.iv_channel_icon));
            viewHolder.setNameView(convertView.findViewById(R.id.tv_channel_name));
            viewHolder.setPlayingIcon(convertView.findViewById(R.id.iv_channel_playing));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }
        ChannelBean channelBean = channelList.get(position);
        viewHolder.getNameView().setText(channelBean.getChannelName());

        //加载 频道 icon
        Glide.with(mContext).load(channelBean.getChannelIcon())
                .placeholder(R.drawable.channel_default_icon).error(R.drawable.channel_default_icon)
                .into(viewHolder.getChannelIcon());

        // Set on every bind, so a recycled row never keeps the number of the channel it showed
        // before.
        viewHolder.getNumberView().setText(channelBean.getOrder());
        // Favorite rows show the marker and force a white number. Other rows hide the marker,
        // which matters because a recycled row may still be showing a previous favorite's marker.
        if (channelBean.isFavorite()) {
            viewHolder.getFavoriteIcon().setVisibility(View.VISIBLE);
            viewHolder.getNumberView().setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.getFavoriteIcon().setVisibility(View.GONE);
        }
        //判断是否播放项
        if (channelBean.getChannelId()==MyApplication.lastEpgIndex){
            // The matching channel gets the status_playing drawable. Every other row clears the
            // indicator with resource id 0 and resets both the name and number colors to white.
            viewHolder.getPlayingIcon().setImageResource(R.drawable.status_playing);
        }else {
            viewHolder.getNameView().setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.getNumberView().setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.getPlayingIcon().setImageResource(0);
        }
        return convertView;
    }

    /**
     * Caches the five child views of one row so rebinding skips findViewById; one holder lives in
     * each inflated row's tag.
     */
    class ChannelViewHolder {
        private TextView numberView;
        private ImageView favoriteIcon;
        private ImageView channelIcon;
        private MarqueTextView nameView;
        private GifImageView playingIcon;

        public TextView getNumberView() {
            return numberView;
        }

        public TextView setNumberView(TextView numberView) {
            this.numberView = numberView;
            return numberView;
        }

        public ImageView getFavoriteIcon() {
            return favoriteIcon;
        }

        public ImageView setFavoriteIcon(ImageView favoriteIcon) {
            this.favoriteIcon = favoriteIcon;
            return favoriteIcon;
        }

        public ImageView getChannelIcon() {
            return channelIcon;
        }

        public ImageView setChannelIcon(ImageView channelIcon) {
            this.channelIcon = channelIcon;
            return channelIcon;
        }

        public MarqueTextView getNameView() {
            return nameView;
        }

        public MarqueTextView setNameView(MarqueTextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public GifImageView getPlayingIcon() {
            return playingIcon;
        }

        public GifImageView setPlayingIcon(GifImageView playingIcon) {
            this.playingIcon = playingIcon;
            return playingIcon;
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws. A caller that later
     * changes that list in place must call notifyDataSetChanged again.
     */
    public void setChannels(List<ChannelBean> channelList) {
        this.channelList = channelList;
        super.notifyDataSetChanged();
    }
}
