/*
 * Supplies the rows for a list of ChannelBean items. Each row shows the channel name, its order
 * value and an icon that Glide loads. getView reuses a recycled row when the list view passes one
 * in, and reads that row's child views from the holder stored in its tag, so findViewById runs
 * once per newly inflated row. The adapter keeps the list object it was given, so later changes to
 * that list reach the rows once the list view redraws.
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
import com.yby.v12.venus.mobile.R;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {

    public List<ChannelBean> channels;
    public Context mContext;

    public ChannelListAdapter(List<ChannelBean> channels, Context context) {
        this.channels = channels;
        this.mContext = context;
    }


    @Override
    public int getCount() {
       // A null list counts as empty, so the list view shows no rows.
       return channels==null?0:channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder channelViewHolder;
        View view;
        if (convertView == null) {
            channelViewHolder = new ChannelViewHolder();
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it to the parent twice.
            view = LayoutInflater.from(mContext).inflate(R.layout.result_item, parent, false);
            channelViewHolder.nameView= view.findViewById(R.id.tv_name);
            channelViewHolder.idView= view.findViewById(R.id.tv_id);
            channelViewHolder.iconView=view.findViewById(R.id.img_icon);

            // Storing the holder as the tag lets a recycled row skip the three view lookups.
            view.setTag(channelViewHolder);
        } else {
            view = convertView;
            channelViewHolder = (ChannelViewHolder) convertView.getTag();
        }

        // A failure while binding, such as a position past the end of the list, is only logged;
        // the row is still returned.
        try{
            ChannelBean channelBean =channels.get(position);
            channelViewHolder.nameView.setText(channelBean.getChannelName());
            channelViewHolder.idView.setText(channelBean.getOrder());


            // The default icon shows while the image loads and stays if loading fails.
            Glide.with(mContext).load(channelBean.getChannelIcon()).error(R.drawable.channel_default_icon).placeholder(R.drawable.channel_default_icon).into(channelViewHolder.iconView);

        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Caches the name, id and icon views of one row.
     */
    class ChannelViewHolder {
        public TextView nameView,idView;
        public ImageView iconView;
    }
}
