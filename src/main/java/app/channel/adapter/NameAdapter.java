/*
 * Drives a menu-like list of names with one icon per row, highlighting the row at selectedIndex.
 * getView binds the name, then resets the row's icon to its normal drawable through updateIcon.
 * For the selected row it then switches the text to color_main and the icon to its selected
 * drawable. setSelectedIndex moves the highlight and redraws.
 */
package app.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import java.util.List;

public class NameAdapter extends BaseAdapter {
    public List<String> names;
    public Context mContext;
    /**
     * Defaults to 0, so the first row is highlighted before any call to setSelectedIndex.
     */
    public int selectedIndex = 0;

    public NameAdapter(List<String> names, Context context) {
        this.names = names;
        this.mContext = context;
    }

    /**
     * Stores the new highlighted position and redraws, so the old row loses its highlight and the
     * new one gains it.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no bind happens until names are supplied.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.name_item, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.tv_person_name);
            viewHolder.iconView = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(names.get(position));

        // Reset the icon to its unselected state
        updateIcon(viewHolder, false, position);

        // Both branches set the text color, so a recycled row never keeps the highlight color from
        // its earlier position.
        if (selectedIndex == position) {
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_main));
            updateIcon(viewHolder, true, position);
        } else {
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        return convertView;
    }

    /**
     * Chooses the icon purely by position: 0 is search, 1 favorite, 2 lock, and 3 to 5 setting,
     * each in its _sel or _nor form. For example, position 1 gives favorite_sel when selected and
     * favorite_nor otherwise. Any other position leaves iconView unchanged.
     */
    public final void updateIcon(ViewHolder viewHolder, boolean selectedFlag, int index) {
        switch (index) {
            case 0:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.search_sel : R.drawable.search_nor);
                break;
            case 1:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.favorite_sel : R.drawable.favorite_nor);
                break;
            case 2:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.lock_sel : R.drawable.lock_nor);
                break;
            case 3:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.setting_sel : R.drawable.setting_nor);
                break;
            case 4:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.setting_sel : R.drawable.setting_nor);
                break;
            case 5:
                viewHolder.iconView.setImageResource(selectedFlag ? R.drawable.setting_sel : R.drawable.setting_nor);
                break;
        }
    }

    class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }
}
