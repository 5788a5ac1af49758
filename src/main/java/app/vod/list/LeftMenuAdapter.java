/*
 * ListView adapter for the left category menu, built on BaseListAdapter, which supplies mList,
 * mInflater and mContext. getView reuses row views through a holder kept in the view tag. It shows
 * two known English category names as Portuguese labels, applies one shared font, and colours the
 * row whose position equals selectedIndex. Callers move the highlight through setSelectedIndex,
 * which refreshes the visible rows.
 */
package app.vod.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.yby.v12.venus.mobile.R;

import common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 左侧菜单分类adapter
 */
public class LeftMenuAdapter extends BaseListAdapter<ItemLeftDataBean> {

    /**
     * Loaded once in the constructor and reused for every row, so getView does not look up the
     * font again.
     */
    public Typeface typeface;
    /**
     * 当前被选中项的下标
     */
    public int selectedIndex = -1;

    public LeftMenuAdapter(Context context, List<ItemLeftDataBean> data) {
        super(context, data);
        typeface = ResourcesCompat.getFont(context, R.font.amazingkids);
    }

    public void setSelectedIndex(int selectedItem) {
        this.selectedIndex = selectedItem;
        // The refresh is needed so that both the old and the new selected rows are redrawn with
        // their new colours.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftItemHolder holder;
        View v;
        // On first use the row is inflated and its holder is stored as the tag. Later calls read
        // the holder back from convertView, which assumes every recycled view came from this
        // method.
        if (convertView == null) {
            holder = new LeftItemHolder();
            v = mInflater.inflate(R.layout.left_child_item, null);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (LeftItemHolder) v.getTag();
        }

        ItemLeftDataBean item = mList.get(position);
        if (holder.nameView != null) {
            // The match ignores case, so "Latest Release" also shows "Lançamentos". Any other name
            // is shown as given.
            if (item.getName().equalsIgnoreCase("latest release")) {
                holder.nameView.setText("Lançamentos");
            } else if (item.getName().equalsIgnoreCase("new arrival")) {
                holder.nameView.setText("Novo adicionados");
            } else {
                holder.nameView.setText(item.getName());
            }
        }else {
            holder.nameView.setText("N");

        }
        holder.nameView.setTypeface(typeface);
        // The highlight stays on that row through redraws until setSelectedIndex changes it.
        if (selectedIndex == position) {
            // Only the row at selectedIndex gets the fixed highlight colour and background. With
            // the initial value -1, no row matches.
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_FBD06B));
            holder.nameView.setBackgroundResource(R.drawable.left_child_item_nor_bg);
        } else {
            // Other rows get a colour state list, so their text colour follows the view's state
            // through the selector resource.
            holder.nameView.setBackgroundResource(R.drawable.child_left_title_select);
            holder.nameView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.child_left_title_color_selector));
        }
        return v;
    }

    class LeftItemHolder {
        public TextView nameView;
    }
}
